package com.dranonia.local_jcenter_dependencies.main.spring_framework.web.client;

import com.dranonia.local_jcenter_dependencies.main.spring_framework.http.HttpHeaders;
import com.dranonia.local_jcenter_dependencies.main.spring_framework.http.HttpStatus;

/**
 * Abstract base class for exceptions based on {@link HttpStatus} code.
 */
public abstract class HttpStatusCodeException extends RestClientException {

    /**
     * Fixed serial id so serialized instances stay compatible across builds of this class.
     */
    private static final long serialVersionUID = -5807494703720513267L;

    private HttpStatus statusCode;

    private String statusText;

    private byte[] responseBody;

    private String responseCharset;

    private HttpHeaders responseHeaders;

    /**
     * @return The HTTP status as an {@link HttpStatus} enum value.
     */
    public HttpStatus getStatusCode() {
        return this.statusCode;
    }

}
