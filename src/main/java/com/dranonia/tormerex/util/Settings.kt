/*
 * Keeps app flags, per-vehicle markers and server endpoints in one private SharedPreferences file,
 * going to the file on every property access. Scalar values are read and written directly. Lists
 * are stored as Gson JSON strings and decoded with the TypeToken subclasses in this package, so a
 * list change must read, modify and assign the whole list back. Building an instance records the
 * running app version and drops the add-a-car reminder flag. The URL getters are built from host
 * keys that setServerVariant writes as a set, and the stored profile can be watched through an Rx
 * observable over the same file.
 */
package com.dranonia.tormerex.util

import android.content.Context
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.CarCareNetwork.api.receive.ShopData
import com.dranonia.tormerex.account.OneTrustData
import com.dranonia.util.sharedpreferences.setBooleanOrRemove
import com.dranonia.util.sharedpreferences.setIntOrRemove
import com.dranonia.util.sharedpreferences.setLongOrRemove
import com.dranonia.util.sharedpreferences.setStringOrRemove
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Wraps the private "dranonia" preferences file. Every getter reads the file on each access, so a
 * value is never cached in this object unless it is a plain val.
 */
@Instrumented
class Settings(context: Context) {
    /**
     * MODE_PRIVATE limits the file to this app; every member below, including rxPreferences, works
     * through this single instance.
     */
    private val sharedPreferences = context.getSharedPreferences("dranonia", Context.MODE_PRIVATE)
    /**
     * Wraps the same SharedPreferences, so observables from observePreference see the writes made
     * by the setters in this class.
     */
    private val rxPreferences = RxSharedPreferences.create(sharedPreferences)
    // On loading the app, check whether the app version changed since the last launch
    private val lastAppVersion = sharedPreferences.getLong("last_app_version", -1) // if not found, return -1
    /**
     * True whenever the stored code differs from the running one, including a first launch where
     * -1 is read; e.g. stored 41 against a running 42 gives a nonzero compareTo, so true.
     */
    private val versionChanged = (lastAppVersion?: -1).compareTo(context.appVersionCode) != 0

    /**
     * Runs after the fields above because Kotlin runs initializers and init blocks in declaration
     * order; the reminder flag is removed on every construction, not only after a version change.
     */
    init {
        // Clear the stored add-a-car calendar reminder flag
        sharedPreferences.edit().remove("calendar_reminder_add_a_car").apply()

        // If new version, update the last app version to the current version
        if (versionChanged) {
            // Written after versionChanged was computed, so this instance keeps reporting the
            // change even though the stored code now matches.
            sharedPreferences.edit().putLong("last_app_version", context.appVersionCode).apply()
        }
    }

    var shouldTrackSignUpCar: Boolean
        get() = sharedPreferences.getBoolean("should_track_sign_up_car", false)
        set(value) = sharedPreferences.setBooleanOrRemove("should_track_sign_up_car", value)

    var name: String?
        get() = sharedPreferences.getString("name", null)
        set(value) = sharedPreferences.setStringOrRemove("name", value)

    var email: String?
        get() = sharedPreferences.getString("email", null)
        set(value) = sharedPreferences.setStringOrRemove("email", value)

    /**
     * An absent key falls back to the PROD address, so a fresh install maps to PROD; the
     * address-to-variant mapping itself is done by fromServerAddress.
     */
    val serverVariant: ServerVariant
        get() = ServerVariant.fromServerAddress(sharedPreferences.getString("server_address", ServerVariant.PROD.serverAddress))

    /* set json list of shopData item */
    fun setGeofenceShopList(list: List<ShopData>?) {
        sharedPreferences?.apply {
            // A null list removes the key outright; any non-null list, even an empty one, is
            // serialized to JSON first.
            list?.let {
                setStringOrRemove("geofencec_shop_list", Gson().toJson(list))
            } ?: run {
                edit().remove("geofencec_shop_list").apply()
            }
        }
    }


