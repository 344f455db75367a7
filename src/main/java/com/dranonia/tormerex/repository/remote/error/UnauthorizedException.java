/*
 * ServerException for rejected authorization. It is built either from a server message with its
 * HTTP status error, or from the message alone, in which case getHttpStatusCode() returns 0.
 */
package com.dranonia.tormerex.repository.remote.error;

import org.springframework.web.client.HttpStatusCodeException;

public class UnauthorizedException extends ServerException {

    public static final long serialVersionUID = -1322134543798120818L;

    public UnauthorizedException(String serverMessage, HttpStatusCodeException cause) {
        super(serverMessage, cause);
    }

    public UnauthorizedException(String serverMessage) {
        super(serverMessage);
    }

}
