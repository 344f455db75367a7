/*
 * Tells the server that this account logged in by posting a LogLoginRequest. The method field is
 * GET even though doNetwork calls post, and the LogLoginResponse is discarded.
 */
package com.dranonia.tormerex.queue;

import com.dranonia.tormerex.domain.LogLoginRequest;
import com.dranonia.tormerex.domain.LogLoginResponse;
import com.bradalor.rest.queue.Request.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Notifies the server of the login.
 *
 */
public class LogLoginPostRequest extends AccountBaseRequest {

    private static final long serialVersionUID = -3886907016809819374L;
    private static final Logger log = LoggerFactory.getLogger("LogLoginPostRequest");

    public LogLoginPostRequest(long accountId) {
        super(accountId);
        this.updatedUri = "account/" + accountId;
        // For account 42, updatedUri is "account/42" and requestUri is "account/42/log".
        this.requestUri = updatedUri + "/log";
        this.method = Method.GET;
    }

    @Override
    public Void doNetwork() {
        LogLoginRequest logLoginRequest = new LogLoginRequest(accountId);
        // The value returned by the mapper for the request body is only logged.
        log.debug("doNetwork: sent json representation = {} ",restClient.jsonMapper.a(logLoginRequest));
        restClient.post("https://api.service.example/1/api/account/log", logLoginRequest, LogLoginResponse.class);
        // Always returns null, so onResponse receives null and does nothing.
        return null;
    }

    @Override
    public void onResponse(Object o) {

    }
}