    fun setServerVariant(serverVariant: ServerVariant) {
        // Every variant other than PROD counts as beta and gets the staging hosts, while
        // server_address takes the variant's own address; the six keys are written together so the
        // URL getters below stay in step.
        val beta = serverVariant != ServerVariant.PROD
        with(sharedPreferences) {
            setStringOrRemove("server_address", serverVariant.serverAddress)
            setStringOrRemove("dranonia_server_address", if (beta) "beta.autorecords.example" else "www.autorecords.example")
            setStringOrRemove("push_app_name", if (beta) "TESTMYGARAGE" else "PRODMYGARAGE")
            setStringOrRemove("push_app_id", if (beta) "YOUR_TEST_PUSH_APP_ID" else "YOUR_PROD_PUSH_APP_ID")
            setStringOrRemove("voltron_server_address", if (beta) "car-care-services-staging.autorecords.example" else "car-care-services.autorecords.example")
            setStringOrRemove("consumerapi_server_address", if (beta) "consumerapi-staging.autorecords.example" else "consumerapi.autorecords.example")
        }
    }

    /**
     * Evaluated once at construction from the debug-options flag, not from the server variant, so
     * later calls to setServerVariant or enableDebugOptions do not change it for this instance;
     * calling isBetaServer here works because sharedPreferences is initialized earlier in
     * declaration order.
     */
    val serverHost = if (isBetaServer()) {
        "beta.autorecords.example"
    } else {
        "www.autorecords.example"
    }

    /**
     * Also fixed at construction, derived from serverHost as it was then.
     */
    val serverBaseUrl = "https://$serverHost"

    val dranoniaApiUrl: String
        get() {
            // Read on every access, so it follows the last setServerVariant call; with no key
            // stored it uses the production host.
            val serverAddress = sharedPreferences.getString("dranonia_server_address", "www.autorecords.example")
            return "https://$serverAddress/api"
        }

    /**
     * Same pattern as dranoniaApiUrl but with no path suffix; defaults to the production consumer
     * host.
     */
    val consumerApiUrl: String
        get() {
            val consumerServerAddress = sharedPreferences.getString("consumerapi_server_address", "consumerapi.autorecords.example")
            return "https://$consumerServerAddress"
        }

    val profileBastionUrl: String
        get() {
            // Built from a constant host, so setServerVariant has no effect on it.
            val profileServerAddress = "profile-bastion.autorecords.example"
            return "https://$profileServerAddress"
        }

        /**
         * Returns an empty string, not null, when nothing is stored, despite the nullable type.
         */
        var makeImageBaseUrl: String?
        get() = sharedPreferences.getString("make_image_base_url", "")
        set(value) = sharedPreferences.setStringOrRemove("make_image_base_url", value)

        val voltronUrl: String
        get() {
            // Follows setServerVariant like the other stored hosts, defaulting to the production
            // address.
            val voltronServerAddress = sharedPreferences.getString("voltron_server_address", "car-care-services.autorecords.example")
            return "https://$voltronServerAddress"
        }

        val garageServiceUrl: String
        get() {
            // Shares the server_address key with serverVariant and appends the garage-service API
            // path to it.
            val garageServiceAddress = sharedPreferences.getString("server_address", ServerVariant.PROD.serverAddress)
            return "https://$garageServiceAddress/garage-service/api"
        }

    /**
     * Fixed production URL that ignores the server variant; it ends in an empty token fragment and
     * this getter appends nothing.
     */
    val sellMyCarUrl: String
        get() = "https://www.autorecords.example/sell-my-car/?e_id=CarCareDashboard#token="

    val deleteAccountUrl: String
        get() {
            // Reads its own key, which setServerVariant never writes, so within this class it
            // stays on the production consumer default unless that key holds a value.
            val consumerServerAddress = sharedPreferences.getString("delete_account_server_address", "consumerapi.autorecords.example")
            return "https://$consumerServerAddress"
        }

    /**
     * Base URL of a stand-in backend (stubs/server) for tests and local runs. While it is set, NetworkUtils sends
     * the calls of every API host above to it, keeping their paths.
     */
    var stubServerUrl: String?
        get() = sharedPreferences.getString("stub_server_url", null)
        set(value) = sharedPreferences.setStringOrRemove("stub_server_url", value)

    /**
     * -1 means no car; reads return -1 both when clearLastUsedCar has written it and when the key
     * is absent.
     */
    var lastUsedCar: Long
        get() = sharedPreferences.getLong("last_used_car", -1)
        set(serverId) {
            sharedPreferences.setLongOrRemove("last_used_car", serverId)
        }

    /** The shop-details base URL the shop search returned. */
    fun setShopDetailsUrl(url: String) {
        sharedPreferences.setStringOrRemove("shop_details_url", url)
    }

