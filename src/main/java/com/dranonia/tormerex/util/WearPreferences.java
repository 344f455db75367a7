/*
 * Wraps one private SharedPreferences file, "WEAR_PREFERENCES", for storing boolean flags such as
 * the tutorial keys below. Every instance opens the same file, so a flag set through one instance
 * is seen by the others.
 */
package com.dranonia.tormerex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class WearPreferences {

    public static final String KEY_TUTORIAL_INCREMENT = "KEY_TUTORIAL_INCREMENT";
    public static final String KEY_TUTORIAL_SELECT = "KEY_TUTORIAL_SELECT";
    public static final String KEY_TUTORIAL_SWIPE = "KEY_TUTORIAL_SWIPE";

    private final SharedPreferences sharedPreferences;

    public WearPreferences(Context context) {
        this.sharedPreferences = context.getSharedPreferences("WEAR_PREFERENCES", Context.MODE_PRIVATE);
    }

    public void putBoolean(String key, boolean value) {
        // apply() writes to disk in the background but updates the in-memory value at once, so an
        // immediately following getBoolean already sees it.
        this.sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // A key that was never written reads as false.
        return this.sharedPreferences.getBoolean(key, false);
    }

}
