package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.common.features.preferences.PreferencesStore

/**
 * Returns [RuleResult.PROPAGATE_STOP] while the stored screen number is 0 (or absent),
 * [RuleResult.EVALUATE] otherwise.
 */
class ScreenNumberEvaluator(private val preferencesStore: PreferencesStore) : () -> RuleResult {

    override fun invoke(): RuleResult {
        return when {
            // Any non-zero value, including a negative one, leads to EVALUATE.
            preferencesStore.getInt(PreferencesKey.SCREEN_NUMBER, 0) == 0 ->  RuleResult.PROPAGATE_STOP
            else -> RuleResult.EVALUATE
        }
    }
}
