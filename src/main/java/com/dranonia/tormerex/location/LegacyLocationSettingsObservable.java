/*
 * Reports whether device location is on by reading the secure location mode setting once for each
 * subscription. Any enabled mode emits true and then completes, while the off mode ends with a
 * LegacyLocationModeException.
 */
package com.dranonia.tormerex.location;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.dranonia.tormerex.location.error.LegacyLocationModeException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LegacyLocationSettingsObservable implements ObservableOnSubscribe<Boolean> {
    public final Context context;

    public LegacyLocationSettingsObservable(Context context) {
        this.context = context;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
        // When the setting is absent, the OFF default is used, so the subscriber gets the error.
        final int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        // A mode value outside these four cases leads to no emission, error or completion.
        switch (locationMode) {
            case Settings.Secure.LOCATION_MODE_SENSORS_ONLY:
            case Settings.Secure.LOCATION_MODE_BATTERY_SAVING:
            case Settings.Secure.LOCATION_MODE_HIGH_ACCURACY:
                e.onNext(true);
                e.onComplete();
                break;
            case Settings.Secure.LOCATION_MODE_OFF:
                // Location mode "OFF" is treated here
                e.onError(new LegacyLocationModeException(locationMode));
                break;
        }
    }
}
