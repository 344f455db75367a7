/*
 * Null checks that throw NullPointerException for a null argument and otherwise return it, so a
 * check can wrap an expression inline.
 */
package com.dranonia.local_jcenter_dependencies.main.arrow.checks;

public final class Preconditions {

    public static <T> T requireNonNull(T reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null errorMessage into the text "null" instead of failing.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

}
