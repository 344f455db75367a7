/*
 * Queued request that deletes the server account with the given id and, once the server answers,
 * logs the local user out if one is still logged in. doNetwork sends a DELETE to the account path
 * filled with accountId and returns null, which then reaches onResponse.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.TormeRexApplication;
import com.bradalor.rest.queue.Request;

import app.main.core.account.UserAccountManager;
import app.main.core.data.remote.queue.api.ApiClient;
import app.main.core.di.component.AppComponent;

import timber.log.Timber;

public class AccountDeleteRequest extends AccountBaseRequest<Void> {

    public static final long serialVersionUID = 371051619719255186L;

    public static final String ACCOUNT_PATH = ApiClient.BASE_URL + "/account/{accountId}";

    public AccountDeleteRequest(long accountId, boolean resetRequests) {
        super(accountId, resetRequests);

        requestUri = "account/" + accountId + "/vehicle";
        updatedUri = requestUri;

        method = Request.Method.DELETE;
    }

    @Override
    public Void doNetwork() throws Exception {
        apiClient.delete(ACCOUNT_PATH, accountId);
        return null;
    }

    @Override
    public void onResponse(Void aVoid) {
        Timber.d("onResponse");
        // The account manager is looked up through the application component each time a response
        // arrives.
        AppComponent applicationComponent = (AppComponent) TormeRexApplication.getComponent(application);
        UserAccountManager userAccountManager = applicationComponent.userAccountManagerProvider.get();

        // Logout is skipped when no user is logged in, so a response that arrives after logout
        // does not call logout again.
        if (userAccountManager.isLoggedIn()) {
            Timber.d("onResponse: is user logged in");
            userAccountManager.logout();
        }
    }
}
