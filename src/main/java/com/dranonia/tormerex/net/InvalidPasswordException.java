/*
 * A login failure from the server that also carries a reset token; it extends the ServerException
 * in the network.error package, with the HTTP error attached as its cause.
 */
package com.dranonia.tormerex.net;

import com.dranonia.local_jcenter_dependencies.main.spring_framework.web.client.HttpStatusCodeException;
import com.dranonia.tormerex.network.error.ServerException;

public class InvalidPasswordException extends ServerException {

    private static final long serialVersionUID = -2924140219060647905L;

    private String resetToken;

    public InvalidPasswordException(String serverMessage, String resetToken, HttpStatusCodeException cause) {
        super(serverMessage);
        // The HTTP exception is attached through initCause because the superclass constructor used
        // here takes only the message.
        initCause(cause);
        this.resetToken = resetToken;
    }

    public String getResetToken() {
        return resetToken;
    }

}
