/*
 * Asks whether the user still owns one vehicle, in a dialog that cannot be cancelled, and reports
 * the answer as an OwnedVehicleEvent. newInstance puts the vehicle in the arguments, and
 * onCreateDialog reads it before building the header and the two buttons. Each button tracks an
 * analytics event, passes an event with true for own or false for sold to the setOnSubmitted
 * callback, and then dismisses the dialog.
 */
package com.dranonia.tormerex.feature.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogSingleOwnershipCheckBinding
import com.dranonia.tormerex.feature.common.event.OwnedVehicleEvent
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

class SingleVehicleOwnershipDialog : BaseDialogFragment() {

    /**
     * Assigned at the start of onCreateDialog, before any button listener that reads it can run.
     */
    private lateinit var vehicle: Vehicle
    private var onSubmitted: ((OwnedVehicleEvent) -> Unit)? = null

    companion object {
        private const val EXTRA_VEHICLE = "EXTRA_VEHICLE"

        fun newInstance(
            vehicle: Vehicle
        ): SingleVehicleOwnershipDialog = SingleVehicleOwnershipDialog().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_VEHICLE, vehicle)
            }
        }
    }

    private fun onOwnedClick(view: View) {
        carCareTrackingHelper.trackEvent("COO - Own", "Change of Ownership Pop Up", "User Input")
        onSubmitted?.invoke(OwnedVehicleEvent(true, vehicle))
        dismiss()
    }

    private fun onNotOwnedClick(view: View) {
        carCareTrackingHelper.trackEvent("COO - Sold", "Change of Ownership Pop Up", "User Input")
        onSubmitted?.invoke(OwnedVehicleEvent(false, vehicle))
        dismiss()
    }

    fun setOnSubmitted(submittedAction: (OwnedVehicleEvent) -> Unit) =
        apply { onSubmitted = submittedAction }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Throws if the arguments lack EXTRA_VEHICLE, so the dialog must be built with
        // newInstance.
        vehicle = arguments?.getParcelable(EXTRA_VEHICLE)!!
        val binding = DialogSingleOwnershipCheckBinding.inflate(layoutInflater).apply {
            // The header string is formatted with the vehicle's displayTitle as its argument.
            headerText.text = context?.getString(R.string.ownership_single_header, vehicle.displayTitle)
            singleCOOOwnButton.setOnClickListener {
                onOwnedClick(it)
            }
            singleCOODeleteButton.setOnClickListener {
                onNotOwnedClick(it)
            }
        }

        val dialog = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        // With isCancelable false and outside touches ignored, the own and delete buttons are the
        // only ways to close the dialog.
        isCancelable = false
        return dialog
    }
}
