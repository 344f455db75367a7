/*
 * Holds the state of a tire-set detail screen and publishes it as TireDetailsUiModel values
 * through a relay, which getUiModels exposes with repeated equal models dropped. initialize must
 * run first: it sets the vehicle and tire set, then follows database updates, each of which passes
 * through applyFullTireSet. Edits to intervals, notes and the notification switch go through
 * saveTireSet, which writes locally and then runs a create/edit job. Statuses from the save,
 * delete and shop-lookup jobs reach publishJobStatus, which re-emits the model with the latest
 * progress. onCleared asks the queue manager to refresh the vehicle if any save was started.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.datamodel.TireSetRepository
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullTireSet
import com.dranonia.entities.common.FullUserRecord
import com.dranonia.tormerex.feature.util.schedulers.BaseSchedulerProvider
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.job.ServiceShopByCompCodeJob
import com.dranonia.tormerex.network.job.TireSetCreateEditJob
import com.dranonia.tormerex.network.job.TireSetDeleteJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import kotlinx.coroutines.launch
import timber.log.Timber

open class TireDetailsViewModel(
    private val jobManager: JobManager,
    private val baseSchedulerProvider: BaseSchedulerProvider,
    private val requestQueueHelper: DranoniaQueueManager,
    private val tireLocalDataSource: TireSetRepository,
    private val vehicleRepo: VehicleRepo
) : ViewModel() {

  /**
   * Makes initialize run once; later calls return without touching state or adding subscriptions.
   */
  private var loaded = false

  /**
   * A BehaviorRelay replays its last model, so a new subscriber to getUiModels gets the current
   * state at once.
   */
  private val uiModelRelay: BehaviorRelay<TireDetailsUiModel> = BehaviorRelay.create()
  private lateinit var vehicle: Vehicle
  /**
   * Reading fullTireSet or tireSet before initialize throws, because both are lateinit.
   */
  lateinit var fullTireSet: FullTireSet
  lateinit var tireSet: TireSet

  private var dranoniaAccountId = 0L
  /**
   * Set by every saveTireSet call and read only in onCleared.
   */
  private var tireSetChanged = false
  private var notificationsEnabled = false
  /**
   * Progress of the most recent job status, carried into every emitted model.
   */
  private var jobProgress = JobStatus.JobProgress.IDLE

  private fun publishJobStatus(status: JobStatus) {
    jobProgress = status.progress
    Timber.d("publishJobStatus(): $status")

    if( jobProgress == JobStatus.JobProgress.ERROR) {
      Timber.e(status.error)
    }

    // Re-emits the stored fullTireSet, so a status change alone produces a new model.
    emitUiModel(fullTireSet)
  }

  fun emitUiModel(fullTireSet: FullTireSet?) {
    val model = TireDetailsUiModel(fullTireSet, notificationsEnabled, jobProgress)
    uiModelRelay.accept(model)
  }

  fun deleteTireSet() {
    Timber.d("deleteTireSet: serverId=${tireSet.serverId()}")

    // Disposes every subscription here, including the database listener from initialize and any
    // running save or shop job, so later database changes no longer reach applyFullTireSet.
    compositeDisposable
        .clear()

    compositeDisposable
        .add(
            JobManagerOnSubscribe.create(
                jobManager,
                TireSetDeleteJob(tireSet))
                .subscribeOn(baseSchedulerProvider.io())
                .observeOn(baseSchedulerProvider.ui())
                .subscribe(
                    { status ->
                      publishJobStatus(status)
                    },
                    { error ->
                      Timber.e(error,"Error when deleting tire set!")
                    }
                )
        )
  }

  fun getUiModels(): Observable<TireDetailsUiModel> {
    return uiModelRelay
        .distinctUntilChanged()
        .doOnNext { Timber.d("Emitting uiModel $it") }
  }

  open fun initialize(dranoniaAccountId: Long, vehicle: Vehicle, fullTireSet: FullTireSet) {

    if(loaded) return

    loaded = true
    this.vehicle = vehicle
    this.dranoniaAccountId = dranoniaAccountId

    // Runs before the subscription below because that subscription reads tireSet.localId(), which
    // is only set here.
    applyFullTireSet(fullTireSet)

    // Start listening to db updates
    compositeDisposable
        .add(
            tireLocalDataSource.getTireSetWithDetails(tireSet.localId())
                .subscribeOn(baseSchedulerProvider.io())
                .observeOn(baseSchedulerProvider.ui())
                .subscribe(
                    { fullTireSetOption ->
                      applyFullTireSet(fullTireSetOption.orNull())
                    },
                    { error ->
                      Timber.e(error)
                    }
                )
        )
  }

  fun onServiceShopSelected(serviceShop: ServiceShop) {

    // A self-service (DIY) shop gives the comp code "DIY", any other shop "SHOP".
    val record = FullUserRecord(
        fullTireSet.vehicleRecord.withCompCode(if (serviceShop.isDiy) "DIY" else "SHOP"),
        serviceShop
    )

    fullTireSet = fullTireSet.copy(
        vehicleRecord = record.userRecord,
        serviceShop = serviceShop)

    emitUiModel(fullTireSet)

    // viewModelScope cancels this update if the view model is cleared first; the screen has
    // already shown the new shop.
    viewModelScope.launch {
      vehicleRepo.updateUserRecord(
          vehicleId = vehicle.id(),
          fullUserRecord = record)
    }
  }

  /**
   * For WARRANTY_MILES and REMINDER_MILES the vehicle's metric flag picks the field: for example,
   * WARRANTY_MILES with 50000 calls withOptionalFirst(50000) on a metric vehicle and
   * withOptionalSecond(50000) otherwise. The when is an expression, so a new enum value needs a
   * branch here.
   */
  fun updateInterval(intervalType: TireIntervalType, newValue: Int) {

    val newTireSet = when(intervalType) {
      TireIntervalType.WARRANTY_MILES -> {
        if( vehicle.metric() ) {
          tireSet.withOptionalFirst(newValue)
        } else {
          tireSet.withOptionalSecond(newValue)
        }
      }
      TireIntervalType.WARRANTY_YEARS -> {
        tireSet.withOptionalThird(newValue)
      }
      TireIntervalType.TIRE_NUMBER -> {
        tireSet.withCount(newValue)
      }
      TireIntervalType.REMINDER_MILES -> {
        if( vehicle.metric() ) {
          tireSet.withDays(newValue)
        } else {
          tireSet.withMonths(newValue)
        }
      }
      TireIntervalType.REMINDER_YEARS -> {
        tireSet.withYears(newValue)
      }
    }

    // Passes the current tireSet as the old value so the job receives both versions.
    saveTireSet(tireSet, newTireSet)
  }

  fun updateNotes(notes: String) {
    val newTireSet = tireSet.withCode(notes)
    saveTireSet(tireSet, newTireSet)
  }

  fun setNotificationsEnabled(switchedOn: Boolean) {

    // Turning off saves a copy with both pair values and the third value set to -1; turning on
    // saves nothing.
    val disabledValue = -1
    val disabledTireSet = tireSet
        .withOptionalPair(disabledValue, disabledValue)
        .withOptionalThird(disabledValue)

    if (!switchedOn) {
      saveTireSet(tireSet, disabledTireSet)
    }

    notificationsEnabled = switchedOn
    // Without a save no job status re-emits the model, so the warranty rows are shown here.
    if (switchedOn) {
      emitUiModel(fullTireSet)
    }
  }

  fun applyFullTireSet(fullTireSet: FullTireSet?) {
    fullTireSet?.let { fullTireSetPair ->
      this.fullTireSet = fullTireSetPair
      tireSet = this.fullTireSet.tireSet

      // This only moves notificationsEnabled from false to true; only
      // setNotificationsEnabled(false) turns it off again.
      if(!notificationsEnabled) {
        notificationsEnabled = tireSet.isIncomplete
      }

      // Update service shop details
      val userRecord = fullTireSetPair.vehicleRecord
      // Each database emission that still has no shop for an active shop record starts another
      // lookup job; compCode must be non-null there, or the !! throws.
      if ( fullTireSetPair.serviceShop == null && userRecord.isActiveShopRecord ) {
          compositeDisposable
              .add(
                  JobManagerOnSubscribe.create(
                      jobManager,
                      ServiceShopByCompCodeJob(userRecord.compCode!!))
                      .subscribeOn(baseSchedulerProvider.io())
                      .observeOn(baseSchedulerProvider.ui())
                      .subscribe(
                          { status ->
                            publishJobStatus(status)
                          },
                          { error ->
                            Timber.e(error)
                          }
                      )
              )
      }
    }

    // Runs even for null input, emitting a model with no tire set while the stored fields stay
    // unchanged.
    emitUiModel(fullTireSet)
  }

  /**
   * fullTireSet changes at once but is only emitted when the job reports a status.
   */
  fun saveTireSet(oldTireSet: TireSet?, newTireSet: TireSet) {
    tireSetChanged = true
    fullTireSet = fullTireSet.copy(tireSet = newTireSet)

    // Observable.create emits a single local id and never completes; switchMap then follows the
    // job's status stream. Because of subscribeOn, the insert and the reassignment of tireSet run
    // on the io scheduler.
    compositeDisposable
        .add(

            // First insert tire-set (long = local_tire_set_id)
            Observable.create<Long> { emitter ->
              emitter.onNext(tireLocalDataSource.insertOrUpdateTireSet(newTireSet))

            }

                // Then switch to create/edit job
                .switchMap { localTireSetId ->

                  tireSet = newTireSet.withLongValue(localTireSetId)

                  // Sends the new tire set with its local id, so later edits and the delete job
                  // use the stored row.
                  JobManagerOnSubscribe.create(
                      jobManager,
                      TireSetCreateEditJob(
                          vehicle.id(),
                          oldTireSet,
                          tireSet,
                          false))
                }

                .subscribeOn(baseSchedulerProvider.io())
                .observeOn(baseSchedulerProvider.ui())
                .subscribe(
                    { status ->
                      publishJobStatus(status)
                    },
                    { error ->
                      Timber.e(error)
                    }
                )
        )
  }

  public override fun onCleared() {
    super.onCleared()
    // Only a view model that started a save asks the queue manager to refresh the vehicle.
    if( tireSetChanged ) {
      requestQueueHelper.refreshVehicle(vehicle.id())
    }
  }
}
