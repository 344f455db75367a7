/*
 * Reads and clears hide-event markers kept in key-value storage: one for a scheduled app hide
 * event, one for a pending hide flag.
 */
package com.contentsquare.android.sdk;

import com.contentsquare.android.common.utils.string.StringUtils;

public final class HideEventStore {

    public final String getScheduledAppHideEvent() {
        PreferencesStorage preferencesStorage = this.storage;
        if (StringUtils.isNullOrEmpty("scheduled_app_hide_event")) {
            return null;
        }
        // Looks up the key built from the name and returns null when nothing is stored under it.
        return preferencesStorage.sharedPreferences.getString(PreferencesStorage.buildKey("scheduled_app_hide_event"), null);
    }

    public final void clearHideEventPending() {
        storage.remove("is_hide_event_pending");
    }

    public final void clearScheduledAppHideEvent() {
        storage.remove("scheduled_app_hide_event");
    }

    public final StorageBackend storage;

    public HideEventStore(StorageBackend storage) {
        this.storage = storage;
    }
}
