/*
 * Builds an exception message by appending the cause's toString after the own message; with no
 * cause the message is returned as is, possibly null.
 */
package com.dranonia.local_jcenter_dependencies.main.spring_framework.core;

/**
 * Helper class for implementing exceptions with nested sub-exceptions.
 */
public abstract class NestedExceptionUtils {

    public static String buildMessage(String message, Throwable cause) {
        if (cause != null) {
            StringBuilder sb = new StringBuilder();
            if (message != null) {
                sb.append(message).append("; ");
            }
            // Example: message "load failed" and new IOException("disk") give "load failed; nested
            // exception is java.io.IOException: disk".
            sb.append("nested exception is ").append(cause);
            return sb.toString();
        } else {
            return message;
        }
    }

}
