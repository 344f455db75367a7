package com.dranonia.tormerex.queue;

import com.adobe.mobile.w;
import com.dranonia.tormerex.domain.UserLogin;

/**
 * Request to create an account; upon success it logs in with the new account.
 * <p/>
 * ND: This is a sticky request
 */
public class CreateAccountRequest extends LoginRequest {


    public CreateAccountRequest(String email, String password) {
        super(email, password);
    }

    @Override
    public UserLogin doNetwork() {
        // The account is created first, then super.doNetwork logs in with the same credentials.
        restClient.createAccount(email, password);
        return super.doNetwork();
    }


    @Override
    public void onResponse(UserLogin account) {

        w.a(w.a(
                        "myCfxAndroidCreatedAccount",
                        null,
                        null
                ),
                null
        );

        // Keep this call so the LoginEvent and the sticky response are still posted.
        super.onResponse(account);
    }
}
