package com.dranonia.local_jcenter_dependencies.main.spring_framework.web.client;

import com.dranonia.local_jcenter_dependencies.main.spring_framework.core.NestedRuntimeException;

/**
 * Parent class of unchecked Exceptions thrown on a REST API call.
 */
public class RestClientException extends NestedRuntimeException {

    /**
     * getMessage() comes from NestedRuntimeException, so any cause is included in the message.
     */
    private static final long serialVersionUID = -4084444984163796577L;

}
