/*
 * Marks a not-found server response; it passes the message and HTTP cause to this package's
 * unchecked ServerException.
 */
package com.dranonia.tormerex.net;

import org.springframework.web.client.HttpStatusCodeException;

public class NotFoundException extends ServerException {

    private static final long serialVersionUID = -5456530644296578505L;

    public NotFoundException(String serverMessage, HttpStatusCodeException cause) {
        super(serverMessage, cause);
    }

}
