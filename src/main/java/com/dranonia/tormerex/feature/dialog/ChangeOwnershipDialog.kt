/*
 * Shows a dialog that cannot be cancelled, listing several vehicles so the user can mark each one
 * as owned or sold, and hands the answers back to the caller. newInstance puts the vehicles in the
 * fragment arguments. onCreateDialog reads them, builds a VehicleEventAdapter from them and wires
 * the update button. On submit, each adapter item produces one tracking event, then the whole list
 * goes to the callback registered with setOnSubmitted and the dialog dismisses itself.
 */
package com.dranonia.tormerex.feature.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.DialogMultipleOwnershipCheckBinding
import com.dranonia.tormerex.feature.common.event.OwnedVehicleEvent
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

class ChangeOwnershipDialog : BaseDialogFragment() {

    private lateinit var recyclerAdapter: VehicleEventAdapter
    private lateinit var vehicles: List<Vehicle>
    /**
     * Null until setOnSubmitted is called; the submit path invokes it with a safe call, so without
     * a callback the answers are only tracked before the dialog closes.
     */
    private var onSubmitted: ((List<OwnedVehicleEvent>) -> Unit)? = null

    companion object {
        private const val EXTRA_VEHICLES = "EXTRA_VEHICLES"

        fun newInstance(
            vehicles: ArrayList<Vehicle>
        ): ChangeOwnershipDialog = ChangeOwnershipDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(EXTRA_VEHICLES, vehicles)
            }
        }
    }

    private fun onSubmitClick(view: View) {
        val items = recyclerAdapter.items
        // Only submit once every vehicle has an ownership answer
        if (items.size == recyclerAdapter.itemCount) {
            items.forEach { item ->
                if (item.isOwned) {
                    carCareTrackingHelper.trackEvent("COO - Own", "Change of Ownership Pop Up", "User Input")
                } else {
                    carCareTrackingHelper.trackEvent("COO - Sold", "Change of Ownership Pop Up", "User Input")
                }
            }
            onSubmitted?.invoke(items)
            dismiss()
        }
    }

    /**
     * Returns the dialog itself through apply, so the call can be chained right after newInstance.
     */
    fun setOnSubmitted(submittedAction: (List<OwnedVehicleEvent>) -> Unit) =
        apply { onSubmitted = submittedAction }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogMultipleOwnershipCheckBinding.inflate(layoutInflater).apply {

            // The !! throws if the dialog was not built through newInstance, because only
            // newInstance puts EXTRA_VEHICLES into the arguments.
            vehicles = arguments?.getParcelableArrayList(EXTRA_VEHICLES)!!
            recyclerAdapter = VehicleEventAdapter(vehicles).apply {
                // Called before the adapter is attached to the RecyclerView below.
                populateFromVehicles()
            }
            multipleCOOCarsRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(false)
                adapter = recyclerAdapter
            }
            multipleCOOUpdateButton.setOnClickListener {
                onSubmitClick(it)
            }
        }

        val dialog = AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        // With this and the outside-touch setting, neither back press nor a tap outside closes the
        // dialog, so the update button is the only way out.
        isCancelable = false
        return dialog
    }
}
