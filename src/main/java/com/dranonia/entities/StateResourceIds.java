/*
 * Array resource ids from R.array. Each value names a whole array, which a Resources array lookup
 * loads at runtime.
 */
package com.dranonia.entities;

public final class StateResourceIds {

    public static final int canada_state_codes = R.array.canada_state_codes;

    public static final int canada_state_names = R.array.canada_state_names;

    public static final int state_codes = R.array.state_codes;

    public static final int state_codes_first_for_letter = R.array.state_codes_first_for_letter;

    public static final int state_names = R.array.state_names;
}
