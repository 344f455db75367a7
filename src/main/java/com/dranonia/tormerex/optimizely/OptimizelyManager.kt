package com.dranonia.tormerex.optimizely

import android.content.Context
import com.dranonia.tormerex.account.DranoniaAccountManager
import timber.log.Timber

/**
 * The app's experiment client for one Optimizely user id. No experiment datafile is bundled, so a
 * user sees an experiment's default until a variation is forced for it (the debug menu does this);
 * forced variations are kept across launches. Conversion events are logged.
 */
class OptimizelyManager(
    context: Context,
    private val accountManager: DranoniaAccountManager,
    val userId: String,
) {
    private val forcedVariations = context.getSharedPreferences("optimizely_forced_variations", Context.MODE_PRIVATE)

    var isInitialized = false
        private set

    fun initialize() {
        isInitialized = true
        Timber.d("Optimizely initialized for user $userId")
    }

    /** The variation key this user gets in [experimentKey], or null when the user is not in it. */
    fun getVariation(experimentKey: String): String? = forcedVariations.getString(experimentKey, null)

    /** Forces [variationKey] for this user in [experimentKey]; null removes the forced variation. */
    fun setForcedVariation(experimentKey: String, variationKey: String?) {
        forcedVariations.edit().apply {
            if (variationKey == null) remove(experimentKey) else putString(experimentKey, variationKey)
        }.apply()
    }

    fun isFeatureEnabled(featureKey: String): Boolean = getVariation(featureKey) == FEATURE_ON

    /** Records a conversion event for the experiments this user is in. */
    @JvmOverloads
    fun trackEvent(eventKey: String, category: String? = null) {
        Timber.d("Optimizely event $eventKey${category?.let { " ($it)" } ?: ""} for user $userId")
    }

    companion object {
        const val FEATURE_ON = "on"
    }
}
