/*
 * An unchecked exception that wraps an HTTP status error and keeps the server's message apart from
 * the Throwable message.
 */
package com.dranonia.tormerex.net;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.HttpStatusCodeException;

public class ServerException extends RuntimeException {
    
    private static final long serialVersionUID = 1L;

    private String serverMessage;

    public ServerException(String serverMessage, HttpStatusCodeException cause) {
        super(cause);
        this.serverMessage = serverMessage;
    }

    /**
     * serverMessage stays null until setServerMessage is called.
     */
    public ServerException(HttpStatusCodeException cause) {
        super(cause);
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public void setServerMessage(String serverMessage) {
        this.serverMessage = serverMessage;
    }

    /**
     * True only when the cause is Spring's HttpServerErrorException, the 5xx family.
     */
    public boolean isServerError() {
        return (this.getCause() instanceof HttpServerErrorException);
    }

    /**
     * The code is read from the cause, so a 404 cause gives 404; a null or other cause gives 0.
     */
    public int getStatusCode() {
        if (this.getCause() instanceof HttpStatusCodeException) {
            return ((HttpStatusCodeException) this.getCause()).getStatusCode().value();
        }
        return 0;
    }

}
