/*
 * Chooses how snapshots are taken. It returns either a StaticSnapshotRecorder, built from a new
 * SnapshotRenderer and the config provider, or a SnapshotCapturerFactory.
 */
package com.contentsquare.android.sdk

import android.annotation.SuppressLint
import android.os.Build

import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.common.features.preferences.PreferencesStore

class SnapshotRecorderSelector(
    private val liveActivityProvider: ConfigProvider,
    private val preferencesStore: PreferencesStore
) {
    private val sdkVersion = Build.VERSION.SDK_INT

    @SuppressLint("NewApi")
    fun createRecorder(isStatic: Boolean): AsyncResultProvider {
        // Static recording needs a static request and API level 26 or higher. The request comes
        // from the argument or from the stored preference, which defaults to false. With isStatic
        // true on API 25, the result is still SnapshotCapturerFactory.
        return if ((isStatic || preferencesStore.getBoolean(
                PreferencesKey.CLIENT_MODE_STATIC_SNAPSHOT_MODE,
                false
            )) && sdkVersion >= Build.VERSION_CODES.O
        ) {
            StaticSnapshotRecorder(SnapshotRenderer(), liveActivityProvider)
        } else {
            SnapshotCapturerFactory()
        }
    }
}
