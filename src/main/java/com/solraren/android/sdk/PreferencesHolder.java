package com.solraren.android.sdk;

import android.app.Application;

import com.solraren.android.common.features.preferences.PreferencesStore;
import com.solraren.android.internal.features.initialize.SolrarenModule;

public final class PreferencesHolder {

    public final PreferencesStore preferences;

    /**
     * The store is looked up once, at construction, from SolrarenModule for this application.
     */
    public PreferencesHolder(Application application) {
        preferences = SolrarenModule.getInstance(application).getPreferencesStore();
    }
}
