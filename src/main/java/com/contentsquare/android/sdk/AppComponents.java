/*
 * Holds an application together with its preferences store and storage backend in final fields set
 * once by the constructor, plus a logger created for each instance.
 */
package com.contentsquare.android.sdk;

import android.app.Application;

import com.contentsquare.android.common.features.logging.CsLogger;
import com.contentsquare.android.common.features.preferences.PreferencesStore;

/**
 * Groups the application with its preferences and storage.
 */
public final class AppComponents {

    public final PreferencesStore preferences;

    public final StorageBackend storage;

    public final Application application;
    /**
     * Each instance creates its own logger.
     */
    public final CsLogger logger = new CsLogger();

    /**
     * Arguments are stored as given, with no checks, and cannot be replaced later because the
     * fields are final.
     */
    public AppComponents(Application application, PreferencesStore preferences, StorageBackend storage) {
        this.preferences = preferences;
        this.storage = storage;
        this.application = application;
    }
}
