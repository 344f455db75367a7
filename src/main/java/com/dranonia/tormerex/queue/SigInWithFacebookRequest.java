/*
 * Signs a user in with a Facebook session. fetchFacebookLogin asks the Graph API for the current
 * user, takes the email and user id, and logs in to the backend with that id and the session
 * token. It returns a UserLogin holding the backend id and token, the email, the Facebook id and
 * token, and whether the backend created a new account. The session is closed and its token
 * cleared on both success and error before the base class handlers run.
 */
package com.dranonia.tormerex.queue;

import com.adobe.mobile.w;
import com.dranonia.tormerex.domain.LoginResponse;
import com.dranonia.tormerex.domain.UserLogin;
import com.dranonia.tormerex.net.FacebookLoginRequests;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;

public class SigInWithFacebookRequest extends LoginBaseRequest
{

    private Session session;

    @Override
    public Object doNetwork()
    {
        return fetchFacebookLogin();
    }

    public SigInWithFacebookRequest(Session session)
    {
        this.session = session;
    }

    public UserLogin fetchFacebookLogin()
    {
        final Request request = Request.newMeRequest(session, null);
        // executeAndWait blocks the calling thread until the Graph response arrives.
        final Response response = request.executeAndWait();
        final GraphUser user = response.getGraphObjectAs(GraphUser.class);

        final String email = user.getProperty("email").toString();
        final String fbUserId = user.getId();

        final String fbToken = session.getAccessToken();
        final LoginResponse login = restClient.login(FacebookLoginRequests.createLoginRequest(fbUserId, fbToken));
        final UserLogin userLogin = new UserLogin(login.id, login.token, email, fbUserId, fbToken);
        userLogin.setIsFBNewAccount(login.isFBSignup());

        return userLogin;
    }

    @Override
    public void onLoginSuccess(UserLogin activeLogin)
    {
        session.closeAndClearTokenInformation();
        if (activeLogin.isFBNewAccount())
        {
            w.a(w.a("myCfxAndroidCreatedAccount", null, null), null);
        }
        super.onLoginSuccess(activeLogin);
    }

    @Override
    public boolean onError(Exception e)
    {
        session.closeAndClearTokenInformation();
        return super.onError(e);
    }
}