    fun setFirstVehicleId(serverId: Long) {
        sharedPreferences.setLongOrRemove("first_vehicle_id", serverId)
    }

    /**
     * Nullable type, but the getter always returns a Boolean because getBoolean falls back to
     * false.
     */
    var showFAB: Boolean?
        get() = sharedPreferences.getBoolean("deque_accessibility_showfab_tag", false)
        set(value) {
            sharedPreferences.setBooleanOrRemove("deque_accessibility_showfab_tag", value)
        }

    /**
     * Reads and writes the same key as showFAB, so the two properties always hold the same value.
     */
    var showFABImage: Boolean?
        get() = sharedPreferences.getBoolean("deque_accessibility_showfab_tag", false)
        set(value) {
            sharedPreferences.setBooleanOrRemove("deque_accessibility_showfab_tag", value)
        }

    /**
     * Returns an empty string when nothing is stored.
     */
    var dequeTAG: String?
        get() = sharedPreferences.getString("deque_accessibility_tag", "")
        set(value) {
            sharedPreferences.setStringOrRemove("deque_accessibility_tag", value)
        }



    /**
     * Defaults to true, so consent counts as given until false is written.
     */
    val isOneTrustConsentGiven get() = sharedPreferences.getBoolean("one_trust_consent_given", true)
        fun setOneTrustConsentGiven(value: Boolean) = sharedPreferences.setBooleanOrRemove("one_trust_consent_given", value)

    /**
     * The getter always builds an OneTrustData, even when the stored string is null, so it never
     * returns null; the setter stores only the wrapped value string.
     */
    var oneTrustData: OneTrustData?
        get() = OneTrustData(sharedPreferences.getString("one_trust_data", null))
        set(value) = sharedPreferences.setStringOrRemove("one_trust_data", value?.value)

    var isMaintenanceBannerClosedByUser: Boolean
        get() = sharedPreferences.getBoolean("maintenance_banner_closed_by_user", false)
        set(value) = sharedPreferences.setBooleanOrRemove("maintenance_banner_closed_by_user", value)

    /**
     * Defaults to true when the key was never written.
     */
    var dataDomeEnabled: Boolean
        get() = sharedPreferences.getBoolean("datadome_enabled", true)
        set(value) = sharedPreferences.setBooleanOrRemove("datadome_enabled", value)

    fun setRatedVehicleId(vehicleId: Long) = sharedPreferences.setLongOrRemove("rated_vehicle_id", vehicleId)

    var checkVersionQaValue: String?
        get() {
            val value = sharedPreferences.getString("check_version_qa_value", null)
            // Empty and absent values both come back as null, so callers only ever see a non-empty
            // QA value.
            return if (value?.isNotEmpty() == true) {
                value
            } else {
                null
            }
        }
        set(value) = sharedPreferences.setStringOrRemove("check_version_qa_value", value).also {
            sharedPreferences.setIntOrRemove("check_version_displayed_count", 0)
        }

    var optimizelyUserId: String?
        get() {
            val optimizelyUserId = sharedPreferences.getString("optimizely_user_id", "")
            // Reading has a side effect: with no id stored, the getter creates a random UUID,
            // persists it through generateOptimizelyUserId and returns it, so later reads return
            // that same id.
            return if (optimizelyUserId.isNullOrEmpty()) {
                return generateOptimizelyUserId()
            } else {
                optimizelyUserId
            }
        }
        set(value) {
            sharedPreferences.setStringOrRemove("optimizely_user_id", value)
        }

    fun generateOptimizelyUserId(): String {
        val random256BitGeneratedString: String =  UUID.randomUUID().toString()
        // Goes through the setter, not the getter, so there is no recursion; any existing id is
        // replaced.
        optimizelyUserId = random256BitGeneratedString
        return random256BitGeneratedString
    }



    fun setAddACarVersionEstablished(isEstablished: Boolean) {
        sharedPreferences.setBooleanOrRemove("add_a_car_version_established", isEstablished)
    }

    fun setShouldForceUpdate(shouldForceUpdate: Boolean) {
        with(sharedPreferences) {
            setBooleanOrRemove("show_update_screen", shouldForceUpdate)
            // Turning the force update off also writes an empty string to
            // last_displayed_checked_version_message; turning it on leaves that key alone.
            if (!shouldForceUpdate) {
                setStringOrRemove("last_displayed_checked_version_message", "")
            }
        }
    }

