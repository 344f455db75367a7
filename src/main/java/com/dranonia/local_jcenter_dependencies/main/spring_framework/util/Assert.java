/*
 * Argument check: notNull throws IllegalArgumentException with the given message when the object
 * is null.
 */
package com.dranonia.local_jcenter_dependencies.main.spring_framework.util;

/**
 * Argument assertions.
 */
public abstract class Assert {

    public static void notNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

}
