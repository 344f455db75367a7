/*
 * ServerException for a missing resource. Built with the message alone, it has no cause, so
 * getHttpStatusCode() returns 0 and isServerError() returns false.
 */
package com.dranonia.tormerex.repository.remote.error;

import org.springframework.web.client.HttpStatusCodeException;

public class NotFoundException extends ServerException {

    public static final long serialVersionUID = -5456530644296578505L;

    public NotFoundException(String serverMessage, HttpStatusCodeException cause) {
        super(serverMessage, cause);
    }

    public NotFoundException(String serverMessage) {
        super(serverMessage);
    }
}
