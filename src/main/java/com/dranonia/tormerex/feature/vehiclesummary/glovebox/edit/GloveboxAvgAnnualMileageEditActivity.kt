/*
 * Edit screen where the user picks between the DRANONIA estimate and their own value for the
 * vehicle's average annual mileage. onCreate shows the own-estimate field only while its radio
 * button is checked, and on a fresh start it seeds the radio group and text from the vehicle.
 * submit compares the selection against the stored vehicle. With andSubmit true it saves changes
 * through vehicleViewModel and finishes; with false it asks before discarding changes. When
 * nothing changed it simply finishes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityGloveboxAvgAnnualMileageBinding
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.sidemenu.feedback.views.EditTextWatcher
import com.dranonia.tormerex.feature.util.ViewUtils
import timber.log.Timber

class GloveboxAvgAnnualMileageEditActivity : GloveboxEditActivity() {

    companion object {
        /**
         * Delegates to the inherited createIntent with this activity class.
         */
        fun createIntent(context: Context, vehicle: Vehicle) = createIntent(context, GloveboxAvgAnnualMileageEditActivity::class.java, vehicle)
    }

    /**
     * Set in onCreate; submit reads it, so submit must not run before onCreate.
     */
    lateinit var binding: ActivityGloveboxAvgAnnualMileageBinding

    override fun submit(andSubmit: Boolean) {
        // Anything other than the DRANONIA button, including no selection, counts as a user
        // estimate.
        val selectedAvgSource = if (binding.estimatesGroup.checkedRadioButtonId == R.id.letCfxEstimateBtn) OdometerSourceType.DRANONIA else OdometerSourceType.USER
        val checkMyEstimateValue = binding.myEstimateValue.text.toString().trim()
        Timber.d("checkAllValues: vehicleId=${vehicle.id()} & selectedAvgSource=$selectedAvgSource & myEstimate=$checkMyEstimateValue")

        val sourceChanged = selectedAvgSource != vehicle.avgMileageSource()
        val (userValue, valueChanged) = when (selectedAvgSource) {
            OdometerSourceType.USER -> {
                // On submit the value comes from ViewUtils.validateAvgMileage, given the stored
                // value and the metric flag; otherwise the trimmed text is parsed with
                // EntitiesUtils.parseOdometer. Example: stored 12000 and field "15000" gives
                // (15000, true).
                val changedValue = vehicle.avgMileagePerYear().let { changed ->
                    if (andSubmit) ViewUtils.validateAvgMileage(binding.myEstimateValue, changed, vehicle.metric()) else EntitiesUtils.parseOdometer(checkMyEstimateValue)
                }
                Pair(changedValue, changedValue != vehicle.avgMileagePerYear())
            }
            else -> Pair(vehicle.avgMileagePerYear(),  false)
        }

        // check changes in avg. annual mileage
        if (sourceChanged || valueChanged) {
            if (andSubmit) {
                // Switching to DRANONIA saves without a value. A user value saves only when it is
                // positive; otherwise the screen stays open.
                when {
                    sourceChanged && selectedAvgSource == OdometerSourceType.DRANONIA -> {
                        vehicleViewModel.updateAverageDistance(vehicle, selectedAvgSource)
                        finish()
                    }
                    // Reached when the user source is selected and the value or source changed; a
                    // value of 0 or less saves nothing and does not finish.
                    userValue > 0 -> {
                        vehicleViewModel.updateAverageDistance(vehicle, selectedAvgSource, userValue)
                        finish()
                    }
                }
            } else {
                // Without andSubmit, unsaved changes open a confirmation, and confirming finishes
                // without saving.
                ConfirmDialog.newInstance(R.string.label_discard_changes)
                    .setPositiveAction { finish() }
                    .addTo(this)
            }
        } else {
            Timber.d("checkAllValues: NOTHING changed -> navigate")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGloveboxAvgAnnualMileageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupActionBar()

        // Registered before the initial check() below, so that check also sets the field's
        // visibility.
        binding.estimatesGroup.setOnCheckedChangeListener { _, checkedId ->
            binding.myEstimateLayout.visibility =
                if (checkedId == R.id.useMyEstimateBtn) View.VISIBLE else View.GONE
        }

        // The label's unit follows the vehicle's metric flag.
        binding.myEstimateLabel.text = getString(if (vehicle.metric()) R.string.glovebox_your_estimate_km else R.string.glovebox_your_estimate_mi)
        binding.myEstimateValue.addTextChangedListener(EditTextWatcher(binding.myEstimateValue))

        if (savedInstanceState == null) {
            // set initial view from the vehicle
            binding.estimatesGroup.check(
                if (vehicle.avgMileageSource() == OdometerSourceType.DRANONIA) R.id.letCfxEstimateBtn else R.id.useMyEstimateBtn
            )
            vehicle.avgMileagePerYear().toString().let {
                binding.myEstimateValue.setText(it)
                // Puts the cursor at the end of the seeded value.
                binding.myEstimateValue.setSelection(it.length)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Taps on the save menu item are forwarded to onOptionsItemSelected.
        inflateSaveGloveboxMenu(menu) { onOptionsItemSelected(it) }
        return true
    }
}
