package com.dranonia.local_jcenter_dependencies.main.spring_framework.core;

/**
 * Handy class for wrapping runtime {@code Exceptions} with a root cause.
 * <p>
 * {@code getMessage} will include nested exception information.
 */
public abstract class NestedRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 5439915454935047936L;

    @Override
    public String getMessage() {
        // With a cause, the cause is added to the message, e.g. "Load failed; nested exception is
        // java.io.IOException: disk".
        return NestedExceptionUtils.buildMessage(super.getMessage(), getCause());
    }

}
