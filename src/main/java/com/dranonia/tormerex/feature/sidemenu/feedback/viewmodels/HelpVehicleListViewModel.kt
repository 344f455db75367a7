/*
 * Lists stored vehicles as clickable rows and tracks which one the user picked. A row click pushes
 * that vehicle into a BehaviorSubject, which selectedVehicle exposes and which starts empty.
 * clearSelectedVehicle resets it to empty. removeSelectedVehicle deletes whichever vehicle is held
 * at the moment it runs.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.feature.sidemenu.feedback.uimapper.VehicleUiMapper
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiVehicle
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class HelpVehicleListViewModel @Inject constructor(
    private val uiMapper: VehicleUiMapper,
    private val accountManager: DranoniaAccountManager,
    private val vehicleWorkManager: VehicleWorkManager,
    private val rxDbHelper: VehicleStore
) : ViewModel() {

    /**
     * Seeded with absent, so every subscriber gets a value at once, even before any row has been
     * clicked.
     */
    private val selectedVehicleSubject = BehaviorSubject.createDefault(Optional.absent<Vehicle>())

    /**
     * Each read of this getter builds a new mapped stream over the store; it does not return a
     * shared one.
     */
    val vehicleItems: Observable<ArrayList<ActionableItem<UiVehicle>>>
        get() = rxDbHelper.observeVehicles().map { mapToVehicleItems(this, it) }

    val selectedVehicle: Observable<Optional<Vehicle>>
        get() = selectedVehicleSubject

    fun clearSelectedVehicle() {
        selectedVehicleSubject.onNext(Optional.absent())
    }

    /**
     * Does nothing when nothing is selected. It does not clear the selection after the delete, so
     * selectedVehicle still holds the removed vehicle.
     */
    fun removeSelectedVehicle() {
        viewModelScope.launch {
            selectedVehicleSubject.value?.orNull()?.let {
                vehicleWorkManager.deleteVehicle(it.id(), true)
            }
        }
    }

    companion object {
        private fun mapToVehicleItems(
            model: HelpVehicleListViewModel,
            vehicles: List<Vehicle>
        ): ArrayList<ActionableItem<UiVehicle>> {
            return ArrayList<ActionableItem<UiVehicle>>().apply {
                vehicles.forEach { vehicle ->
                    add(ActionableItem(
                            model.uiMapper.apply(vehicle),
                            onClickAction = { onVehicleChecked(model, vehicle) }
                    ))
                }
            }
        }

        /**
         * Clicking the same row twice emits the same vehicle again; the subject does not skip
         * repeats.
         */
        private fun onVehicleChecked(model: HelpVehicleListViewModel, vehicle: Vehicle) {
            Timber.d("onChecked car gets called")
            model.selectedVehicleSubject.onNext(Optional.of(vehicle))
        }

    }
}
