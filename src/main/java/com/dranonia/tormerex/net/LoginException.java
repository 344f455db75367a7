/*
 * A server-reported login failure that keeps the server message and attaches the HTTP status
 * exception as its cause through initCause.
 */
package com.dranonia.tormerex.net;

import com.dranonia.local_jcenter_dependencies.main.spring_framework.web.client.HttpStatusCodeException;
import com.dranonia.tormerex.network.error.ServerException;

public class LoginException extends ServerException {

    private static final long serialVersionUID = 1655816942274887738L;

    public LoginException(String serverMessage, HttpStatusCodeException cause) {
        super(serverMessage);
        initCause(cause);
    }

}
