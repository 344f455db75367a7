/*
 * Signs up a new email account, then logs in with a credential hashed from the new account's id
 * and token. After the inherited login handling it resets the saved account MD5 and records signup
 * analytics.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.entity.api.receive.AccountInfoData;
import com.dranonia.tormerex.entity.domain.UserLogin;
import com.dranonia.tormerex.util.Utils;

import java.util.Map;

public class CreateAccountRequest extends LoginRequest {
    public static final long serialVersionUID = -6427834306815734704L;

    public CreateAccountRequest(String email, String password, boolean resetRequests) {
        super(email, password, resetRequests);
    }

    @Override
    public UserLogin doNetwork() throws Exception {
        AccountInfoData accountInfoData = apiClient.createAccount(email, password);

        fetchLoginToken();
        String auth = hashCredential(accountInfoData.getId(), accountInfoData.getToken());
        return loginWithToken(auth);
    }

    @Override
    public void onResponse(UserLogin response) {
        // Runs LoginRequest's handling first, which also tracks a login event and calls
        // onPostLogin; that hook is overridden here to do nothing.
        super.onResponse(response);

        //clear Garage MD5 cache (if any)
        Utils.putString(md5Persistence.prefs, "account_info_md5", "");

        analytics.track("SignupEmail", (Map) null);
        sessionStore.get().record("mycar0");
        firebaseTrackingProvider.get()
                .trackSignUp(FirebaseTrackingHelper.Param.EMAIL);
        // Marks the account as new in settings after the signup events are recorded.
        settingsProvider.get().setNewAccount(true);
    }

    @Override
    public void onPostLogin() {
        //do nothing
    }
}
