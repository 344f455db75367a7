/*
 * Holds the add-info flow's progress counters and button flags as mutable fields, and copies four
 * of them into and back out of an Android Bundle so they survive recreation. restoreState expects
 * a bundle that saveState wrote.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo

import android.os.Bundle

data class TireMainStateModel(
        var progress: Int = 0,
        var maxProgress: Int = 0,
        var nextBtnEnabled: Boolean = false,
        var backBtnVisible: Boolean = false,
        var skipBtnVisible: Boolean = false) {

    /**
     * Missing keys read back as 0 or false, the Bundle defaults. maxProgress is not read here, so
     * it keeps whatever value this instance already holds.
     */
    fun restoreState(bundle: Bundle) {
        progress = bundle.getInt(BUNDLE_PROGRESS_STATE)
        nextBtnEnabled = bundle.getBoolean(BUNDLE_NEXT_BTN_SELECTED)
        backBtnVisible = bundle.getBoolean(BUNDLE_BACK_BTN_SELECTED)
        skipBtnVisible = bundle.getBoolean(BUNDLE_SKIP_BTN_SELECTED)
    }

    fun saveState(bundle: Bundle) {
        bundle.apply {
            putInt(BUNDLE_PROGRESS_STATE, progress)
            putBoolean(BUNDLE_NEXT_BTN_SELECTED, nextBtnEnabled)
            putBoolean(BUNDLE_BACK_BTN_SELECTED, backBtnVisible)
            putBoolean(BUNDLE_SKIP_BTN_SELECTED, skipBtnVisible)
        }
    }

    /**
     * The keys are private and distinct, so the four values never overwrite one another in a
     * shared bundle.
     */
    companion object {
        private const val BUNDLE_PROGRESS_STATE = "bundle_progress_state"
        private const val BUNDLE_NEXT_BTN_SELECTED = "bundle_next_btn_selected"
        private const val BUNDLE_BACK_BTN_SELECTED = "bundle_back_btn_selected"
        private const val BUNDLE_SKIP_BTN_SELECTED = "bundle_skip_btn_selected"
    }
}
