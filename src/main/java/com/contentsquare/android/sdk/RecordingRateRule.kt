/*
 * Decides whether session recording starts by comparing a random draw kept in preferences against
 * the remote rule's sampling rate, scaled to a percentage. The draw is redrawn and stored only
 * when none exists or on the first view, so later views reuse the same draw. evaluateRecordingRate
 * wraps this as a named RuleResult step that stops when no rule is configured.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.logging.CsLogger
import com.contentsquare.android.common.features.preferences.PreferencesKey
import com.contentsquare.android.common.features.preferences.PreferencesStore
import kotlin.math.roundToInt

/**
 * Stored marker meaning no draw has been saved yet.
 */
private const val NO_RECORDING_RATE_VALUE = -1
private const val MAX_RECORDING_RATE = 100

private val logger = CsLogger("RecordingRateRule")

internal fun isSampledForRecording(
    preferenceStore: PreferencesStore,
    rule: AppRuleDefinition,
    randomGenerator: RandomGenerator,
    isFirstView: Boolean,
): Boolean {
    // at this point we know there is a rule
    val recordingRate = (rule.sampling().rate() * 100).roundToInt()

    var csRecordingRate = preferenceStore.getInt(PreferencesKey.RECORDING_RATE, NO_RECORDING_RATE_VALUE)
    if (csRecordingRate == NO_RECORDING_RATE_VALUE || isFirstView) {
        csRecordingRate = randomGenerator.nextInt(MAX_RECORDING_RATE)
        preferenceStore.putInt(PreferencesKey.RECORDING_RATE, csRecordingRate)
    }
    // With a sampling rate of 0.25, recordingRate is 25, so a stored draw of 24 records and 25
    // does not.
    val shouldRecord = csRecordingRate < recordingRate
    logger.debug("recordingRate = $recordingRate, randomSegmentSample = $csRecordingRate," + "isDrawnForSessionReplayRecording = $shouldRecord")
    return shouldRecord
}

internal fun RuleResult.evaluateRecordingRate(
    configuration: RemoteConfigProvider,
    preferenceStore: PreferencesStore,
    randomGenerator: RandomGenerator,
    isFirstView: Boolean,
): RuleResult {
    return evaluate("RecordingRateRule") {
        val rule = configuration.appRules?.container?.definition
        if (rule != null && isSampledForRecording(preferenceStore, rule, randomGenerator, isFirstView)) {
            RuleResult.PROPAGATE_START
        } else {
            RuleResult.PROPAGATE_STOP
        }
    }
}
