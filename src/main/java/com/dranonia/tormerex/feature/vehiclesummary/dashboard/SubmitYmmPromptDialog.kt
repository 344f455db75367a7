/*
 * Shows a bottom sheet asking the user to rate a vehicle, with Later, Rate and Close choices.
 * getInstance stores the vehicle, a deferred photo loader and the rate callback in plain fields
 * rather than arguments, so the dialog must be built through it. onCreateDialog injects Settings
 * before any click handler can read it. onCreateView then wires the buttons, shows the vehicle
 * name and runs the photo loader. Later records a per-vehicle postpone time in Settings, Rate
 * marks the vehicle as rated and the prompt as done before calling back, and Close only dismisses.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import com.dranonia.database.util.RxDbHelper
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.RateCarPromptBinding
import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment
import com.dranonia.tormerex.service.VehiclePhotoCache
import com.dranonia.tormerex.util.Settings
import com.dranonia.util.view.AccessibilityUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SubmitYmmPromptDialog: BaseBottomSheetFragment() {
    private lateinit var vehicle: Vehicle
    /**
     * Set in getInstance but run only from onCreateView, so the binding's photo view already
     * exists when it is used.
     */
    private lateinit var imageLoader: () -> Unit
    private lateinit var rateCarClick:  () -> Unit

    @Inject lateinit var rxDbHelper: RxDbHelper
    @Inject lateinit var settings: Settings

    private val binding: RateCarPromptBinding by lazy {
        RateCarPromptBinding.inflate(layoutInflater)
    }

    companion object {
        fun getInstance(
            vehicle: Vehicle,
            photoCache: VehiclePhotoCache,
            rateCarClick: () -> Unit
        ): SubmitYmmPromptDialog {
            return SubmitYmmPromptDialog().apply {
                // Captures photoCache and the vehicle id; the binding is read only when the lambda
                // is invoked.
                imageLoader = {
                    photoCache.loadPhoto(
                        binding.promptYmmReviewVehiclePhoto,
                        vehicle.id(),
                        R.drawable.ic_upload_photo
                    )
                }
                this.rateCarClick = rateCarClick
                this.vehicle = vehicle
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fills the @Inject fields here, ahead of onCreateView and every click handler that uses
        // settings.
        AndroidSupportInjection.inject(this)

        return BottomSheetDialog(requireContext()).apply {
            setTitle(getString(R.string.prompt_ymm_review_title))
            binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        with(binding) {
            promptYmmReviewLaterButton.setOnClickListener(::onReviewLaterClicked)
            promptYmmReviewRateButton.setOnClickListener(::onRateCarClicked)
            promptYmmReviewCloseButton.setOnClickListener(::onCloseClicked)
            promptYmmReviewVehicleName.text = vehicle.displayName()

            setAccessibilityDelegates()
            // Loads the photo into the freshly inflated binding before the root view is returned.
            imageLoader.invoke()
            return root
        }
    }

    private fun onReviewLaterClicked(view: View) {
        updatePromptTimestamp(vehicle)
        dismiss()
    }

    private fun onRateCarClicked(view: View) {
        // Both flags are keyed by the vehicle id and are written before the sheet closes.
        settings.markYmmReviewRated(vehicle.id())
        settings.markYmmReviewPromptDone(vehicle.id())

        dismiss()

        // The caller's action runs after dismiss has been requested.
        rateCarClick()
    }

    private fun onCloseClicked(view: View) {
        // Unlike Later, this stores no timestamp in Settings.
        dismiss()
    }

    /**
     * List of pairs: vehicle id -> time the prompt was last postponed.
     */
    private fun updatePromptTimestamp(vehicle: Vehicle) {
        val id = vehicle.id()
        val vehiclePromptTimes = settings.getYmmPromptTimes()

        // Finds the first pair for this id. For example, with [(3,t1),(7,t2)] and id 7 the index
        // is 1, while id 9 gives -1.
        val vehicleMatchIndex =
            vehiclePromptTimes.firstOrNull { it.first == id }?.let {
                vehiclePromptTimes.indexOf(it)
            } ?: -1

        val newTime = System.currentTimeMillis()

        // A new id is appended; an existing one has its first entry replaced, so [(3,t1),(7,t2)]
        // becomes [(3,t1),(7,now)]. Both paths change the list returned by getYmmPromptTimes in
        // place.
        if (vehicleMatchIndex == -1) {
            vehiclePromptTimes += Pair(id, newTime)
        } else {
            vehiclePromptTimes[vehicleMatchIndex] = Pair(id, newTime)
        }

        // The whole updated list is written back to Settings.
        settings.setYmmPromptTimes(vehiclePromptTimes)
    }

    override fun getTheme(): Int {
        return R.style.Theme_TormeRex
    }

    private fun setAccessibilityDelegates() {
        // Gives the sheet's outside-touch area a spoken description; it is skipped when the dialog
        // or view is missing.
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.apply {
            contentDescription = context.getString(R.string.touch_outside_view)
        }
        AccessibilityUtils.setAccessibilityDelegate(binding.promptYmmReviewLaterButton) {
            it.setClassName(Button::class.java.name)
        }

        AccessibilityUtils.setAccessibilityDelegate(binding.promptYmmReviewRateButton) {
            it.setClassName(Button::class.java.name)
        }

        AccessibilityUtils.setAccessibilityDelegate(binding.promptYmmReviewCloseButton) {
            with(binding) {
                // Built from the close label, the prompt title's current text and the window word,
                // joined by single spaces.
                val closeDescription = "${getString(R.string.btn_close)} ${promptYmmReviewTitle.text} ${getString(R.string.content_desc_window)}"
                it.setContentDescription(closeDescription)
                it.setClassName(Button::class.java.name)
            }
        }
    }
}
