/*
 * Signs the user in on the server with a Facebook access token. doNetwork first asks the Graph API
 * for the user's email, then calls the server's Facebook login with the Facebook user id and
 * token. It builds a UserLogin holding the server ids and token, the email and the Facebook
 * credentials. onResponse records signup or login tracking, based on the server's new-account
 * flag, before the base class handles the login. Errors are delivered on the main handler.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.os.Bundle;

import com.dranonia.tormerex.analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.entity.api.receive.LoginData;
import com.dranonia.tormerex.entity.domain.UserLogin;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

/**
 * Make FB login on the server
 */
public class SigninWithFacebookRequest extends LoginBaseRequest {
    public static final long serialVersionUID = -999346584240558684L;

    public AccessToken accessToken;

    public SigninWithFacebookRequest(AccessToken accessToken, boolean sticky) {
        super(sticky);
        this.accessToken = accessToken;
    }

    @Override
    public void onResponse(UserLogin userLogin) {

        // The new-account branch also sets the campaign and the new-account setting; both happen
        // before the base class runs.
        if(userLogin.isFBNewAccount()) {
            analytics.trackEvent("SignupFacebook", null);
            sessionStore.get().setCampaign("mycar0");
            firebaseTrackingProvider.get().trackSignUp(FirebaseTrackingHelper.Param.FACEBOOK);
            settingsProvider.get().setNewAccount(true);
        } else {
            analytics.trackEvent("LoginFacebook", null);
            firebaseTrackingProvider.get().trackLogin(FirebaseTrackingHelper.Param.FACEBOOK);
        }

        super.onResponse(userLogin);
    }

    @Override
    public UserLogin doNetwork() throws Exception {
        //get Email from Facebook
        GraphRequest graphRequest = GraphRequest.newMeRequest(accessToken, null);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "email");
        graphRequest.setParameters(parameters);
        GraphResponse graphResponse = graphRequest.executeAndWait();
        // If the Graph response has no email field, JSONObject.getString throws and the server
        // login is never attempted.
        String email = graphResponse.getJSONObject().getString("email");

        //get fb userId & login
        String userId = accessToken.getUserId();
        String token = accessToken.getToken();
        // Runs synchronously on the request's thread and returns the server's LoginData.
        LoginData user = apiClient.execute(restApi.services.loginService.loginWithFb(userId, token));
        UserLogin userLogin = new UserLogin(user.getId(), user.getOneAccountId(), user.getToken(), email, userId,
                accessToken.getToken());
        // This flag selects the signup or login branch in onResponse.
        userLogin.setIsFBNewAccount(user.isFBSignup());
        return userLogin;

    }

    @Override
    public boolean onError(Exception exception) {
        BaseRequest.mainHandler.post(() -> deliverError(exception));
        return true;
    }
}
