/*
 * Sticky request that asks the server to start a password reset for an email address. doNetwork
 * GETs the forgot path with the address filled in. Success and failure are logged and then handed
 * to sticky delivery on the main thread, so a caller gets the outcome through its ResponseHandler
 * even if it attaches late.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.api.receive.ForgotPasswordData;
import com.bradalor.rest.queue.Request;

import app.main.core.data.remote.queue.api.ApiClient;

import java.io.Serializable;

import timber.log.Timber;

public class ForgotPasswordRequest extends DranoniaStickyRequest<ForgotPasswordData> implements Serializable {

    public static final long serialVersionUID = 1728106933463681230L;

    public static final String FORGOT_PATH = ApiClient.BASE_URL + "/account/forgot/{emailAddress}";
    public String emailAddress;

    public ForgotPasswordRequest(String emailAddress, boolean resetRequests) {
        super(resetRequests);
        requestUri = "account/forgot";
        updatedUri = requestUri;
        method = Request.Method.GET;
        this.emailAddress = emailAddress;
    }

    @Override
    public ForgotPasswordData doNetwork() throws Exception {
        Timber.d("doNetwork: emailAddress = %s", emailAddress);
        return apiClient.get(FORGOT_PATH, ForgotPasswordData.class, emailAddress);
    }

    @Override
    public void onResponse(final ForgotPasswordData response) {
        Timber.d("onResponse: emailAddress = %s => response = %s", emailAddress, response);
        // Same main-thread delivery as the parent, with the email and the response logged first.
        dispatcher.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverResult(response);
            }
        });
    }

    @Override
    public boolean onErrorResponse(final Exception error) {
        Timber.e(error, "onErrorResponse: emailAddress = %s => error", emailAddress);
        dispatcher.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverError(error);
            }
        });
        // True marks the error as handled; deliverError still maps an Invalid VIN server message
        // before calling the handler.
        return true;
    }
}