    fun clearLastUsedCar() {
        lastUsedCar = -1L
    }

    fun setFirstVehiclePostalCode(value:String?){
        sharedPreferences.setStringOrRemove("first_vehicle_postal_code",value)
    }

    fun isAddACarVersionEstablished() = sharedPreferences.getBoolean("add_a_car_version_established", false)
    /**
     * Resets the add-a-car flag, last car, profile, name, the rate-reminder, onboarding-dialog and
     * rate-your-car lists, the co-branding flag and the banner flag; email, server settings, the
     * Optimizely id, the odometer list and per-vehicle keys from vehicleKey are left as they are.
     */
    fun clearAll() {
        setAddACarVersionEstablished(false)

        clearLastUsedCar()
        clearProfile()
        clearVehiclesShownOnboardingDialog()
        clearVehiclesShownRateVehicleReminder()
        clearCoBrandingShopFav()
        name = null
        clearRateYourCarFlag()
        clearMaintenanceBanner()
    }
    fun removeVehicleOdoEstimate(vehicleServerId: Long) {
        // The getter parses a new list on every read, so removing from it changes nothing stored
        // until the list is assigned back, which serializes it again; here pairs are matched on
        // their second element.
        vehiclesShownOnboardingOdoEstimate.apply {
            removeAll {
                it.second == vehicleServerId
            }
            vehiclesShownOnboardingOdoEstimate = this
        }
    }
    /**
     * Matches on the pair's vehicle id (first), and assigns the list back for the same reason as the
     * odometer list.
     */
    fun removeVehicleRateReminder(vehicleServerId: Long) {
        vehiclesShownRateVehicleReminder.apply {
            removeAll {
                it.first == vehicleServerId
            }
            vehiclesShownRateVehicleReminder = this
        }
    }
    fun clearVehiclesShownRateVehicleReminder() {
        sharedPreferences.edit().remove("vehicles_shown_rate_vehicle_reminder").apply()
    }
    fun clearMaintenanceBanner() {
        sharedPreferences.edit().remove("maintenance_banner_closed_by_user").apply()
    }
    fun clearCoBrandingShopFav() {
        sharedPreferences.edit().remove("co_branding_shop_was_set_as_fav_once").apply()
    }

    fun clearVehiclesShownOnboardingDialog() {
        sharedPreferences.edit().remove("vehicles_shown_onboarding_dialog").apply()
    }

    fun clearProfile() {
        // Writes an empty string rather than removing the key; observeProfile filters empty
        // strings, so observers get no Profile from this change.
        sharedPreferences.setStringOrRemove("profile", "")
    }

    fun clearRateYourCarFlag() {
        // Reads the list, empties it and assigns it back, so the stored value becomes the JSON of
        // an empty list rather than the key being removed.
        rateYourCarFlag.also {
            it.clear()
        }.run {
            rateYourCarFlag = this
        }
    }

    fun getUsersThatLaunchedApp(): List<String> {
        val usersThatLaunchedAppJson = sharedPreferences.getString("users_that_launched_app", "")
        // An absent or empty value yields a new empty list without calling Gson.
        if (usersThatLaunchedAppJson.isNullOrEmpty()) {
            return ArrayList()
        }

        val collectionType = UsersThatLaunchedAppCollectionType().type
        return Gson().fromJson(usersThatLaunchedAppJson, collectionType)
    }

    fun setUsersThatLaunchedApp(usersThatLaunchedApp: List<String>) {
        sharedPreferences.setStringOrRemove("users_that_launched_app", Gson().toJson(usersThatLaunchedApp))
    }


    fun isUserLaunchedAppAgain(): Boolean {
        return sharedPreferences.getBoolean("user_launched_app_again", false)
    }

    fun setUserLaunchedAppAgain(userLaunchedAppAgain: Boolean) {
        sharedPreferences.setBooleanOrRemove("user_launched_app_again", userLaunchedAppAgain)
    }

