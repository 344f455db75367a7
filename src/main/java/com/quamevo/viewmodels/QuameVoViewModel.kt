/*
 * Holds the app's selected region and passes it to login, theming and country-name lookups. The
 * authenticator and prompt preferences are created on first use, while the analytics and tracking
 * helpers are built along with the view model. Login reads the region from the flow at call time,
 * so setRegion must run first for a new region to apply. Sign-up takes its region as an argument
 * instead.
 */
package com.quamevo.viewmodels

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.core_analytics.AdobeAnalyticsManager
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.util.region.Region
import com.dranonia.util.region.RegionDetector.defaultRegion
import com.quamevo.StringIds
import com.quamevo.StyleIds
import com.quamevo.utils.NotificationPromptPrefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

class QuameVoViewModel(
    private val application: Application
) : AndroidViewModel(application) {

    /**
     * Compose state read by createBrandedContext. It starts from the same default as the flow, but
     * setRegion writes only the flow, so the two are updated separately.
     */
    val regionState: MutableState<Region> = mutableStateOf(application.applicationContext.defaultRegion())

    private val _regionFlow: MutableStateFlow<Region> = MutableStateFlow(application.applicationContext.defaultRegion())
    val regionFlow: StateFlow<Region> = _regionFlow
    /**
     * Reads the flow's current value again on each access.
     */
    val region: Region
        get() = _regionFlow.value

    fun setRegion(value: Region) {
        _regionFlow.value = value
        Timber.d("Region set - $value")
    }

    val analyticsClient = AdobeAnalyticsManager.getOrCreateInstance(application)
    val eventLogger = FirebaseTrackingHelper(application)

    /**
     * Built on first access, so no authenticator exists until a login, sign-up or reset call.
     */
    val auth0Authenticator by lazy { Auth0Authenticator(application.applicationContext) }

    val settings by lazy { NotificationPromptPrefs(application.applicationContext) }

    fun login(activity: Activity, onSuccess: (Boolean) -> Unit, onFail: ((String) -> Unit)? = null) {
        // Passes the flow's region as it stands at this moment, and onFail may be null.
        auth0Authenticator.login(activity, region, onSuccess, onFail)
    }

    /**
     * Signs up in the given region; the stored region is left unchanged.
     */
    fun loginForRegion(activity: Activity, region: Region, onSuccess: (Boolean) -> Unit, onFail: (String) -> Unit) {
        auth0Authenticator.signUp(activity, region, onSuccess, onFail)
    }

    fun resetPassword(email: String, onSuccess: () -> Unit, onFail: (String) -> Unit) {
        auth0Authenticator.resetPassword(email, onSuccess, onFail)
    }

    /**
     * @return is true if the user has not previously given permission to send notifications and we have not previously attempted to prompt for notifications
     */
    fun hasNotificationPermission(): Boolean =
        ContextCompat.checkSelfPermission(application.applicationContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED && settings.shouldShowNotificationPrompt()

    /**
     * Stores the prompt state through the same preferences object that hasNotificationPermission
     * consults after its permission check.
     */
    fun setShowPrompt(shouldShowPrompt: Boolean) {
        settings.updatePromptState(shouldShowPrompt)
    }

    /**
     * Wraps the given context in the brand theme matching the current region.
     */
    fun createBrandedContext(context: Context): ContextThemeWrapper {
        // This when must cover every case, and Region has just US and CA here, so a new region
        // fails to compile until it gets a style here and a country-name string below.
        return ContextThemeWrapper(
            context,
            when (regionState.value) {
                Region.US -> StyleIds.Dranonia
                Region.CA -> StyleIds.DranoniaCanada
            }
        )
    }

    @StringRes
    fun getCountryNameRes(region: Region): Int {
        // Uses the region passed in rather than the stored one, so it can label any region; for
        // example, CA gives country_name_ca.
        return when (region) {
            Region.US -> StringIds.country_name_us
            Region.CA -> StringIds.country_name_ca
        }
    }
}
