package com.dranonia.tormerex.net;

import org.springframework.web.client.HttpStatusCodeException;

/**
 * Separate type so callers can catch login failures apart from other server errors.
 */
public class LoginException extends ServerException {

    private static final long serialVersionUID = 1655816942274887738L;

    public LoginException(String serverMessage, HttpStatusCodeException cause) {
        super(serverMessage, cause);
    }

}
