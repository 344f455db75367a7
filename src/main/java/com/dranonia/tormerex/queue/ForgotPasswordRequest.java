/*
 * Sends a forgot-password lookup for an email address and logs the outcome. doNetwork makes a GET
 * with the address as the {emailAddress} path value. onResponse and onError log, then delegate to
 * DranoniaStickyRequest, which posts to the bus; onError also returns that class's value of true.
 */
package com.dranonia.tormerex.queue;

import com.dranonia.tormerex.domain.ForgotPasswordResponse;
import com.bradalor.rest.queue.Request.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Serializable;

/**
 * Forgot Password request
 *
 */
public class ForgotPasswordRequest extends DranoniaStickyRequest implements Serializable {

    private static final long serialVersionUID = 1728106933463681230L;

    private static final Logger log = LoggerFactory.getLogger("ForgotPasswordRequest");

    private String emailAddress;

    /**
     * Sticky through DranoniaStickyRequest, so it never retries and keeps its result for a handler
     * added later.
     */
    public ForgotPasswordRequest(String emailAddress) {
        // Both URIs stay the fixed "account/forgot" for every address, so they do not tell one
        // address from another.
        this.updatedUri = "account/forgot";
        this.requestUri = updatedUri;
        this.method = Method.GET;
        this.emailAddress = emailAddress;
    }

    @Override
    public ForgotPasswordResponse doNetwork() {
        log.debug("doNetwork: emailAddress = {} ", emailAddress);
        return restClient.get("https://api.service.example/1/api/account/forgot/{emailAddress}", ForgotPasswordResponse.class, emailAddress);
    }

    @Override
    public void onResponse(Object o) {
        ForgotPasswordResponse response = (ForgotPasswordResponse) o;
        log.debug("onResponse: emailAddress = {} => response = {}", emailAddress, response);
        // The cast runs first, so a non-ForgotPasswordResponse object fails here with a
        // ClassCastException before anything is posted.
        super.onResponse(response);
    }

    @Override
    public boolean onError(Exception e) {
        log.error("onResponse: emailAddress = {} => error ", emailAddress, e);
        return super.onError(e);
    }

}
