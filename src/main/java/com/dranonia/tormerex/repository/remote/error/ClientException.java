/*
 * Unchecked error that carries a message meant for the user. The one-argument constructor also
 * makes it the exception message; the two-argument one passes only the cause to RuntimeException.
 */
package com.dranonia.tormerex.repository.remote.error;

public class ClientException extends RuntimeException {

    public static final long serialVersionUID = 1L;

    public String clientMessage;

    public ClientException(String clientMessage) {
        super(clientMessage);
        this.clientMessage = clientMessage;
    }

    public ClientException(String clientMessage, Exception cause) {
        super(cause);
        this.clientMessage = clientMessage;
    }

    public String getClientMessage() {
        return clientMessage;
    }

    public boolean isLocationUnavailable() {
        // Uses exact string equality, so any other wording or a null message gives false.
        return "Your current location is temporarily unavailable.".equals(clientMessage);
    }
}
