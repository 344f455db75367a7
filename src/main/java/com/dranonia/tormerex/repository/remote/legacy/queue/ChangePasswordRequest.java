/*
 * Completes a password reset and then logs in. doNetwork stores a fresh login token, posts the
 * email, new password and reset token to the reset endpoint, hashes the returned id and token into
 * a credential and logs in with it. Result delivery comes from LoginRequest.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.api.receive.PasswordResetData;
import com.dranonia.tormerex.entity.api.send.ChangePasswordData;
import com.dranonia.tormerex.entity.domain.UserLogin;

import app.main.core.data.remote.queue.api.ApiClient;

import timber.log.Timber;

public class ChangePasswordRequest extends LoginRequest {
    public static final long serialVersionUID = -2224280364182500864L;

    public static final String RESET_PATH = ApiClient.BASE_URL + "/reset";

    public String resetToken;
    public String password;

    public ChangePasswordRequest(String emailAddress, String password, String resetToken, boolean resetRequests) {
        super(emailAddress, password, resetRequests);
        this.resetToken = resetToken;
        this.password = password;
    }

    @Override
    public UserLogin doNetwork() throws Exception {
        Timber.d("doNetwork: changePasswordParams email = %s", email);

        // Called for its side effect of saving the bearer token in settings; its return value is
        // not used here.
        fetchLoginToken();
        PasswordResetData passwordResetData = apiClient.post(RESET_PATH, new ChangePasswordData(email, password, resetToken), PasswordResetData.class);

        String auth = hashCredential(passwordResetData.getId(), passwordResetData.getToken());
        return loginWithToken(auth);
    }
}
