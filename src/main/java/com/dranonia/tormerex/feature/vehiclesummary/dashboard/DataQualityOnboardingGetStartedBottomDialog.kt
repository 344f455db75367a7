/*
 * Shows a non-cancelable onboarding bottom sheet for one vehicle and routes the user either to a
 * caller-supplied callback or to the data-quality screen. The vehicle travels through the argument
 * bundle built by newInstance, and onCreateDialog reads it back, so it also survives re-creation.
 * The optional callback is attached afterwards with setGetStartedAction and lives only in memory.
 * onCreateView wires the two buttons and the accessibility hints onto the lazily created binding;
 * both handlers dismiss the sheet.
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

class DataQualityOnboardingGetStartedBottomDialog : BaseBottomSheetFragment() {

    /**
     * Inflated on first access and reused afterwards, so onCreateDialog and onCreateView work on
     * the same view tree.
     */
    private val binding: DialogDataQualityOnboardingGetStartedBinding by lazy { DialogDataQualityOnboardingGetStartedBinding.inflate(layoutInflater) }
    private lateinit var vehicle: Vehicle
    /**
     * Null until setGetStartedAction is called; while null, the close button only dismisses.
     */
    private var getStartedAction: (() -> Unit)? = null

    /**
     * Returns this so the call can be chained directly after newInstance.
     */
    fun setGetStartedAction(action: () -> Unit): DataQualityOnboardingGetStartedBottomDialog {
        getStartedAction = action
        return this
    }

    companion object {
        fun newInstance(vehicle: Vehicle): DataQualityOnboardingGetStartedBottomDialog {
            val dialog = DataQualityOnboardingGetStartedBottomDialog()

            val args = Bundle()
            // Stored as a Serializable in the arguments, so a re-created fragment can read the
            // vehicle again.
            args.putSerializable("vehicle", vehicle)
            dialog.arguments = args

            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        // Missing arguments throw IllegalArgumentException; a bundle without the key fails the
        // cast of null to Vehicle.
        arguments?.let {
            vehicle = it.getSerializable("vehicle") as Vehicle
        } ?: throw IllegalArgumentException("DataQualityOnboardingGetStartedBottomDialog requires vehicle as an argument")

        val dialog = BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetDialogTheme)
        dialog.setContentView(R.layout.dialog_data_quality_onboarding_get_started)
        binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        with(binding) {
            ddqogsCloseBtn.setOnClickListener(::onGetStartedClicked)
            ddqogsGetStartedBtn.setOnClickListener(::onOpenDataQualityClicked)
            // With cancel disabled, back presses and outside taps do not close the sheet; only the
            // two buttons do.
            isCancelable = false
            setAccessibilityDelegates()
            return root
        }
    }

    private fun onGetStartedClicked(view: View) {
        getStartedAction?.invoke()
        dismiss()
    }

    private fun onOpenDataQualityClicked(view: View) {
        dismiss()
        // The intent takes the Kotlin Vehicle entity, so the stored AutoValue vehicle is converted
        // first.
        startActivity(
            DataQualityActivity.createIntent(
                requireContext(),
                com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle),
                true
            )
        )
    }

    override fun getTheme(): Int {
        return R.style.Theme_TormeRex
    }

    private fun setAccessibilityDelegates() {
        // Labels the bottom sheet's outside-touch area for screen readers; nothing happens if the
        // dialog or that view is absent.
        dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.apply {
            contentDescription = context.getString(R.string.touch_outside_view)
        }

        // Makes accessibility services announce the close control as a Button.
        AccessibilityUtils.setAccessibilityDelegate(binding.ddqogsCloseBtn) {
            it.setClassName(Button::class.java.name)
        }
    }
}
