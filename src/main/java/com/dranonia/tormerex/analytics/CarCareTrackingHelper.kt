package com.dranonia.tormerex.analytics

import android.app.Application
import android.content.Context
import com.dranonia.core_analytics.AdobeAnalyticsManager
import com.dranonia.core_analytics.ApptentiveManager
import com.dranonia.core_analytics.tracking.TrackAction
import com.dranonia.core_analytics.tracking.TrackDepartment
import com.dranonia.core_analytics.tracking.TrackState
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.util.isManualBuild
import dagger.Lazy
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's tracking front: page views (states) and user actions go to Adobe with the app's
 * context data, and in-app events (the ones taking a Context) go to Apptentive.
 */
class CarCareTrackingHelper(
    private val application: Application,
    private val vehicleDatabase: VehicleDatabase,
) {
    lateinit var accountManager: Lazy<DranoniaAccountManager>

    private val adobe by lazy { AdobeAnalyticsManager.getOrCreateInstance(application) }
    private val apptentive by lazy { ApptentiveManager(false, application.isManualBuild) }

    /** Tracks a page view: [state] seen in [department], reached from [previousPage]. */
    @JvmOverloads
    fun trackState(state: String?, department: String, previousPage: String = "", contextData: Map<String, Any?>? = null) {
        val data = commonData(contextData)
        data["department"] = department
        data["previouspage"] = previousPage
        adobe.trackState(state, data)
    }

    @JvmOverloads
    fun trackState(state: TrackState, department: TrackDepartment, previousState: TrackState?, contextData: Map<String, Any?>? = null) =
        trackState(state.value, department.value, previousState?.value ?: "", contextData)

    /** Tracks a user action: [action] taken on [page] in [department]. */
    @JvmOverloads
    fun trackEvent(action: String?, page: String, department: String = "", contextData: Map<String, Any?>? = null) {
        val data = commonData(contextData)
        data["linkname"] = action
        data["linklocation"] = page
        data["department"] = department
        adobe.trackAction(action, data)
    }

    fun trackEvent(action: String?, page: String, contextData: Map<String, Any?>?) = trackEvent(action, page, "", contextData)

    /** Tracks an action with its own context data, with the tracked vehicle's data when [includeVehicle]. */
    fun trackEvent(action: String, contextData: Map<String, Any?>, includeVehicle: Boolean) {
        val data = commonData(contextData)
        if (includeVehicle) {
            data["vehicle"] = trackedVehicle
            data["vin"] = trackedVin
            data["priceavailable"] = priceAvailable
        }
        adobe.trackAction(action, data)
    }

    fun trackAction(action: TrackAction, state: TrackState, department: TrackDepartment) =
        trackEvent(action.value, state.value, department.value)

    /** Engages an in-app (Apptentive) event. */
    @JvmOverloads
    fun trackEvent(context: Context, event: String, customData: Map<String, Any?>? = null) {
        apptentive.engage(event, customData?.filterValues { it != null }?.mapValues { it.value!! })
    }

    /** Attributes sent with the next page view. */
    fun trackAttributes(attributes: Map<String, Any?>) {
        adobe.enqueueExtraData(attributes.filterValues { it != null }.map { it.key to it.value.toString() })
    }

    fun buildShopInfo(prefix: String, shopName: String?, shopId: Any?): String = "$prefix${shopName.orEmpty()} - ${shopId ?: ""}"

    fun createParam(intervalDescription: String?, trackingValue: String?): String =
        "${trackingValue.orEmpty()} - ${intervalDescription.orEmpty()}"

    fun eventName(notificationTitle: String?): String = "Notification - ${notificationTitle.orEmpty()}"

    /** "hidden" when the item is not shown, else whether it has data: "yes" or "no". */
    fun contextDataValue(hasData: Boolean, shown: Boolean): String = when {
        !shown -> "hidden"
        hasData -> "yes"
        else -> "no"
    }

    /** The account's creation date as MM/dd/yyyy. */
    fun getSignUpDate(): String =
        SimpleDateFormat("MM/dd/yyyy", Locale.US).format(accountManager.get().dranoniaAccount.creationDate)

    /** A page view of the onboarding flow, with the vehicle it is for. */
    @JvmOverloads
    fun trackView(
        state: String, department: String, previousPage: String, vehicle: Vehicle?, ymm: String?, verified: Boolean,
        extras: Map<String, Any?>? = null,
    ) = trackState(state, department, previousPage, vehicleData(vehicle, ymm, verified, extras))

    /** An action of the onboarding flow, with the vehicle it is for. */
    @JvmOverloads
    fun trackClick(
        action: String, page: String, department: String, previousPage: String, vehicle: Vehicle?, ymm: String?,
        verified: Boolean, extras: Map<String, Any?>? = null,
    ) = trackEvent(action, page, department, vehicleData(vehicle, ymm, verified, extras) + ("previouspage" to previousPage))

    private fun vehicleData(vehicle: Vehicle?, ymm: String?, verified: Boolean, extras: Map<String, Any?>?) =
        mapOf("vehicle" to ymm, "vin" to vehicle?.vin(), "emailverified" to verified.toString()) + extras.orEmpty()

    /** An appointment request or call to [shop] from the dashboard details or the next-due screen. */
    fun trackServiceShopAction(shop: ServiceShop, fromDashboardDetails: Boolean) {
        val appointment = shop.hasProfileLabel()
        trackEvent(
            if (appointment) "ScheduleAppointment" else "CallServiceShop",
            if (fromDashboardDetails) "Dashboard Details" else "Next Due Details",
            "Dashboard",
            mapOf("shopinfo" to buildShopInfo(if (appointment) "Appointment: " else "Called: ", shop.companyName(), shop.compCode())),
        )
    }

    /** The shop of a dashboard [event] as context data; the shop's distance too when [withDistance]. */
    fun shopTrackingData(event: DashboardEvent, shop: ServiceShop, withDistance: Boolean): Map<String, Any>? {
        val data = hashMapOf<String, Any>("shopinfo" to buildShopInfo("${event.type()?.trackingValue ?: ""}: ", shop.companyName(), shop.compCode()))
        if (withDistance) data["shopdistance"] = shop.distance()
        return data
    }

    fun formatCityState(city: String?, state: String?): String = listOfNotNull(city, state).joinToString(", ")
    fun formatZip(zip: String?): String = zip.orEmpty()

    private fun commonData(contextData: Map<String, Any?>?): HashMap<String, Any> {
        val data = HashMap<String, Any>()
        data["app"] = "App - Android"
        data["pagename"] = pageName?.ifEmpty { null }
        data["sourceid"] = sourceId
        data["subsource"] = subSource
        data["campaign"] = campaign
        data["tabname"] = tabName
        EventIdTracker.etId?.let { data["et_id"] = it }
        EventIdTracker.sId?.let { data["s_id"] = it }
        contextData?.forEach { (k, v) -> if (v != null) data[k] = v }
        return data
    }

    private operator fun HashMap<String, Any>.set(key: String, value: Any?) {
        if (value != null) put(key, value) else remove(key)
    }

    /** Ids a campaign link brought the user with, and the vehicle the user last opened. */
    object EventIdTracker {
        var etId: String? = null
            private set
        var sId: String? = null
            private set
        var title: String? = null
        var year: Int? = null
        var vin: String? = null

        fun setEtId(id: String) {
            etId = id
        }

        fun setSId(id: String) {
            sId = id
        }
    }

    companion object {
        private var pageName: String? = null
        private var sourceId: String? = null
        private var subSource: String? = null
        private var campaign: String? = null
        private var tabName: String? = null
        private var trackedVehicle: String? = null
        private var trackedVin: String? = null
        private var priceAvailable: Boolean? = null

        @JvmStatic
        fun setTrackedVehicle(vehicle: String?) {
            trackedVehicle = vehicle?.ifEmpty { null }
        }

        @JvmStatic
        fun setPageName(name: String?) {
            pageName = name
        }

        @JvmStatic
        fun setSourceId(id: String?) {
            sourceId = id
        }

        @JvmStatic
        fun setSubSource(source: String?) {
            subSource = source
        }

        @JvmStatic
        fun setCampaign(name: String?) {
            campaign = name
        }

        @JvmStatic
        fun setTabName(name: String?) {
            tabName = name
        }

        @JvmStatic
        fun setTrackedVin(vin: String?) {
            trackedVin = vin
        }

        @JvmStatic
        fun setPriceAvailable(available: Boolean?) {
            priceAvailable = available
        }
    }
}
