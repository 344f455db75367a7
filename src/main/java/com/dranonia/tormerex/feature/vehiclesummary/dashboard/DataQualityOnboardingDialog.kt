/*
 * Shows a non-cancelable bottom sheet that introduces data quality for one vehicle. The vehicle
 * travels in the fragment arguments and is read into a field in onCreateDialog. onCreateView then
 * wires the close button to an optional confirm callback and the get-started button to open
 * DataQualityActivity. Both buttons dismiss the sheet first.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogDataQualityOnboardingGetStartedBinding
import com.dranonia.tormerex.dataquality.DataQualityActivity
import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment
import com.dranonia.util.view.AccessibilityUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class DataQualityOnboardingDialog : BaseBottomSheetFragment() {

    companion object {
        /**
         * The vehicle is serialized into the arguments so it survives re-creation; the confirm
         * callback is set separately through setOnConfirm.
         */
        fun newInstance(vehicle: Vehicle): DataQualityOnboardingDialog =
            DataQualityOnboardingDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("vehicle", vehicle)
                }
            }
    }

    private val binding: DialogDataQualityOnboardingGetStartedBinding by lazy { createBinding() }
    /**
     * Assigned in onCreateDialog; the click handlers read it, so they rely on that step having
     * run.
     */
    private lateinit var vehicle: Vehicle
    /**
     * Held only in memory; after re-creation it is null, and the close button then just dismisses.
     */
    private var onConfirm: (() -> Unit)? = null

    private fun createBinding(): DialogDataQualityOnboardingGetStartedBinding {
        return DialogDataQualityOnboardingGetStartedBinding.inflate(layoutInflater)
    }

    private fun onConfirmClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        onConfirm?.invoke()
        dismiss()
    }

    /**
     * Dismisses before starting the activity, converting the stored vehicle with fromAutoValue for
     * DataQualityActivity.createIntent.
     */
    private fun onDataQualityClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()

        val context = requireContext()
        val vehicle = vehicle

        val appVehicle = com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)
        startActivity(DataQualityActivity.createIntent(context, appVehicle, true))
    }

    private fun setupAccessibility() {
        //Manually set the content description for the touch outside area
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.apply {
            contentDescription = context.getString(R.string.touch_outside_view)
        }

        with(binding) {
            // Announces the close control to accessibility services as a button.
            AccessibilityUtils.setAccessibilityDelegate(ddqogsCloseBtn) { info ->
                info.className = Button::class.java.name
            }
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setOnConfirm(action: () -> Unit): DataQualityOnboardingDialog {
        onConfirm = action
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // Missing arguments fail here with an IllegalArgumentException rather than later at the
        // lateinit field.
        val args = arguments
            ?: throw IllegalArgumentException(
                "DataQualityOnboardingGetStartedBottomDialog requires vehicle as an argument"
            )
        vehicle = args.getSerializable("vehicle") as Vehicle

        val dialog = BottomSheetDialog(
            requireContext(),
            R.style.TransparentBottomSheetDialogTheme
        )
        dialog.setContentView(R.layout.dialog_data_quality_onboarding_get_started)
        binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val b = binding

        b.ddqogsCloseBtn.setOnClickListener(::onConfirmClicked)
        b.ddqogsGetStartedBtn.setOnClickListener(::onDataQualityClicked)
        // Back presses and outside touches do not dismiss the sheet; only the two buttons do.
        isCancelable = false

        setupAccessibility()

        return b.root
    }

    override fun getTheme(): Int {
        return R.style.Theme_TormeRex
    }
}
