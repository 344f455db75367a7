/*
 * ServerException subtype created for a 409 response whose error text contains Access Forbidden.
 */
package com.dranonia.tormerex.network.error;

public class NotFoundException extends ServerException {
    private static final long serialVersionUID = -5456530644296578505L;

    public NotFoundException(String clientMessage) {
        super(clientMessage);
    }
}
