package com.dranonia.local_jcenter_dependencies.main.spring_framework.web.client;

/**
 * Exception thrown when an HTTP 5xx is received.
 */
public class HttpServerErrorException extends HttpStatusCodeException {

    /**
     * Fixed serial id so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = -2915754006618138282L;

}
