/*
 * Logs in with an email and password and returns a UserLogin holding the server's id and token
 * along with those credentials.
 */
package com.dranonia.tormerex.queue;

import com.dranonia.tormerex.domain.LoginResponse;
import com.dranonia.tormerex.domain.UserLogin;
import com.dranonia.tormerex.net.FacebookLoginRequests;

/**
 * Request to login.
 * <p/>
 * ND: This is a sticky request.
 */
public class LoginRequest extends LoginBaseRequest {

    /**
     * These fields are package-private, so ChangePasswordRequest and CreateAccountRequest read
     * them before calling this doNetwork.
     */
    String email;
    String password;


    public LoginRequest(String email, String password) {
        super();
        this.email = email;
        this.password = password;
    }


    @Override
    public UserLogin doNetwork() {

        LoginResponse loginResponse = restClient.login(FacebookLoginRequests.create(email, password));

        // The credentials given at construction are copied into the result, so they travel with
        // the login.
        return new UserLogin(loginResponse.id, loginResponse.token, email, password);
    }

}
