/*
 * Sticky base for requests yielding a UserLogin: it sets both URIs to "account" and posts a
 * LoginEvent before the sticky response event.
 */
package com.dranonia.tormerex.queue;

import com.dranonia.tormerex.domain.UserLogin;
import com.bradalor.rest.queue.Request.Method;

/**
 *
 * Abstract superclass for requests that return a UserLogin.
 *
 */
public abstract class LoginBaseRequest extends DranoniaStickyRequest<UserLogin> {

    LoginBaseRequest() {
        this.updatedUri = "account";
        this.requestUri = updatedUri;
        this.method = Method.GET;
    }

    @Override
    public void onResponse(UserLogin userLogin) {
        // LoginEvent is posted first, then super posts the StickyResponseEvent for the same login.
        BusProvider.getInstance().post(new LoginEvent(this, userLogin));
        super.onResponse(userLogin);
    }

}
