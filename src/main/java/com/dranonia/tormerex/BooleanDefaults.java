package com.dranonia.tormerex;

/**
 * Holds a shared {@code Boolean.FALSE} constant.
 */
public final class BooleanDefaults {

    /**
     * This is the same instance as Boolean.FALSE, so identity comparisons with it hold.
     */
    public static final Boolean DEFAULT_FALSE = Boolean.FALSE;

}
