package com.quamevo;

/**
  Ids of the styleable attributes
*/
public final class StyleableIds {

    public static final int[] PasswordAttribute = {
            0x7f04049a
        };

    /**
     * This is the index into PasswordAttribute. 0 selects its only entry, so the two must change
     * together.
     */
    public static final int PasswordAttribute_met = 0;
}
