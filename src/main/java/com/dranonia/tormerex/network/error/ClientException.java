/*
 * Unchecked exception that carries a message for the user, with a factory and a matching check for
 * the case where a vehicle photo cannot be downloaded for lack of space.
 */
package com.dranonia.tormerex.network.error;

public class ClientException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String clientMessage;

    public ClientException(String clientMessage) {
        super(clientMessage);
        this.clientMessage = clientMessage;
    }

    public static ClientException noSpaceLeftException() {
        return new ClientException("No space left on device to download vehicle photo");
    }

    public String getClientMessage() {
        return this.clientMessage;
    }

    /**
     * The match is by text, so any ClientException built with this exact message counts, not only
     * one made by the factory.
     */
    public boolean isNoSpaceLeft() {
        return "No space left on device to download vehicle photo".equals(clientMessage);
    }

}
