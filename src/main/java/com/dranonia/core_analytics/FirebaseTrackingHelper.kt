/*
 * Sends Firebase Analytics events and a user property, turning the enum keys and params into event
 * names and one-entry bundles. Every event goes through logEvent, which drops it while enabled is
 * false; isAnalyticsCollectionEnabled instead switches collection in the SDK itself. The user
 * property set by trackVehiclesAdded does not pass through logEvent, so enabled does not gate it.
 */
package com.dranonia.core_analytics

import android.content.Context
import android.os.Bundle

import androidx.core.os.bundleOf

import com.google.firebase.analytics.FirebaseAnalytics

import timber.log.Timber

class FirebaseTrackingHelper(context: Context) {
    private val tag = FirebaseTrackingHelper::class.java.simpleName

    enum class Param(val param: String) {
        EMAIL("email"),
        FACEBOOK("facebook"),
        FIRST_CAR("first_car")
    }

    enum class Keys(val key: String) {
        EVENT_LOGIN("login"),
        EVENT_SIGN_UP("sign_up"),
        EVENT_ADD_A_CAR("add_a_car"),
        EVENT_SORT_VEHICLES("sort_vehicles"),
        EVENT_SIGN_UP_ADDED_VEHICLE("sign_up_added_vehicle"),
        EVENT_SIGN_UP_NO_VEHICLE("sign_up_no_vehicle"),
        EVENT_OFFLINE_USAGE("offline_usage")
    }

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    var enabled = true

    fun createBundle(paramKey: String, paramValue: String): Bundle {
        return Bundle().apply {
            putString(paramKey, paramValue)
        }
    }

    /** Whether Firebase collects analytics at all; set from the user's consent. */
    var isAnalyticsCollectionEnabled = true
        set(value) {
            // Only assignments reach the SDK; the initial true is never passed to
            // setAnalyticsCollectionEnabled.
            field = value
            analytics.setAnalyticsCollectionEnabled(value)
        }

    fun trackVehiclesAdded(vehiclesCount: Int) {
        Timber.d("setVehiclesAdded: getVehiclesCount=$vehiclesCount")
        // The count is sent as text, e.g. 3 becomes "3".
        analytics.setUserProperty("vehicles_added", "$vehiclesCount")
    }

    fun trackEvent(key: String) {
        logEvent(key, Bundle())
    }

    fun logEvent(key: String, bundle: Bundle) {
        Timber.d("$tag::TrackEvent: enabled=$enabled eventKey=$key bundle=$bundle")
        if (enabled) analytics.logEvent(key, bundle)
    }

    fun trackItemEvent(key: Keys, param: Param) {
        // E.g. (EVENT_ADD_A_CAR, FIRST_CAR) logs add_a_car with item_name = first_car.
        logEvent(key.key, createBundle("item_name", param.param))
    }

    fun trackOfflineUsage(function: String) {
        logEvent(
            Keys.EVENT_OFFLINE_USAGE.key,
            bundleOf("item_name" to function)
        )
    }

    fun trackLogin(param: Param) {
        // The param goes under method, e.g. FACEBOOK logs login with method = facebook.
        logEvent(Keys.EVENT_LOGIN.key, createBundle("method", param.param))
    }

    fun trackSignUpAddCarEvent(addedVehicle: Boolean) {
        Timber.d("trackSignUpAddCarEvent: addedVehicle=$addedVehicle")
        // true logs sign_up_added_vehicle and false logs sign_up_no_vehicle, each with an empty
        // bundle.
        logEvent(
            if (addedVehicle)
                Keys.EVENT_SIGN_UP_ADDED_VEHICLE.key
            else Keys.EVENT_SIGN_UP_NO_VEHICLE.key,
            Bundle()
        )
    }

    fun trackSignUp(param: Param) {
        logEvent(Keys.EVENT_SIGN_UP.key, createBundle("method", param.param))
    }
}
