/*
 * ServerException subtype that the error interceptor creates for a 401 response with an error
 * field.
 */
package com.dranonia.tormerex.network.error;

public class UnauthorizedException extends ServerException {

    private static final long serialVersionUID = -1322134543798120818L;

    public UnauthorizedException(String clientMessage) {
        super(clientMessage);
    }
}
