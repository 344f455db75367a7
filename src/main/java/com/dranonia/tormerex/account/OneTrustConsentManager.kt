/*
 * Wraps the OneTrust headless SDK. Construction registers a listener that only logs events.
 * startSdk reads the app id from a bundled properties asset, starts the SDK asynchronously and
 * stores the raw response in settings as OneTrustData. saveConsent turns a numeric status into an
 * accept-all or reject-all save in the SDK. It then turns Firebase analytics collection and
 * Contentsquare tracking on or off to match, and persists the flag that isConsentEnabled reads.
 * isConsentEnabled consults only settings, so it reflects the last choice saved through this
 * class, not live SDK state.
 */
package com.dranonia.tormerex.account

import android.content.Context
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.tormerex.util.Settings
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.onetrust.otpublishers.headless.Public.Response.OTResponse
import timber.log.Timber
import java.io.IOException
import java.util.Properties

class OneTrustConsentManager (
    private val context: Context,
    private val settings: Settings,
    private val firebaseTrackingHelper: FirebaseTrackingHelper
) : ConsentHandler {

    /**
     * The instance is built from the given context; init attaches the listener before any startSdk
     * call can run.
     */
    private var oneTrustSdk = OTPublishersHeadlessSDK(context)

    init {
        oneTrustSdk.addEventListener(createEventListener())
    }

    override fun startSdk() {
        // The result arrives through the callback. On success, the response string replaces
        // settings.oneTrustData, which OneTrustData.parsePrivacyData later turns into texts and
        // categories.
        oneTrustSdk.startSDK(DOMAIN_URL, getAppId(), LANGUAGE, createSdkParams(), object : OTCallback {
            override fun onSuccess(otResponse: OTResponse) {
                Timber.d("One Trust Success: $otResponse")
                // When responseData is null, any previously stored oneTrustData stays as it was
                // and only a log line is written.
                otResponse.responseData?.let {
                    settings.oneTrustData = OneTrustData(it)
                } ?: Timber.d("One Trust response object was null")
            }

            // Failure only logs, so settings keep whatever was stored before.
            override fun onFailure(otResponse: OTResponse) {
                Timber.d("One Trust Failure: $otResponse")
            }
        })
    }

    /**
     * Reads the flag written by handleConsent; the SDK itself is not asked.
     */
    override fun isConsentEnabled(): Boolean = settings.isOneTrustConsentGiven

    // 0: accept all, 1: reject all, -1: consent not collected; other values are ignored
    override fun saveConsent(consentStatus: Int) {
        // The SDK save runs before handleConsent, so trackers change only after the SDK call
        // returns. For -1 or any value other than 0 and 1, nothing is saved and nothing changes.
        when(consentStatus){
            0 -> {
                oneTrustSdk.saveConsent(OT_ACCEPT_ALL)
                handleConsent(true)
            }
            1 -> {
                oneTrustSdk.saveConsent(OT_REJECT_ALL)
                handleConsent(false)
            }
            -1 -> Timber.d("Consent not collected or OneTrust Sdk was not initialized")
        }
    }

    /**
     * Loads the onetrust.properties asset and returns its APP_ID_PROD entry. Only IOException is
     * caught; in that case the error is logged and an empty string is returned.
     */
    private fun getAppId(): String {
        return try {
            val appConfig = Properties()
            val input = context.assets.open(APP_CONFIG_FILE)
            // use closes the asset stream even if load throws.
            input.use { appConfig.load(it) }
            appConfig[APP_ID_KEY] as String
        } catch (e: IOException) {
            Timber.e(e, "Could not retrieve ONE Trust Properties")
            ""
        }
    }

    private fun createEventListener(): OTEventListener = ConsentEventListener()

    /**
     * Builds SDK params that request profile creation, passed as the string "true".
     */
    private fun createSdkParams(): OTSdkParams = OTSdkParams.SdkParamsBuilder.newInstance()
        .shouldCreateProfile("true")
        .build()

    /**
     * Applies one choice to both trackers, then persists it. For example, false disables Firebase
     * collection, opts Contentsquare out and stores false.
     */
    private fun handleConsent(consentGiven: Boolean) {
        Timber.d("OneTrust conset is given: $consentGiven")
        firebaseTrackingHelper.isAnalyticsCollectionEnabled = consentGiven
        if (consentGiven) {
            // Contentsquare is started and opted in only when consent is given, always with the
            // application context.
            com.contentsquare.android.Contentsquare.start(context.applicationContext)
            com.contentsquare.android.Contentsquare.optIn(context.applicationContext)
        } else {
            com.contentsquare.android.Contentsquare.optOut(context.applicationContext)
        }
        settings.setOneTrustConsentGiven(consentGiven)
    }

    /**
     * Each callback either logs its own name or does nothing; none of them saves consent, which
     * changes only through saveConsent.
     */
    class ConsentEventListener : OTEventListener() {

        override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {
            Timber.d("onVendorListVendorConsentChanged")
        }
        override fun allSDKViewsDismissed(value: String?) {
            Timber.d("allSDKViewsDismissed")
        }
        override fun onVendorConfirmChoices() {
            Timber.d("onVendorConfirmChoices")
        }
        override fun onPreferenceCenterConfirmChoices() {
            Timber.d("onPreferenceCenterConfirmChoices")
        }
        override fun onShowVendorList() {
        }
        override fun onBannerClickedAcceptAll() {
        }
        override fun onShowPreferenceCenter() {
            Timber.d("onShowPreferenceCenter")
        }
        override fun onHideBanner() {
        }

        override fun onShowBanner() {
        }

        override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, status: Int) {
            Timber.d("onVendorListVendorLegitimateInterestChanged")
        }

        override fun onPreferenceCenterRejectAll() {
            Timber.d("onPreferenceCenterRejectAll")
        }

        override fun onPreferenceCenterAcceptAll() {
            Timber.d("onPreferenceCenterAcceptAll")
        }

        override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {
            Timber.d("onPreferenceCenterPurposeConsentChanged")
        }

        override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, status: Int) {
            Timber.d("onPreferenceCenterPurposeLegitimateInterestChanged")
        }

        override fun onHideVendorList() {
        }

        override fun onHidePreferenceCenter() {
            Timber.d("onHidePreferenceCenter")
        }

        override fun onBannerClickedRejectAll() {
        }
    }

    companion object {
        private const val DOMAIN_URL = "cdn.cookielaw.org"
        private const val APP_CONFIG_FILE = "onetrust.properties"
        private const val APP_ID_KEY = "APP_ID_PROD"
        private const val LANGUAGE = "EN"
        /**
         * The two labels passed to the SDK's saveConsent for accept-all and reject-all.
         */
        private const val OT_ACCEPT_ALL = "Preference Center - Allow All"
        private const val OT_REJECT_ALL = "Preference Center - Reject All"
    }
}
