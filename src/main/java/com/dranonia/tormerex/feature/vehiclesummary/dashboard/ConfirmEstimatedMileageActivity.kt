/*
 * Shows a screen where the user confirms or edits a vehicle's estimated odometer and its average
 * yearly distance, prefilled from the vehicle passed in the intent. The confirm button, the back
 * press and the action bar home item all lead into saveOrDiscard. That method either submits
 * through vehicleViewModel or, when leaving, compares the fields with the stored values and asks
 * before dropping edits. On submit the screen closes only when both values are positive; otherwise
 * it stays open, with focus put back on the field that had it. Tracking events are sent on start
 * and after any update.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ConfirmMileageBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity

class ConfirmEstimatedMileageActivity : BaseVehicleActivity() {

    companion object {
        /**
         * Puts the vehicle under the key "vehicle"; the cast selects the Parcelable overload of
         * putExtra.
         */
        fun createIntent(context: Context, vehicle: Vehicle) =
            Intent(context, ConfirmEstimatedMileageActivity::class.java).apply {
                putExtra("vehicle", vehicle as Parcelable)
            }
    }

    /**
     * Inflated on first use, which is the setContentView call in onCreate; every handler reads
     * views from this same instance.
     */
    private val binding: ConfirmMileageBinding by lazy { createBinding() }

    override fun onVehicleReady(vehicle: Vehicle) {

    }

    private fun createBinding(): ConfirmMileageBinding {
        return ConfirmMileageBinding.inflate(layoutInflater)
    }

    private fun finishActivity() {
        finish()
    }

    private fun onSubmitClicked(v: View) {
        saveOrDiscard(andSubmit = true)
    }

    private fun onBackDiscard() {
        saveOrDiscard(andSubmit = false)
    }

    /**
     * With andSubmit true, both fields are validated and positive values are written; with false,
     * the text is only parsed to see whether anything differs from the vehicle. Example on
     * discard: stored 12000 and 8000 with the fields still 12000 and 8000 finishes at once; change
     * either field and a confirm dialog appears, finishing only on its positive action.
     */
    private fun saveOrDiscard(andSubmit: Boolean) {
        ViewUtils.hideKeyboardForActivity(this)
        // Chosen before any update so focus can be put back on this same field if an error is left
        // showing.
        val textInputView =
            if (binding.etEstimatedMileage.hasFocus()) {
                binding.etEstimatedMileage
            } else {
                binding.etMilesDrivenPerYear
            }

        val oldEstimatedMileage = vehicle.estimatedCurrentOdometer()

        val estimatedMileage = if (andSubmit) {
            ViewUtils.validateMileage(binding.etEstimatedMileage, oldEstimatedMileage, vehicle.metric())
        } else {
            EntitiesUtils.parseOdometer(binding.etEstimatedMileage.text.toString().trim())
        }

        // Used only on the discard path; the submit path updates the estimate whenever it is
        // positive, changed or not.
        val odnEstimatedChange = estimatedMileage != oldEstimatedMileage

        val oldAvgOdnAddition = vehicle.avgMileagePerYear()

        val avgOdnAddition = if (andSubmit) {
            ViewUtils.validateAvgMileage(binding.etMilesDrivenPerYear, vehicle.avgMileagePerYear(), vehicle.metric())
        } else {
            EntitiesUtils.parseOdometer(binding.etMilesDrivenPerYear.text.toString().trim())
        }

        val odnAdditionChanged = avgOdnAddition != oldAvgOdnAddition

        if (!andSubmit) {
            if (!odnEstimatedChange && !odnAdditionChanged) {
                finish()
            } else {
                ConfirmDialog
                    .newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finishActivity() }
                    .addTo(this)
            }
            return
        }

        var sendGA = false

        if (estimatedMileage > 0) {
            vehicleViewModel.updateEstimatedCurrentOdometer(estimatedMileage)
            sendGA = true
        }

        // Unlike the estimate, the average is sent only when it differs from the stored value and
        // is positive.
        if (odnAdditionChanged && avgOdnAddition > 0) {
            vehicleViewModel.updateAverageDistance(vehicle, OdometerSourceType.USER, avgOdnAddition)
            sendGA = true
        }

        // Focus and the caret return to the end of the previously focused field when either
        // layout shows an error.
        if (binding.textInputLayoutEstimatedMileage.error != null || binding.textInputLayoutMilesDrivenPerYear.error != null) {
            textInputView.requestFocus()
            textInputView.setSelection(textInputView.text.toString().length)
        }

        if (sendGA) {
            carCareTrackingHelper.trackEvent(
                "ConfirmMileage",
                "Confirm Mileage",
                "Glovebox"
            )
        }

        // Example: an estimate of 0 and an average of 9000 sends the average but keeps the screen
        // open; two positive values close it.
        if (estimatedMileage > 0 && avgOdnAddition > 0) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        with(binding) {
            // Skipped on recreation, so text the platform restored into the fields is not
            // overwritten with the stored values.
            if (savedInstanceState == null) {
                etEstimatedMileage.setText(EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer()))
                etMilesDrivenPerYear.setText(EntitiesUtils.formatOdometer(vehicle.avgMileagePerYear()))
            }

            confirmButton.setOnClickListener { onSubmitClicked(it) }
            acmMessageLabel.text = getText(R.string.descr_confirm_mileage)

            etMilesDrivenPerYear.hint = if (vehicle.metric())
                resources.getString(R.string.avg_kms_per_yr)
            else
                resources.getString(R.string.avg_miles_per_yr)

            etEstimatedMileage.addTextChangedListener(EditTextWatcher(etEstimatedMileage))
            etMilesDrivenPerYear.addTextChangedListener(EditTextWatcher(etMilesDrivenPerYear))

            if (vehicle.metric()) {
                etMilesDrivenPerYear.setHint(R.string.avg_kms_per_yr)
            }
        }
        // Tied to this activity's lifecycle; back goes through the discard check instead of
        // closing directly.
        onBackPressedDispatcher.addCallback(this) { onBackDiscard() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupActionBar()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The up arrow acts like back: unchanged fields close the screen, and changed ones
                // ask first.
                saveOrDiscard(false)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        carCareTrackingHelper.trackState(
            "Confirm Mileage", "Glovebox", "Dashboard"
        )
    }

}
