/*
 * ServerException for login failures, always built with both a server message and the HTTP status
 * error that caused it.
 */
package com.dranonia.tormerex.repository.remote.error;

import org.springframework.web.client.HttpStatusCodeException;

public class LoginException extends ServerException {

    public static final long serialVersionUID = 1655816942274887738L;

    public LoginException(String serverMessage, HttpStatusCodeException cause) {
        super(serverMessage, cause);
    }

}
