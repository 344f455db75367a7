/*
 * Loads a vehicle and its unmounted tire sets and exposes both as observables with consecutive
 * duplicates removed. loadVehicle must be called first, because it creates the vehicle relay that
 * vehicleObservable reads. Both database queries run on the io scheduler and deliver their results
 * to relays on the main thread.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous

import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.dranonia.database.datamodel.MountedState
import com.dranonia.database.datamodel.TireLocalDataSource
import com.dranonia.database.util.RxDbHelper
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.TireSet2
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TirePreviousSetsViewModel(private val tireLocalDataSource: TireLocalDataSource, private val rxDbHelper: RxDbHelper): ViewModel() {
    val tireSetsObservable: Observable<List<TireSet2>>
        get() = tireSetsSubject.distinctUntilChanged().doOnNext { Timber.d("Emitting tire sets $it") }
    private val tireSetsSubject: BehaviorRelay<List<TireSet2>> = BehaviorRelay.create<List<TireSet2>>()
    /**
     * Reading this before loadVehicle throws, because vehicleSubject is lateinit.
     */
    val vehicleObservable: Observable<Optional<Vehicle>>
        get() = vehicleSubject.distinctUntilChanged().doOnNext { Timber.d("Emitting vehicle $it") }
    private lateinit var vehicleSubject: BehaviorRelay<Optional<Vehicle>>
    private var vehicleId: Long = 0
    private var initialized = false

    fun loadVehicle(vehicle: Vehicle) {
        // Repeat calls are ignored, even with another vehicle, so the subscriptions are never
        // added twice.
        if (initialized) {
            return
        }

        initialized = true
        vehicleId = vehicle.id()
        // Seeding with the given vehicle lets subscribers get it before the database query
        // returns.
        vehicleSubject = BehaviorRelay.createDefault(Optional.of(vehicle))

        // Only sets in the UNMOUNTED state are loaded.
        compositeDisposable.add(tireLocalDataSource.getTireSets(vehicleId, MountedState.UNMOUNTED)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { tireSetsSubject.accept(it) },
                        { Timber.e(it) }
                ))
        compositeDisposable.add(rxDbHelper.getVehicle(vehicleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { vehicleSubject.accept(it) },
                        { Timber.e(it) }
                ))
    }
}
