/*
 * ClientException subtype that keeps its own copy of the message, which is the same value passed
 * to the parent, and returns it from getClientMessage.
 */
package com.dranonia.tormerex.network.error;

public class InvalidVinException extends ClientException {
    private static final long serialVersionUID = 7124948224783124425L;

    private final String clientMessage;

    public InvalidVinException(String clientMessage) {
        super(clientMessage);
        this.clientMessage = clientMessage;
    }

    @Override
    public String getClientMessage() {
        return this.clientMessage;
    }
}