    var vehiclesShownOnboardingOdoEstimate: MutableList<Pair<Long, Long>>
        get() {
            val vehiclesShownOnboardingOdoEstimateJson = sharedPreferences.getString("vehicles_shown_onboarding_odo_estimate", "")
            if (vehiclesShownOnboardingOdoEstimateJson.isNullOrEmpty()) {
                return ArrayList()
            }

            val collectionType = VehiclesOnboardingOdoEstimateShownForCollectionType().type
            return Gson().fromJson(vehiclesShownOnboardingOdoEstimateJson, collectionType)
        }
        set(vehiclesShownOnboardingOdoEstimate) {
            sharedPreferences.setStringOrRemove("vehicles_shown_onboarding_odo_estimate", Gson().toJson(vehiclesShownOnboardingOdoEstimate))
        }

    var vehiclesShownRateVehicleReminder: MutableList<Pair<Long, Long>>
        get() {
            val vehiclesShownRateVehicleReminderJson = sharedPreferences.getString("vehicles_shown_rate_vehicle_reminder", "")
            if (vehiclesShownRateVehicleReminderJson.isNullOrEmpty()) {
                return ArrayList()
            }

            val collectionType = RateVehicleReminderCollectionType().type
            return Gson().fromJson(vehiclesShownRateVehicleReminderJson, collectionType)
        }
        set(vehiclesShownRateVehicleReminder) {
            sharedPreferences.setStringOrRemove("vehicles_shown_rate_vehicle_reminder", Gson().toJson(vehiclesShownRateVehicleReminder))
        }

    var vehiclesShownOnboardingDialog: List<Long>
        get() {
            val vehiclesShownOnboardingDialogJson = sharedPreferences.getString("vehicles_shown_onboarding_dialog", "")
            // Only the empty-string default counts as missing; any other stored text is passed to
            // Gson.
            if (vehiclesShownOnboardingDialogJson == "") {
                return ArrayList()
            }

            val collectionType = VehiclesShownOnboardingDialogCollectionType().type
            return Gson().fromJson(vehiclesShownOnboardingDialogJson, collectionType)
        }
        set(vehiclesShownOnboardingDialog) {
            sharedPreferences.setStringOrRemove("vehicles_shown_onboarding_dialog", Gson().toJson(vehiclesShownOnboardingDialog))
        }

    fun getSuccessfulAccountVerificationShown(): List<String> {
        val successAccountVerificationShown = sharedPreferences.getString("successful_account_verification_shown", "")
        // Same empty handling as getUsersThatLaunchedApp: no stored JSON means an empty list.
        if (successAccountVerificationShown.isNullOrEmpty()) {
            return ArrayList()
        }

        val collectionType = SuccessfulAccountVerificationsCollectionType().type
        return Gson().fromJson(successAccountVerificationShown, collectionType)
    }

    fun setSuccessfulAccountVerificationShown(vehicles: List<String>) {
        sharedPreferences.setStringOrRemove("successful_account_verification_shown", Gson().toJson(vehicles))
    }

    fun isLastServiceHistoryBannerDismissed(): Boolean {
        val lastServiceHistoryBannerDismissalDateValue = sharedPreferences.getLong("last_service_history_banner_dismissal_date", -1)
        // The stored value is the end of the hide period written by
        // setServiceHistoryBannerVisible; this returns false only while now is before it, and true
        // once it has passed or when nothing is stored. E.g. hidden on day 0 stores day 180: day
        // 100 gives false, day 181 gives true.
        return if (lastServiceHistoryBannerDismissalDateValue != -1L) {
            Calendar.getInstance(Locale.getDefault()).apply {
                time = Date()
            } >= Calendar.getInstance(Locale.getDefault()).apply {
                timeInMillis = lastServiceHistoryBannerDismissalDateValue
            }
        } else
            true
    }

    fun setServiceHistoryBannerVisible(value: Boolean) {
        // Hiding the banner keeps it hidden for the next 180 days
        if (!value) {
            val hiddenUntil = Calendar.getInstance(Locale.getDefault()).apply {
                time = Date()
                add(Calendar.DAY_OF_MONTH, 180)
            }
            sharedPreferences.setLongOrRemove("last_service_history_banner_dismissal_date", hiddenUntil.timeInMillis)
        }
    }

    /**
     * Returns -1 when no fill-up id is stored for that vehicle.
     */
    fun getMissedFillUpGotIt(vehicleId: Long): Long = sharedPreferences.getLong(vehicleKey(vehicleId, "missed_fillup_got_it"), -1)

