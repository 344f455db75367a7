/*
 * Unchecked error for failed server calls that pairs an optional server message with an optional
 * Spring HTTP status exception as its cause. The status code, the server-error test and the area
 * test are all computed on demand from those two values.
 */
package com.dranonia.tormerex.repository.remote.error;

import android.text.TextUtils;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;

public class ServerException extends RuntimeException {

    public static final long serialVersionUID = 1L;

    public String serverMessage;

    /**
     * The message is the exact text that isUnavailableInArea() searches for, so that test returns
     * true on the result; getHttpStatusCode() returns 0 because there is no cause.
     */
    public static ServerException createUnavailableException() {
        String serverMessage = "tormeRex is unavailable in your area.";
        return new ServerException(serverMessage);
    }

    public ServerException(String serverMessage, HttpStatusCodeException cause) {
        super(cause);
        this.serverMessage = serverMessage;
    }

    public ServerException(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    /**
     * Leaves serverMessage null, so isUnavailableInArea() stays false until setServerMessage is
     * called.
     */
    public ServerException(HttpStatusCodeException cause) {
        super(cause);
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public int getHttpStatusCode() {
        if (getCause() instanceof HttpStatusCodeException) {
            return ((HttpStatusCodeException) getCause()).getStatusCode().value();
        }
        return 0;
    }

    public boolean isServerError() {
        // True only for 5xx causes; a 4xx HttpClientErrorException or a missing cause gives false.
        return getCause() instanceof HttpServerErrorException;
    }

    public boolean isUnavailableInArea() {
        return !TextUtils.isEmpty(serverMessage) && serverMessage.contains("tormeRex is unavailable in your area.");
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }
}
