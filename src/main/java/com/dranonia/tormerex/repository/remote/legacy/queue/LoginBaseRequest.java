/*
 * Sticky base for requests that end in a UserLogin. All of them share the "account" URI and the
 * GET method, and on success they create the local account before delivering the result.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.domain.UserLogin;
import com.bradalor.rest.queue.Request;

import app.main.core.account.UserAccounts;

import timber.log.Timber;

public abstract class LoginBaseRequest extends DranoniaStickyRequest<UserLogin> {
    public static final long serialVersionUID = -3493247748074794844L;

    public LoginBaseRequest(boolean resetRequests) {
        super(resetRequests);

        requestUri = "account";
        updatedUri = requestUri;

        method = Request.Method.GET;
    }

    @Override
    public void onResponse(final UserLogin response) {
        dispatcher.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Timber.d("Create dranonia account; the accountChanges subscribers will be notified");
                UserAccounts.create(application, response);
            }
        });
        // Both tasks go to the same main-thread handler, which runs them in posting order, so the
        // account exists before the ResponseHandler receives the login.
        dispatcher.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliverResult(response);
            }
        });
    }
}
