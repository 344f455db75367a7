/*
 * Shows a vehicle's estimated odometer, distance unit and average annual distance, and opens an
 * editor from each row. bindVehicle fills every field from a vehicle. onCreate calls it once with
 * the starting vehicle, and onVehicleUpdated calls it again with each update. The unit row opens
 * UnitOptionsDialog, the annual distance row opens the average mileage editor, and the mileage row
 * opens the value editor. Pull-to-refresh toggles refreshingState around refreshVehicle in
 * lifecycleScope, which drives a Compose progress indicator. The launch intent can carry a widget
 * id and a flag that opens the mileage editor straight away.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.GloveboxMileageBinding
import com.dranonia.tormerex.feature.util.ErrorHandler
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxAvgAnnualMileageEditActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxValueEditActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.UnitOptionsDialog
import com.dranonia.tormerex.util.Utils
import com.quamevo.fragments.CarfoxCircularProgress
import kotlinx.coroutines.launch

class GloveboxMileageActivity : BaseVehicleActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set from the "widget_id" extra in onCreate.
     */
    private var widgetId = 0
    /**
     * Inflated in onCreate before any listener is set or bindVehicle runs; bindVehicle needs it
     * assigned.
     */
    private lateinit var binding: GloveboxMileageBinding

    private val refreshingState = mutableStateOf(false)

    private val isRefreshing
        get() = refreshingState.value

    override fun onVehicleUpdated(vehicle: Vehicle) {
        bindVehicle(vehicle)
    }

    /**
     * The starting text is the estimated odometer formatted with the same call bindVehicle uses,
     * so the editor opens on the value shown on screen.
     */
    fun openValueEditor() {
        startActivity(
                GloveboxValueEditActivity.createIntent(
                        context = this,
                        vehicle = vehicle,
                        type = GloveboxValueEditActivity.EditableType.MILEAGE,
                        currentValue = EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer())
                )
        )
    }

    /**
     * Rewrites every field from the given vehicle, so calling it again on each onVehicleUpdated
     * leaves no stale values. Label and unit name follow vehicle.metric(): kilometres when true,
     * miles otherwise.
     */
    fun bindVehicle(vehicle: Vehicle) {
        binding.todayMileageLabel.text = getString(
                if (vehicle.metric()) {
                    R.string.label_todays_km
                } else {
                    R.string.label_todays_miles
                }
        )
        binding.todayMileageValue.text = EntitiesUtils.formatOdometer(vehicle.estimatedCurrentOdometer())
        binding.unitsValue.text = EntitiesUtils.getDistanceUnitName(this, vehicle.metric(), true)
        // The text is built by Utils from the mileage source, the yearly figure and the metric
        // flag, so it follows the same unit choice as the label.
        binding.distanceDrivenValue.text = Utils.getAvgMileageText(
                this, vehicle.avgMileageSource(), vehicle.avgMileagePerYear(), vehicle.metric()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The default INVALID_APPWIDGET_ID is 0, the same value newIntent puts by default, so an
        // intent without the extra and one from newIntent without a widget id both give 0.
        widgetId = intent.getIntExtra("widget_id", AppWidgetManager.INVALID_APPWIDGET_ID)

        binding = GloveboxMileageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The dialog gets the current vehicle and is attached to this activity.
        binding.unitsLayout.setOnClickListener { UnitOptionsDialog.newInstance(vehicle).addTo(this) }
        binding.annualDistanceLayout.setOnClickListener {
            startActivity(GloveboxAvgAnnualMileageEditActivity.createIntent(this, vehicle))
        }
        binding.mileageLayout.setOnClickListener { openValueEditor() }

        ViewUtils.setupSwipeRefreshColors(binding.swipeRefreshLayout)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.carfoxProgressBar.setContent {
            CarfoxCircularProgress(
                modifier = Modifier,
                isVisible = isRefreshing
            )
        }

        // Shows the intent's vehicle at once, before any onVehicleUpdated call.
        bindVehicle(vehicle)

        // With "edit_mileage" set, the mileage editor opens on top of this screen on first creation.
        if (savedInstanceState == null && intent.getBooleanExtra("edit_mileage", false)) {
            openValueEditor()
        }
    }

    override fun onDestroy() {
        // Turning the layout off on destroy stops it from starting another refresh gesture.
        binding.swipeRefreshLayout.isEnabled = false
        super.onDestroy()
    }

    override fun onStop() {
        binding.swipeRefreshLayout.isRefreshing = false
        super.onStop()
    }

    override fun onRefresh() {
        // The layout's spinner is cleared at once; the Compose indicator shows progress while the
        // request runs.
        binding.swipeRefreshLayout.isRefreshing = false
        lifecycleScope.launch {
            setRefreshingStateFromTask(true)
            // Both outcomes clear the refreshing state; a failure is also passed to ErrorHandler.
            // The coroutine belongs to lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            when (val response = vehicleViewModel.refreshVehicle(vehicle.id(), forceFetch = true)) {
                is Result.Success -> {
                    setRefreshingStateFromTask(false)
                }

                is Result.Failure -> {
                    setRefreshingStateFromTask(false)
                    ErrorHandler.handleError(this@GloveboxMileageActivity, response.exception)
                }
            }
        }
    }

    /**
     * Writes refreshingState, which the indicator composed in onCreate reads.
     */
    private fun setRefreshingStateFromTask(refreshing: Boolean) {
        refreshingState.value = refreshing
    }

    companion object MileageLauncher {

        /**
         * Builds activity Intent for starting the Glovebox Mileage screen
         */
        fun newIntent(
                context: Context,
                vehicle: Vehicle,
                widgetId: Int = 0,
                editMileage: Boolean = false
        ): Intent {
            // The keys match what onCreate reads. With the defaults, the intent carries widget id
            // 0 and edit_mileage false, so the screen opens without the editor.
            return Intent(context, GloveboxMileageActivity::class.java).apply {
                putExtras(
                        bundleOf(
                                "vehicle" to vehicle,
                                "widget_id" to widgetId,
                                "edit_mileage" to editMileage
                        )
                )
            }
        }
    }
}
