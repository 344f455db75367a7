/*
 * Copies the current session state into the preferences store: session id, screen count and the
 * user id kept in session storage. The second constructor takes the store from the module instance
 * for the given context.
 */
package com.contentsquare.android.sdk;

import android.content.Context;

import com.contentsquare.android.common.features.preferences.PreferencesKey;
import com.contentsquare.android.common.features.preferences.PreferencesStore;
import com.contentsquare.android.common.utils.string.StringUtils;
import com.contentsquare.android.internal.features.initialize.ContentsquareModule;

public final class SessionStateUpdater {

    public final SessionRepository sessionRepository;

    public final PreferencesStore preferences;

    public SessionStateUpdater(SessionRepository sessionRepository, PreferencesStore preferences) {
        this.sessionRepository = sessionRepository;
        this.preferences = preferences;
    }

    public SessionStateUpdater(Context context, SessionRepository sessionRepository) {
        this(sessionRepository, ContentsquareModule.getInstance(context).getPreferencesStore());
    }

    public final void updateSession(SessionInfo sessionInfo, SessionHandler sessionHandler) {
        int sid = sessionInfo.getSid();
        preferences.putInt(PreferencesKey.SESSION_ID, sid);

        int screenCount = sessionInfo.getScreenCount();
        preferences.putInt(PreferencesKey.SCREEN_NUMBER, screenCount);

        // Runs once the new id and screen count are stored and before the user id is copied.
        sessionHandler.refresh();

        PreferencesStorage repositoryStorage = sessionRepository;
        // Reads the user id stored under the uid_config key in the repository's shared
        // preferences; when none is stored, null is written.
        String userId = !StringUtils.isNullOrEmpty("uid_config")
                ? repositoryStorage.sharedPreferences.getString(PreferencesStorage.buildKey("uid_config"), null) : null;
        preferences.putString(PreferencesKey.USER_ID, userId);
    }
}
