/*
 * A checked exception that carries a message for the client apart from the Throwable message.
 */
package com.dranonia.tormerex.net;

public class ClientException extends Exception {

    private static final long serialVersionUID = 1L;

    private String clientMessage;
    
    public ClientException(String clientMessage) {
        super(clientMessage);
        this.clientMessage = clientMessage;
    }

    /**
     * super(e) makes the Throwable message the cause's toString, so clientMessage is kept
     * separately.
     */
    public ClientException(String clientMessage, Exception e) {
        super(e);
        this.clientMessage = clientMessage;
    }

    public String getClientMessage() {
        return clientMessage;
    }
}
