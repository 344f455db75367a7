/*
 * Shows a dialog that switches a vehicle between km and miles and hands the choice to
 * UpdateMetricUnitUseCase. newInstance stores the Vehicle in the arguments bundle. onCreateDialog
 * reads it back, preselects the matching radio button and wires the group listener, which sends
 * the update and dismisses the dialog. The host must be a BaseUserActivity, which onAttach checks.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.usecase.UpdateMetricUnitUseCase
import javax.inject.Inject
import timber.log.Timber

class UnitOptionsDialog : BaseDialogFragment() {
    @Inject  lateinit var updateMetricUnitUseCase: UpdateMetricUnitUseCase

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast result is only logged. A host of another type makes the cast fail, and the
        // exception is rethrown with a message naming the context.
        try {
            val parentActivity: BaseUserActivity = context as BaseUserActivity
            Timber.i("onAttach: parentActivity=" + parentActivity.javaClass.simpleName)
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement BaseUserActivity to use this dialog!")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val vehicle = arguments?.getParcelable<Vehicle>("EXTRA_VEHICLE")
        // Without a vehicle argument, for example when the dialog was not built through
        // newInstance, only an error message is shown and no unit can be changed.
        if (vehicle == null) {
            val msgBuilder = createAlertDialogBuilder()
                .setMessage(R.string.msg_oops)
            return msgBuilder.create()
        }

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_glovebox_value_units, null)

        view.findViewById<RadioButton>(R.id.kmBtn).isChecked = vehicle.metric()
        view.findViewById<RadioButton>(R.id.milesBtn).isChecked = !vehicle.metric()
        // The listener is attached after the initial checked states are set, so preselecting a
        // button does not send an update.
        view.findViewById<RadioGroup>(R.id.unitOptionsGroup).setOnCheckedChangeListener { group, checkedId ->
            onUnitOptionChecked(vehicle, group, checkedId)
        }

        val builder: AlertDialog.Builder = createAlertDialogBuilder()
            .setView(view)
            .setTitle(R.string.label_units)

        return builder.create()
    }

    private fun onUnitOptionChecked(vehicle: Vehicle, group: RadioGroup, checkedId: Int) {
        // Any checked id other than kmBtn is treated as miles.
        val checkedKm: Boolean = checkedId == R.id.kmBtn
        Timber.d("unitOptionsGroup: checkedKm=$checkedKm")

        updateMetricUnitUseCase.updateMetricUnit(vehicle.id(), checkedKm)

        dismiss()
    }

    companion object {
        fun newInstance(vehicle: Vehicle): UnitOptionsDialog {
            return UnitOptionsDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("EXTRA_VEHICLE", vehicle)
                }
            }
        }
    }
}
