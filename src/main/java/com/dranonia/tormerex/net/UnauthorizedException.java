/*
 * Marks an unauthorized server response; it passes the message and HTTP cause to ServerException.
 */
package com.dranonia.tormerex.net;

import org.springframework.web.client.HttpStatusCodeException;

public class UnauthorizedException extends ServerException {

    private static final long serialVersionUID = -1322134543798120818L;

    public UnauthorizedException(String serverMessage, HttpStatusCodeException cause) {
        super(serverMessage, cause);
    }

}
