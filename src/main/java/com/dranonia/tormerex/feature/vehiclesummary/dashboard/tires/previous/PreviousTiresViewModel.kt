/*
 * Supplies two streams for one vehicle: its unmounted tire sets and the vehicle itself.
 * loadVehicle starts both database queries on the io scheduler and pushes each result into a
 * BehaviorRelay on the main thread. The observe methods expose those relays, so a late subscriber
 * gets the latest value at once and equal consecutive values are skipped.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous

import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.dranonia.database.datamodel.MountedState
import com.dranonia.database.datamodel.TireSetRepository
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullTireSet
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PreviousTiresViewModel(private val tireLocalDataSource: TireSetRepository, private val rxDbHelper: VehicleStore) : ViewModel() {
    /** Emits the vehicle's unmounted tire sets whenever they change */
    fun observeTireSets(): Observable<List<FullTireSet>> =
        tireSetsSubject
            .distinctUntilChanged()
            .doOnNext { Timber.d("Emitting tire sets $it") }

    fun observeVehicle(): Observable<Optional<Vehicle>> =
        vehicleSubject
            .distinctUntilChanged()
            .doOnNext { Timber.d("Emitting vehicle $it") }

    private val tireSetsSubject = BehaviorRelay.create<List<FullTireSet>>()
    /**
     * Assigned only in loadVehicle, so observeVehicle must not be called before loadVehicle or the
     * lateinit access throws.
     */
    private lateinit var vehicleSubject: BehaviorRelay<Optional<Vehicle>>
    private var started = false

    private var vehicleId: Long = 0

    fun loadVehicle(vehicle: Vehicle) {
        // Only the first call takes effect; a later call is ignored even with a different vehicle,
        // and the first subscriptions keep running.
        if (started) return
        started = true
        vehicleId = vehicle.id()
        // Seeded with the passed vehicle, so subscribers see it before the database query returns.
        vehicleSubject = BehaviorRelay.createDefault(Optional.of(vehicle))
        // Query errors are only logged, so the relay keeps its last list and observers never
        // receive an error.
        compositeDisposable.add(
            tireLocalDataSource
                .getTireSetsWithRecords(vehicleId, MountedState.UNMOUNTED)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { passedTireSets ->
                        tireSetsSubject.accept(passedTireSets)
                    },
                    { Timber.e(it) }
                )
        )

        compositeDisposable.add(
            rxDbHelper.observeVehicle(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { vehicleSubject.accept(it) },
                    { Timber.e(it) }
                )
        )
    }
}
