/*
 * Builds a stream of repair-job UI models for one vehicle and repair job, and runs cost fetches
 * for postal codes. load must be called first: it reads the vehicle, seeds the request relay, and
 * wires the database and fetch subscriptions into the relays. Requests pushed by refresh or
 * requestPostalFetch are switch-mapped into job runs, whose statuses and errors land in
 * jobStatusRelay and errorRelay on the main thread. uiModelStream then combines the vehicle, job
 * details and job status into one replayed model.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.util.RepairJobDetails
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.RepairJobCosts
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.local_jcenter_dependencies.main.arrow.optional.Optional
import com.dranonia.tormerex.network.job.RepairJobDetailsJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class RepairJobDetailsViewModel(
    private val jobManager: JobManager,
    private val rxDbHelper: VehicleStore
) : ViewModel() {
    private val disposables: CompositeDisposable = compositeDisposable
    /**
     * Created in load; it has no initial value when no fetch should start until the user supplies
     * a postal code.
     */
    private var fetchRequests: BehaviorRelay<PostalCommonRepairData>? = null
    /**
     * Has no default, so uiModels emits nothing until the database first emits the repair job.
     */
    private val repairJobDetailsRelay = BehaviorRelay.create<Optional<RepairJobDetails>>()
    private val jobStatusRelay = BehaviorRelay.createDefault(JobStatus.ofIdle())
    private val errorRelay = BehaviorRelay.createDefault<Optional<Throwable>>(Optional.absent())
    private var vehicleRelay: BehaviorRelay<Vehicle>? = null
    private var uiModels: Observable<RepairJobDetailsUiModel>? = null

    /**
     * Runs its setup only once, with vehicleRelay == null as the guard, so later calls with other
     * ids are ignored. The first vehicle read blocks the calling thread.
     */
    fun load(vehicleId: Long, repairJobId: Long, createEmpty: Boolean) {
        if (vehicleRelay == null) {
            val vehicle = rxDbHelper.observeVehicle(vehicleId)
                .blockingFirst().get()
            vehicleRelay = BehaviorRelay.createDefault(vehicle)
            // A seeded relay starts a non-forced fetch for the stored code as soon as the chain
            // below subscribes. An empty relay waits for requestPostalFetch.
            fetchRequests = if (createEmpty || TextUtils.isEmpty(vehicle.repairCostsPostalCode())) {
                BehaviorRelay.create()
            } else {
                BehaviorRelay.createDefault(PostalCommonRepairData(vehicle.repairCostsPostalCode()!!, false))
            }
            val disposable = fetchRequests?.doOnNext { request -> request.logPostalChange() }
                ?.switchMap { repairPostalCode ->
                    fetchForPostal(
                        repairJobId,
                        repairPostalCode
                    )
                }
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(::onJobStatusChanged, ::onErrorEmitted)
            disposable?.let { disposables.add(it) }
            // Absent vehicles are filtered out, so onVehicleEmitted can call get().
            disposables.add(rxDbHelper.observeVehicle(vehicle.id())
                .filter { it.isPresent }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onVehicleEmitted, ::logError))
            disposables.add(rxDbHelper.observeRepairJob(vehicle.id(), repairJobId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(repairJobDetailsRelay, ::logDetailsError))
            // replay(1).autoConnect() connects on the first subscriber and hands each later
            // subscriber the latest model without re-combining.
            uiModels = Observable.combineLatest(
                vehicleRelay!!,
                repairJobDetailsRelay,
                jobStatusRelay,
                errorRelay,
                ::combineRepairState
            ).replay(1)
                .autoConnect()
        }
    }

    /**
     * Re-fetches the stored postal code with forceFetch set. It does nothing when the code is null
     * or empty, and it needs load to have run.
     */
    fun refresh() {
        val postalCode = vehicleRelay!!.value!!.repairCostsPostalCode()
        if (postalCode != null && postalCode.isNotEmpty()) {
            fetchRequests!!.accept(PostalCommonRepairData(postalCode, true))
        }
    }

    fun requestPostalFetch(repairPostalCode: String) {
        fetchRequests?.accept(PostalCommonRepairData(repairPostalCode, true))
    }

    /**
     * Returns null when the vehicle relay has no value. Otherwise the job chain runs on the io
     * scheduler.
     */
    private fun fetchForPostal(repairJobId: Long, postalCommonRepairData: PostalCommonRepairData): Observable<JobStatus>? {
        return vehicleRelay?.value?.let { vehicle->
            fetchJobStatuses(
                vehicle,
                repairJobId,
                postalCommonRepairData.postalCode,
                repairJobDetailsRelay.hide(),
                postalCommonRepairData.forceFetch
            ).subscribeOn(Schedulers.io())
        }
    }

    fun fetchJobStatuses(
        vehicle: Vehicle,
        repairJobId: Long,
        repairPostalCode: String,
        repairJobDetailsObservable: Observable<Optional<RepairJobDetails>>,
        forceFetch: Boolean
    ): Observable<JobStatus> {
        // The details relay replays its latest value, so firstOrError takes the current details,
        // or waits for the first one, before the job is built.
        return repairJobDetailsObservable
            .firstOrError()
            .toObservable()
            .map { it.extractCosts() }
            .flatMap {
                JobManagerOnSubscribe.create(
                    jobManager,
                    RepairJobDetailsJob(vehicle.id(), repairJobId, repairPostalCode, vehicle.repairCostsPostalCode(), it, forceFetch)
                )
            }
    }

    fun uiModelStream(): Observable<RepairJobDetailsUiModel> {
        // Consecutive models that are equal to the previous one are dropped.
        return uiModels!!.distinctUntilChanged().doOnNext{
            Timber.d("Emitting uiModel %s", it) }
    }

    /**
     * Throws if called before load.
     */
    fun currentVehicle(): Vehicle {
        return vehicleRelay!!.value!!
    }

    private fun onErrorEmitted(throwable: Throwable) {
        Timber.d("publishError(): %s", throwable.javaClass.simpleName)
        errorRelay.accept(Optional.of(throwable))
    }

    private fun onJobStatusChanged(jobStatus: JobStatus) {
        Timber.d("publishJobStatus(): %s", jobStatus)
        // The error reaches errorRelay before the status, so the combined model sees the error
        // first.
        if (jobStatus.progress == JobStatus.JobProgress.ERROR) {
            onErrorEmitted(jobStatus.error)
        }
        jobStatusRelay.accept(jobStatus)
    }

    private fun onVehicleEmitted(vehicleOptional: Optional<Vehicle>) {
        vehicleRelay?.accept(vehicleOptional.get())
    }

    private fun PostalCommonRepairData.logPostalChange() {
        Timber.d("doOnNext(): change repairPostalCode to %s", this)
    }

    companion object {
        private fun logError(throwable: Throwable) {
            Timber.e(throwable)
        }

        private fun logDetailsError(throwable: Throwable) {
            Timber.e(throwable)
        }

        /**
         * The throwable is only logged. The model carries the vehicle, the details or null, and
         * whether the last job status is running.
         */
        private fun combineRepairState(
            vehicleDb: Vehicle, repairJobDetails: Optional<RepairJobDetails>,
            lastJobStatus: JobStatus,
            throwable: Optional<Throwable>
        ): RepairJobDetailsUiModel {
            Timber.d(
                "combineLatest() params: " +
                        "\n\t Throwable: %s " +
                        " \n\t lastJobStatus: %s ", throwable.orNull(), lastJobStatus
            )
            Timber.d(
                "combineLatest() params: " +
                        "\n\t repairJobDetails: %s " +
                        "\n\t vehicleDb: %s ", repairJobDetails, vehicleDb
            )
            return RepairJobDetailsUiModel(
                vehicleDb,
                repairJobDetails.orNull(),
                lastJobStatus.isRunning
            )
        }

        /**
         * Calls get() on the optional, so it expects the details to be present.
         */
        private fun Optional<RepairJobDetails>.extractCosts(): RepairJobCosts {
            return this.get().costs
        }
    }
}
