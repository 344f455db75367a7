/*
 * Sends analytics events to Firebase Analytics, gated by one static switch. Each track method
 * takes an event name from Keys, and the login, sign-up and generic ones add a one-entry Bundle
 * whose value comes from a Param constant. All events funnel through logEvent, which reads
 * trackingEnabled before calling the SDK. logVehiclesAdded instead sets a user property straight
 * on the SDK without reading the flag. The flag is static, so it is shared by every helper
 * instance.
 */
package com.dranonia.tormerex.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.logging.AppLogger;

public class FirebaseTrackingHelper {
    public FirebaseAnalytics analytics;
    /**
     * Static, so turning it off silences events for all instances at once; only logEvent reads it.
     */
    public static boolean trackingEnabled = true;

    public FirebaseTrackingHelper(FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public void trackLogin(Param param) {
        String login = Keys.EVENT_LOGIN.getKey();
        // Login reuses the SIGN_UP_METHOD parameter name, the same one trackSignUp sends.
        logEvent(login, createBundle(FirebaseAnalytics.Param.SIGN_UP_METHOD, param.getParam()));
    }

    public void trackSignUp(Param param) {
        String signUp = Keys.EVENT_SIGN_UP.getKey();
        logEvent(signUp, createBundle(FirebaseAnalytics.Param.SIGN_UP_METHOD, param.getParam()));
    }

    public void trackEvent(Keys type, Param param){
        // The Param value goes under ITEM_NAME, e.g. trackEvent(EVENT_ADD_A_CAR, FIRST_CAR) logs
        // "add_a_car" with item name "first_car".
        logEvent(type.getKey(), createBundle(FirebaseAnalytics.Param.ITEM_NAME ,param.getParam()));
    }

    /* Tracks whether a vehicle was added during sign up */
    public void trackSignUpVehicleAdded(boolean addedVehicle) {
        AppLogger.log.debug("trackSignUpAddCarEvent: addedVehicle=%b", addedVehicle);
        String event = addedVehicle ? Keys.EVENT_SIGN_UP_ADDED_VEHICLE.getKey() : Keys.EVENT_SIGN_UP_NO_VEHICLE.getKey();
        logEventName(event);
    }

    /* Logs the event through the Firebase SDK only when tracking is enabled */
    public final void logEvent(String key, Bundle bundle) {
        AppLogger.log.debug("Firebase tracking enabled =  %b", trackingEnabled);
        if (trackingEnabled) {
            analytics.logEvent(key, bundle);
        }
    }

    public void logEventName(String key) {
        // An empty Bundle sends the event name alone; it still passes through the trackingEnabled
        // check.
        logEvent(key, new Bundle());
    }

    public void logVehiclesAdded(int vehiclesCount) {
        AppLogger.log.debug("setVehiclesAdded: vehiclesCount=%d", vehiclesCount);
        // The count is stored as text, e.g. 3 becomes "3"; this call does not consult
        // trackingEnabled.
        analytics.setUserProperty("vehicles_added", String.valueOf(vehiclesCount));
    }

    public static Bundle createBundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public enum Param {
        EMAIL("email"),
        FACEBOOK("facebook"),
        FIRST_CAR("first_car");

        public final String param;

        Param(String param) {
            this.param = param;
        }

        public String getParam() {
            return param;
        }
    }

    public enum Keys {
        EVENT_LOGIN("login"),
        EVENT_SIGN_UP("sign_up"),
        EVENT_ADD_A_CAR("add_a_car"),
        EVENT_SORT_VEHICLES("sort_vehicles"),
        EVENT_SIGN_UP_ADDED_VEHICLE("sign_up_added_vehicle"),
        EVENT_SIGN_UP_NO_VEHICLE("sign_up_no_vehicle");

        public final String key;

        Keys(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
