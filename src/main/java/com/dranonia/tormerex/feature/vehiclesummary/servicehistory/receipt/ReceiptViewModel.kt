/*
 * Keeps the receipt list for one vehicle record as a ReceiptUiModelData in a relay, and hands
 * receipt fetch, upload and delete work to the JobManager. initialize must run first, because it
 * stores the vehicle and record that every other method reads. It then starts a remote refresh and
 * subscribes to the local receipt store, so each database change flows through updateReceipts into
 * the relay. It also watches the record itself and marks the current model out of sync when the
 * record disappears. Edit mode and the selection set are UI state kept here, and job outcomes are
 * only logged.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.compositeDisposable
import com.birbit.android.jobqueue.JobManager
import com.dranonia.database.room.VehicleDatabase
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptListItemData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptUiModelData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptListItemType
import com.dranonia.tormerex.network.job.ReceiptDeleteJob
import com.dranonia.tormerex.network.job.ReceiptGetJob
import com.dranonia.tormerex.network.job.ReceiptPostJob
import com.dranonia.tormerex.network.job.util.JobManagerOnSubscribe
import com.dranonia.tormerex.network.job.util.JobStatus
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

class ReceiptViewModel(
    private val jobManager: JobManager,
    private val rxDbHelper: VehicleStore,
    private val vehicleDb: VehicleDatabase
) : ViewModel() {
    companion object

    /**
     * A BehaviorRelay holds the last model, so getUiModel can read it synchronously and each new
     * observer receives the latest one straight away.
     */
    private val uiModelRelay: BehaviorRelay<ReceiptUiModelData> = BehaviorRelay.create()
    private var editMode: Boolean = false
    /**
     * A set, so selecting the same receipt twice still leaves one entry to delete.
     */
    private val selectedReceipts: MutableSet<RecordReceipt> = mutableSetOf()
    /**
     * Null until the first updateReceipts call, so setEditMode only stores the flag before then.
     */
    private var receipts: MutableList<RecordReceipt>? = null
    /**
     * Both lateinit fields are assigned only in initialize. Reading them earlier, as deleteReceipt
     * or refreshReceipts do, throws UninitializedPropertyAccessException.
     */
    private lateinit var vehicle: Vehicle
    private lateinit var vehicleRecord: VehicleRecord

    /**
     * Stops a repeated initialize from adding duplicate subscriptions and starting another fetch
     * job.
     */
    private var started = false

    fun deleteSelectedReceipts() {
        for (receipt: RecordReceipt in selectedReceipts) {
            receipts?.remove(receipt)
        }

        compositeDisposable.add(
            JobManagerOnSubscribe.create(
                jobManager,
                ReceiptDeleteJob(
                vehicle.id(),
                vehicleRecord,
                selectedReceipts.toSet()
            ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               publishJobStatus(it)
                           },
                    { Timber.e(it) })
        )

        selectedReceipts.clear()
    }

    fun deleteReceipt(receipt: RecordReceipt) {
        receipts?.remove(receipt)

        compositeDisposable.add(
            JobManagerOnSubscribe.create(
                jobManager,
                ReceiptDeleteJob(
                vehicle.id(),
                vehicleRecord,
                setOf(receipt)
            ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                               publishJobStatus(it)
                           },
                    { Timber.e(it) })
        )
    }

    /**
     * Returns the live mutable set rather than a copy, so changes made by callers decide what
     * deleteSelectedReceipts removes.
     */
    fun getSelectedReceipts() = selectedReceipts

    fun getUiModel(): ReceiptUiModelData? = uiModelRelay.value

    fun observeUiModel(): Observable<ReceiptUiModelData> {
        // distinctUntilChanged compares models with equals and drops one that equals its
        // predecessor.
        return uiModelRelay.distinctUntilChanged().doOnNext {
            Timber.d("Emitting uiModel $it")
        }
    }

    fun initialize(vehicle: Vehicle, vehicleRecord: VehicleRecord) {
        if (started) return
        started = true

        this.vehicle = vehicle
        this.vehicleRecord = vehicleRecord

        refreshReceipts()

        // Receipts stored locally for this record
        compositeDisposable.add(
            rxDbHelper.observeReceipts(vehicleRecord.localId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateReceipts(it) }, { Timber.e(it) })
        )


        /** Observe [this.vehicleRecord]; once it ceases to exist the UI model is marked out of sync. **/
        vehicleDb.getVehicleRecordDao().observeRecordById(vehicle.id(), vehicleRecord.localId())
            .onEach {
                // A null emission means the record row no longer exists. The out-of-sync copy is
                // only published if a model has already been emitted. Otherwise the stored record
                // is replaced, so later jobs use its current state.
                when (it) {
                    null -> uiModelRelay.value?.let { model -> uiModelRelay.accept(model.copy(outOfSync = true)) }
                    else -> this.vehicleRecord = it.toVehicleRecord()
                }

            }.launchIn(viewModelScope)
    }

    fun addReceipt(name: String, fileUri: Uri) {
        // -2 as local id, -1 as remote id: not stored yet
        val receipt = RecordReceipt.create(
            name,
            -2L,
            vehicleRecord.localId(),
            fileUri.toString(),
            -1L
        )

        // The insert runs on the io scheduler because of subscribeOn. The local id it returns is
        // passed to ReceiptPostJob so the upload targets the stored row.
        compositeDisposable.add(io.reactivex.Observable.create<Long> { emitter ->
            emitter.onNext(rxDbHelper.insertOrUpdateReceipt(receipt))
        }
            .switchMap { receiptLocalId: Long ->
                JobManagerOnSubscribe.create(jobManager, ReceiptPostJob(vehicle.id(), receiptLocalId, vehicleRecord,
                                                                              fileUri.toString()))
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                           publishJobStatus(it)
                       },
                { Timber.e(it) })
        )
    }

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        // Rebuilds the model from the cached list so the items reflect the new mode without
        // waiting for a database change.
        receipts?.let { updateReceipts(it) }
    }

    fun updateReceipts(list: List<RecordReceipt>?) {
        Timber.d("updateReceipts list changed")

        receipts = list?.toMutableList()

        // If there are zero receipts then edit mode should be off
        if (list?.isEmpty() == true && editMode) {
            editMode = false
        }

        var addedAddReceipt = false
        val viewPagerItems = mutableListOf<ReceiptListItemData>()
        list!!.forEach {
            viewPagerItems.add((ReceiptListItemData(it, !editMode)))
        }

        if (!editMode) {
            // Outside edit mode the list is padded to four slots: the first padding slot is
            // ADD_RECEIPT and the rest are EMPTY. With one receipt this gives receipt, add, empty,
            // empty. With zero receipts it gives add plus three empties. With four or more
            // receipts the range is empty, so no add tile appears.
            for (i in viewPagerItems.size until 4) {
                if (!addedAddReceipt) {
                    viewPagerItems.add(ReceiptListItemData(ReceiptListItemType.ADD_RECEIPT))
                    addedAddReceipt = true
                } else {
                    viewPagerItems.add(ReceiptListItemData(ReceiptListItemType.EMPTY))
                }
            }
        }

        // The model carries the padded items, the plain receipt list and the edit flag.
        uiModelRelay.accept(
            ReceiptUiModelData(
                viewPagerItems,
                receipts!!,
                editMode
            )
        )
    }

    fun refreshReceipts() {
        // A fetch is queued only when the record has a user record id or a non-blank source, and
        // also has a status other than 0. Every other case just logs a warning.
        if (vehicleRecord.hasUserRecordId() || !vehicleRecord.source.isNullOrBlank()) {
            if (vehicleRecord.status != 0) {
                compositeDisposable.add(
                    JobManagerOnSubscribe.create(jobManager, ReceiptGetJob(vehicle.id(), vehicleRecord))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                                       publishJobStatus(it)
                                   },
                            { Timber.e(it) })
                )
            } else {
                Timber.w("VehicleRecord should have an ID or receipts to be refreshed")
            }
        } else {
            Timber.w("VehicleRecord should have an ID or receipts to be refreshed")
        }
    }

    /**
     * Statuses never reach the UI model: each one is logged at debug level, and ERROR also logs
     * its error.
     */
    private fun publishJobStatus(jobStatus: JobStatus) {
        Timber.d("publishJobStatus(): $jobStatus")
        if (jobStatus.progress == JobStatus.JobProgress.ERROR) {
            Timber.e(jobStatus.error)
        }
    }
}