    fun setMissedFillUpGotIt(vehicleId: Long, fillUpServerId: Long) {
        sharedPreferences.setLongOrRemove(vehicleKey(vehicleId, "missed_fillup_got_it"), fillUpServerId)
    }



    /**
     * Per-vehicle flag, stored under the vehicle-prefixed key and false until set.
     */
    fun isCfx4LifePopupShown(vehicleServerId: Long) = sharedPreferences.getBoolean(vehicleKey(vehicleServerId, "cfx4life_popup_shown"), false)

    fun setCfx4LifePopupShown(vehicleServerId: Long, value: Boolean) = sharedPreferences.setBooleanOrRemove(vehicleKey(vehicleServerId, "cfx4life_popup_shown"), value)

    fun isDranoniaValueToastShown() = sharedPreferences.getBoolean("dranonia_value_toast_shown", false)

    /**
     * Can only set the flag to true; no method in this class resets it.
     */
    fun setDranoniaValueToastShown() = sharedPreferences.setBooleanOrRemove("dranonia_value_toast_shown", true)


    var rateYourCarFlag: MutableList<Long>
        get() {
            // Like the other JSON lists, every read returns a fresh list, so addRateYourCarFlag
            // and clearRateYourCarFlag must assign it back to persist their change.
            val rateYourCarString = sharedPreferences.getString("rate_your_car_flag", "")
            return if (rateYourCarString.isNullOrEmpty()) {
                ArrayList()
            } else Gson().fromJson(rateYourCarString, RateYourCarFlagCollectionType().type)

        }
        set(value) {
            sharedPreferences.setStringOrRemove("rate_your_car_flag", Gson().toJson(value))
        }

    fun isRateYourCarFlagged(vehicleServerId: Long) = rateYourCarFlag.contains(vehicleServerId)

    fun addRateYourCarFlag(vehicleServerId: Long) {
        // No duplicate check: adding the same id twice stores it twice, and isRateYourCarFlagged
        // only reports whether the id is present.
        rateYourCarFlag.also {
            it.add(vehicleServerId)
        }.run {
            rateYourCarFlag = this
        }
    }

    fun setConfirmMileageBannerShown(vehicleServerId: Long, value: Boolean) {
        sharedPreferences.setBooleanOrRemove(vehicleKey(vehicleServerId, "toggle_confirm_mileage_banner"), value)
    }

    fun isConfirmMileageBannerShown(vehicleServerId: Long) = sharedPreferences.getBoolean(vehicleKey(vehicleServerId, "toggle_confirm_mileage_banner"), false)


    fun setCoBrandingShopSetAsFavOnce(setAsFav: Boolean) = sharedPreferences.setBooleanOrRemove("co_branding_shop_was_set_as_fav_once", setAsFav)
    fun isCoBrandingShopSetAsFavOnce() = sharedPreferences.getBoolean("co_branding_shop_was_set_as_fav_once", false)

    fun enableDebugOptions() = sharedPreferences.setBooleanOrRemove("debug_options_enabled", true)
    fun isDebugOptionsEnabled() = sharedPreferences.getBoolean("debug_options_enabled", false)

    /**
     * Beta here is tied to the debug-options flag, not to the stored server variant.
     */
    fun isBetaServer() = isDebugOptionsEnabled()

    /** @return an [Observable] of the value of the preference with [preferenceKey] */
    fun observePreference(preferenceKey: String): Observable<String> =
            rxPreferences.getString(preferenceKey, "").asObservable()

    /** @return an Observable of the saved Profile, skipping empty values */
    fun observeProfile(): Observable<Profile> =
            observePreference("profile")
                    .filter(String::isNotEmpty)
                    .map { json -> Gson().fromJson<Profile>(json, Profile::class.java) }

    fun saveProfile(profile: Profile) {
        // Copies first name and email into their own keys before storing the profile JSON, so name
        // and email match the last saved profile and observeProfile emits the new one.
        name = profile.firstName
        email = profile.email

        sharedPreferences.setStringOrRemove("profile", Gson().toJson(profile))
    }

    /**
     * Prefixes a key with the vehicle id and a dot, e.g. 42 and missed_fillup_got_it give
     * 42.missed_fillup_got_it, so each vehicle gets its own entry.
     */
    fun vehicleKey(serverId: Long, key: String): String = serverId.toString() + "." + key

    companion object


}

