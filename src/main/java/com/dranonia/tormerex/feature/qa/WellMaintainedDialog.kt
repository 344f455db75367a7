/*
 * Edits the well-maintained badge fields of one vehicle in a debug dialog. newInstance parcels the
 * vehicle into the arguments, and onCreateDialog reads it back to preselect two true/false radio
 * groups and fill three interval fields. On Done, the dialog reads the controls, packs them with
 * Vehicle.wellMaintainedValues and writes them through the content resolver to that vehicle's URI.
 * It then shows a toast. The written values are whatever the controls hold at click time; the
 * dialog does not reload the vehicle afterwards.
 */
package com.dranonia.tormerex.feature.qa

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogDebugWellMaintainedBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.util.ViewUtils
import timber.log.Timber

class WellMaintainedDialog : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogDebugWellMaintainedBinding.inflate(layoutInflater)
        // Requires the vehicle placed by newInstance; requireArguments or the !! throws when it is
        // absent.
        val vehicle = requireArguments().getParcelable<Vehicle>(EXTRA_VEHICLE)!!

        with(binding) {
            // Each group starts with exactly one button checked, chosen from the vehicle's current
            // state.
            wellMaintainedGroup.check(if (vehicle.wellMaintainedQualifies()) R.id.wellMaintainedTrue else R.id.wellMaintainedFalse)
            atRiskGroup.check(if (vehicle.wellMaintainedAtRisk()) R.id.atRiskTrue else R.id.atRiskFalse)
            badgeMilesInterval.setText(vehicle.wellMaintainedIntervalMiles().toString())
            badgeKmInterval.setText(vehicle.wellMaintainedIntervalKm().toString())
            badgeMonthsInterval.setText(vehicle.wellMaintainedIntervalMonths().toString())
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setView(binding.root)
            .setTitle(R.string.title_well_maintained_badge)
            .setPositiveButton(R.string.btn_done) { _, _ ->
                with(binding) {
                    // Any checked id other than the True button, including none, counts as false.
                    val wellMaintainedChosen = wellMaintainedGroup.checkedRadioButtonId == R.id.wellMaintainedTrue
                    val atRiskChosen = atRiskGroup.checkedRadioButtonId == R.id.atRiskTrue
                    // An empty field becomes 0, so blank miles writes 0; any other text that toInt
                    // cannot parse throws.
                    val milesInterval = if (badgeMilesInterval.text.isEmpty()) 0 else badgeMilesInterval.text.toString().toInt()
                    val kmInterval = if (badgeKmInterval.text.isEmpty()) 0 else badgeKmInterval.text.toString().toInt()
                    val monthsInterval = if (badgeMonthsInterval.text.isEmpty()) 0 else badgeMonthsInterval.text.toString().toInt()

                    Timber.d("wellMaintainedChosen=" + wellMaintainedChosen + " & atRiskChosen=" + atRiskChosen)
                    Timber.d("milesInterval=$milesInterval & kmInterval=$kmInterval & monthsInterval=$monthsInterval")
                    // Updates the row addressed by the vehicle id URI with no selection; the
                    // returned row count is not checked, so the toast below shows either way.
                    requireActivity().application.contentResolver.update(
                        VehicleContentProvider.getVehicleIdUri(vehicle.id()), Vehicle.wellMaintainedValues(
                            wellMaintainedChosen,
                            atRiskChosen,
                            milesInterval,
                            kmInterval,
                            monthsInterval
                        ), null, null
                    )
                    ViewUtils.showToast(activity, "Changes saved in db!", 0)
                }
            }
        Timber.d("Well mainteined debug dialog.")
        return builder.create()
    }

    companion object Factory {
        /**
         * The key shared by newInstance and onCreateDialog.
         */
        const val EXTRA_VEHICLE = "vehicle"

        fun newInstance(vehicle: Vehicle): WellMaintainedDialog = WellMaintainedDialog().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_VEHICLE, vehicle)
            }
        }
    }
}
