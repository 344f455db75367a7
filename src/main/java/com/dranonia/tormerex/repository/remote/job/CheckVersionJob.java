/*
 * Asks the server whether the running app version is still acceptable and records the result in
 * shared preferences. A mandatory update turns on the update screen and stores the message.
 * Otherwise the message is stored within a display-count limit kept across runs. A failed call
 * writes nothing.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.SharedPreferences;

import com.dranonia.tormerex.entity.api.receive.RemoteVersionData;
import com.dranonia.tormerex.repository.remote.job.util.JobPriority;
import com.dranonia.tormerex.util.Settings;

import com.birbit.android.jobqueue.Params;

import retrofit2.Response;

public class CheckVersionJob extends BaseJob {

    public static final long serialVersionUID = -8076793986919517617L;

    public String appVersion;

    public CheckVersionJob(String appVersion) {
        // Uses a fresh Params with HIGH priority, not JOB_PARAMS or the persistent default.
        super(new Params(JobPriority.HIGH.getValue()));
        this.appVersion = appVersion;
    }

    @Override
    public void onRun() {
        Response<RemoteVersionData> res = repository.checkVersion(appVersion).blockingFirst();

        // If the response is unsuccessful, every stored value stays as it was.
        if (res != null && res.isSuccessful()) {
            RemoteVersionData data = res.body();

            timber.log.Timber.d("onRun: data=%s", data);

            Settings settings = settingsProvider.get();
            SharedPreferences.Editor editor = settings.preferences.edit();
            // A successful reply without a body clears the message and the last displayed message,
            // resets the count and hides the update screen.
            if (data == null) {
                editor.putString("check_version_message", "");
                editor.putInt("check_version_displayed_count", 0);
                editor.putString("last_displayed_checked_version_message", "");
                editor.putBoolean("show_update_screen", false);
            } else {
                String messageForUser = data.getMessageForUser();
                boolean appUpdateMandatory = data.isAppUpdateMandatory(appVersion);
                editor.putBoolean("show_update_screen", appUpdateMandatory);
                // A mandatory update resets the count to 0 but leaves
                // last_displayed_checked_version_message untouched.
                if (appUpdateMandatory) {
                    editor.putString("check_version_message", messageForUser);
                    editor.putInt("check_version_displayed_count", 0);
                } else {
                    String lastDisplayedMessage = settings.preferences.getString("last_displayed_checked_version_message", "");
                    int displayedCount = settings.preferences.getInt("check_version_displayed_count", 0);
                    if (!lastDisplayedMessage.equals(messageForUser)) {
                        // a new message restarts the display count
                        editor.putString("check_version_message", messageForUser);
                        editor.putInt("check_version_displayed_count", 0);
                        editor.putString("last_displayed_checked_version_message", "");
                    } else if (displayedCount < data.getDisplayCount()) {
                        editor.putString("check_version_message", messageForUser);
                    }
                }
            }
            // apply() updates the in-memory preferences at once and writes them to disk later.
            editor.apply();
        }
    }
}
