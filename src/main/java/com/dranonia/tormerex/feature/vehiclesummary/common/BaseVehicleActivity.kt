package com.dranonia.tormerex.feature.vehiclesummary.common

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireWelcomeActivity
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

/**
 * Base of the screens about one vehicle. The vehicle comes in the "vehicle" extra; the screen then
 * follows it in the database: every change is handed to [onVehicleUpdated], and a vehicle that is
 * deleted meanwhile closes the screens that allow it ([isFinishAllowed]).
 */
abstract class BaseVehicleActivity : BaseUserActivity() {
    @Inject
    lateinit var vehicleViewModelFactory: VehicleViewModel.VehicleViewModelFactory

    /** Whether the screen needs the vehicle's price trims and colors (the value screens). */
    open val needsVehicleWithPrice: Boolean = false

    val vehicleViewModel: VehicleViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                vehicleViewModelFactory.create(intentVehicle(intent)!!, needsVehicleWithPrice) as T
        }
    }

    /** The current state of the vehicle (the extra first, then the database's). */
    val vehicle: Vehicle
        @JvmName("vehicleProperty") get() = vehicleViewModel.vehicle

    fun getVehicle(): Vehicle = vehicle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intentVehicle(intent) == null) {
            // Opened without a vehicle (a stale shortcut or notification): nothing to show.
            finish()
            return
        }
        onVehicleLoaded(vehicle)
        vehicleViewModel.vehicleFlow.drop(1).onEach { onVehicleUpdated(it) }.launchIn(lifecycleScope)
        vehicleViewModel.vehicleMissing.filter { it && isFinishAllowed() }.onEach { finish() }.launchIn(lifecycleScope)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (intentVehicle(intent) != null) onVehicleReady(vehicle)
    }

    /** Called once after the screen's onCreate has finished, with the vehicle of the extra. */
    open fun onVehicleReady(vehicle: Vehicle) = Unit

    /** Called in onCreate before [onVehicleReady]. */
    open fun onVehicleLoaded(vehicle: Vehicle) = Unit

    /** Called for every later change of the vehicle in the database. */
    open fun onVehicleUpdated(vehicle: Vehicle) = Unit

    /** Whether the screen closes itself when its vehicle is deleted. */
    open fun isFinishAllowed(): Boolean = false

    fun createTireAddInfoIntent(previousScreen: TireAddInfoPreviousScreen, tireSet: TireSet?): Intent =
        if (tireSet?.isNew() == true) {
            TireWelcomeActivity.createIntent(this, vehicle, previousScreen, tireSet)
        } else {
            TireAddInfoActivity.createIntent(this, vehicle, previousScreen, tireSet)
        }

    companion object {
        fun intentVehicle(intent: Intent?): Vehicle? = intent?.getParcelableExtra("vehicle")
    }
}
