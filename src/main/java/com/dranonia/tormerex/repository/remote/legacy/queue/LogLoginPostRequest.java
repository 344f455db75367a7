/*
 * Queued request that reports a login for the account by posting its id to the log endpoint. The
 * parsed response is dropped and doNetwork returns null, so onResponse has nothing to do.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.api.receive.LoggedLoginData;
import com.dranonia.tormerex.entity.api.send.LogLoginData;
import com.bradalor.rest.queue.Request;

import app.main.core.data.remote.queue.api.ApiClient;

import timber.log.Timber;

public class LogLoginPostRequest extends AccountBaseRequest<Void> {
    public static final long serialVersionUID = -3886907016809819374L;

    public static final String LOG_PATH = ApiClient.BASE_URL + "/account/log";

    public LogLoginPostRequest(long accountId, boolean resetRequests) {
        super(accountId, resetRequests);

        updatedUri = "account/" + accountId;
        // Example: accountId 42 gives updatedUri "account/42" and requestUri "account/42/log".
        requestUri = updatedUri + "/log";

        method = Request.Method.GET;
    }

    @Override
    public Void doNetwork() throws Exception {
        LogLoginData loggedLoginData = new LogLoginData(accountId);
        // The JSON is built here only for the debug log.
        Timber.d("doNetwork: sent json representation = %s", apiClient.jsonSerializer.toJson(loggedLoginData));
        apiClient.post(LOG_PATH, loggedLoginData, LoggedLoginData.class);
        return null;
    }

    @Override
    public void onResponse(Void response) {

    }
}
