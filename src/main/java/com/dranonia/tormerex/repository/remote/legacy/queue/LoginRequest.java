/*
 * Email and password login. doNetwork fetches a bearer token for the credentials and logs in with
 * it, while subclasses combine fetchLoginToken, loginWithToken and hashCredential in other orders.
 * onResponse lets the parent post account creation and delivery, then tracks the login and calls
 * the onPostLogin hook.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.entity.api.receive.LoginData;
import com.dranonia.tormerex.entity.api.receive.LoginTokenData;
import com.dranonia.tormerex.entity.domain.UserLogin;
import com.dranonia.tormerex.util.Utils;

import java.util.Map;

import timber.log.Timber;

import shared.util.AppUtils;

public class LoginRequest extends LoginBaseRequest {
    public static final long serialVersionUID = -8072863517707586082L;

    public String email;
    public String password;

    public LoginRequest(String email, String password, boolean resetRequests) {
        super(resetRequests);
        this.email = email;
        this.password = password;
    }

    @Override
    public UserLogin doNetwork() throws Exception {
        return loginWithToken(fetchLoginToken());
    }

    public String fetchLoginToken() {
        LoginTokenData loginTokenData = apiClient.requestLoginToken(email, password);

        // Example: an auth token "abc" is saved under login_token and returned as "Bearer abc".
        String token = "Bearer " + loginTokenData.getAuthToken();
        Utils.putString(settingsProvider.get().prefs, "login_token", token);
        return token;
    }

    public UserLogin loginWithToken(String authToken) {
        LoginData loginData = apiClient.login(authToken);
        Timber.d("doNetwork: loginData=%s", loginData);

        // Combines the server's id, one-account id and token with the email and password held by
        // this request.
        return new UserLogin(loginData.getId(), loginData.getOneAccountId(), loginData.getToken(), email, password);
    }

    public String hashCredential(long id, String token) {
        // The id is converted to its decimal string before it is hashed with the token.
        return AppUtils.hashCredentials(String.valueOf(id), token);
    }

    @Override
    public void onResponse(final UserLogin response) {
        // Posts account creation and delivery first; the tracking below runs right away, before
        // those posted tasks.
        super.onResponse(response);

        analytics.track("LoginEmail", (Map) null);

        firebaseTrackingProvider.get()
                .trackLogin(FirebaseTrackingHelper.Param.EMAIL);

        onPostLogin();
    }

    /**
     * Called at the end of onResponse, after the analytics calls; CreateAccountRequest overrides
     * it.
     */
    public void onPostLogin() {
        // do nothing
    }
}
