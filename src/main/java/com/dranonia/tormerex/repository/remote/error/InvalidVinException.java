/*
 * ClientException for a rejected VIN that stores the message again in its own field, which hides
 * the parent's field, and returns that copy from getClientMessage().
 */
package com.dranonia.tormerex.repository.remote.error;

public class InvalidVinException extends ClientException {

    public static final long serialVersionUID = 7124948224783124425L;

    public String clientMessage;

    public InvalidVinException(String clientMessage) {
        super(clientMessage);
        this.clientMessage = clientMessage;
    }

    @Override
    public String getClientMessage() {
        return clientMessage;
    }
}
