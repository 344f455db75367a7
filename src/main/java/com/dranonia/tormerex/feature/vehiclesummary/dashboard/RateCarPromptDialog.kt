/*
 * Builds a bottom-sheet prompt for one vehicle from a binding created on first use. newInstance
 * stores the vehicle in the arguments and keeps the rate action and a thumbnail loader as
 * in-memory lambdas. onCreateDialog injects settings before the sheet exists. onCreateView wires
 * the three buttons, sets the review label, applies accessibility roles and runs the loader. The
 * later and rate buttons write per-vehicle state to Settings before dismissing.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.RateCarPromptBinding
import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment
import com.dranonia.tormerex.service.VehiclePhotoCache
import com.dranonia.tormerex.util.Settings
import com.dranonia.util.view.AccessibilityUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.android.support.AndroidSupportInjection
import android.app.Dialog
import javax.inject.Inject

/**
 * Prompt to rate a vehicle. Later records when it was shown, rate clears the reminder and sets the
 * rated flag, and close only dismisses. The vehicle is kept in the arguments, so a re-created
 * prompt shows it again.
 */
class RateCarPromptDialog : BaseBottomSheetFragment() {

    companion object {
        fun newInstance(
            vehicle: Vehicle,
            photoCache: VehiclePhotoCache,
            rateCarClick: () -> Unit
        ): RateCarPromptDialog = RateCarPromptDialog().apply {
            this.rateCarClick = rateCarClick
            arguments = Bundle().apply { putSerializable("vehicle", vehicle) }
            // The loader reaches binding lazily, so it targets the same views onCreateView
            // returns; it picks the cached thumbnail by vehicle id, with a placeholder drawable.
            imageLoader = {
                photoCache.loadThumbnail(
                    binding.vehiclePhoto, vehicle.id(), R.drawable.ic_upload_photo
                )
            }
        }
    }

    private val binding: RateCarPromptBinding by lazy { createBinding() }

    /**
     * Kept only in memory, like rateCarClick. If the fragment is recreated these are null: the
     * layout's photo stays and rate does not run the caller's action.
     */
    private var imageLoader: (() -> Unit)? = null
    @Inject
    lateinit var settings: Settings
    @Inject
    lateinit var vehicleDataStore: VehicleStore
    /**
     * Read from the arguments on every access; requireArguments throws if the fragment was built
     * without them.
     */
    private val vehicle: Vehicle get() = requireArguments().getSerializable("vehicle") as Vehicle
    private var rateCarClick: (() -> Unit)? = null

    private fun createBinding(): RateCarPromptBinding {
        return RateCarPromptBinding.inflate(layoutInflater)
    }

    private fun setupAccessibility() {
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.apply {
            contentDescription = context.getString(R.string.touch_outside_view)
        }

        with(binding) {
            // Each button is announced as a Button, and close also gets a description built from
            // the title.
            AccessibilityUtils.setAccessibilityDelegate(laterButton, ::setLaterButtonRole)
            AccessibilityUtils.setAccessibilityDelegate(rateButton, ::setRateButtonRole)
            AccessibilityUtils.setAccessibilityDelegate(closeButton, ::setCloseButtonInfo)
        }
    }

    private fun setLaterButtonRole(info: AccessibilityNodeInfoCompat){
        info.apply {
            className = Button::class.java.name
        }
    }

    private fun setRateButtonRole(info: AccessibilityNodeInfoCompat){
        info.apply {
            className = Button::class.java.name
        }
    }

    private fun setCloseButtonInfo(info: AccessibilityNodeInfoCompat){
        info.apply {
            // Built when accessibility queries the node, so it uses the title text shown at that
            // moment.
            contentDescription = "${getString(R.string.btn_close)} ${binding.title.text} ${getString(R.string.content_desc_window)}"
            className = Button::class.java.name
        }
    }

    /**
     * Keeps one entry per vehicle id in the shown-reminder list. Example: list (A, 100) at time
     * 200 for A becomes (A, 200); for B it becomes (A, 100), (B, 200). The list is assigned back
     * so the setter receives the change.
     */
    private fun saveReviewPromptTime(vehicle: Vehicle) {
        val vehicleId = vehicle.id()
        val vehicleTimeRecord = settings.vehiclesShownRateVehicleReminder
        val ids = vehicleTimeRecord.map { it.first }
        val containsVehicle = ids.contains(vehicleId)
        val time = System.currentTimeMillis()

        if (containsVehicle) {
            val index = vehicleTimeRecord.indexOfFirst { it.first == vehicleId }
            vehicleTimeRecord[index] = Pair(vehicleId, time)
        } else {
            vehicleTimeRecord.add(Pair(vehicleId, time))
        }

        settings.vehiclesShownRateVehicleReminder = vehicleTimeRecord
    }

    private fun onReviewLaterClick(@Suppress("UNUSED_PARAMETER") view: View) {
        saveReviewPromptTime(vehicle)
        dismiss()
    }

    private fun onRateClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Settings are updated before the dismiss call, and the caller's action runs last, after
        // it.
        settings.removeVehicleRateReminder(vehicle.id())
        settings.addRateYourCarFlag(vehicle.id())
        dismiss()
        rateCarClick?.invoke()
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injected here, before the sheet is built, so settings is set by the time any button can
        // be pressed.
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
    ): View = with(binding) {
        laterButton.setOnClickListener(::onReviewLaterClick)
        rateButton.setOnClickListener(::onRateClick)
        closeButton.setOnClickListener(::onCloseClick)
        reviewCar.text = vehicle.getTitleWithServiceType()

        setupAccessibility()

        // Runs once the binding views exist, so the loader writes into the photo view that this
        // method returns.
        imageLoader?.invoke()

        root
    }

    override fun getTheme(): Int {
        return R.style.Theme_TormeRex
    }

}
