package com.dranonia.tormerex.net;

import org.springframework.web.client.HttpStatusCodeException;

/**
 * Adds a resetToken to the server message; both are stored exactly as passed in.
 */
public class InvalidPasswordException extends ServerException {

    private static final long serialVersionUID = -2924140219060647905L;

    private String resetToken;

    public InvalidPasswordException(String serverMessage, String resetToken, HttpStatusCodeException cause) {
        super(serverMessage, cause);
        this.resetToken = resetToken;
    }

    public String getResetToken() {
        return resetToken;
    }

}
