package com.dranonia.tormerex.queue;

import com.dranonia.tormerex.domain.ChangePasswordParams;
import com.dranonia.tormerex.domain.UserLogin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Requst to change the password for a user account. This request reuses the *LoginRequest* class hierarchy and logs in
 * with the new password once the change is done.
 */
public class ChangePasswordRequest extends LoginRequest {

    private static final Logger log = LoggerFactory.getLogger("ChangePasswordRequest");

    public String token;

    public ChangePasswordRequest(String email, String password, String token) {
        super(email, password);
        this.token = token;
    }


    @Override
    public UserLogin doNetwork() {
        log.debug("doNetwork: changePasswordParams = {} ", email);
        // The reset is posted before logging in, so the login below uses the new password.
        restClient.post("https://api.service.example/1/api/reset", new ChangePasswordParams(email, password, token), Void.class);
        // get rid of the token when we are done with that
        this.token = null;
        // Logs in through LoginRequest with the same email and the new password.
        return super.doNetwork();
    }
}
