package com.dranonia.local_jcenter_dependencies.main.arrow.strings;

/**
 * Static utility methods pertaining to String or CharSequence instances.
 */
public final class Strings {

    /**
     * Returns {@code true} if the given string is null or is the empty string.
     *
     * @param string a string reference to check
     * @return {@code true} if the string is null or is the empty string
     */
    public static boolean isNullOrEmpty(CharSequence string) {
        // The null test comes first so length() is never called on null; whitespace such as "  "
        // does not count as empty.
        return string == null || string.length() == 0;
    }
}
