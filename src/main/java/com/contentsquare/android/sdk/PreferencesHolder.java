/*
 * Looks up the shared preferences store from the module instance of the given application once, at
 * construction, and keeps it in a public field.
 */
package com.contentsquare.android.sdk;

import android.app.Application;

import com.contentsquare.android.common.features.preferences.PreferencesStore;
import com.contentsquare.android.internal.features.initialize.ContentsquareModule;

public final class PreferencesHolder {

    public final PreferencesStore preferences;

    public PreferencesHolder(Application application) {
        preferences = ContentsquareModule.getInstance(application).getPreferencesStore();
    }
}
