/*
 * Holds the editable operation list for one service record and saves it back through the
 * repository. loadRecord must run first: it sets the vehicle and record, reads the record's stored
 * operations from the local store and marks them all selected. addOperations and applySelection
 * then change that list, and both keep the brake check in step with tire rotation. Each change
 * pushes the whole list to selectedOperationsRelay. save sends only the selected entries and
 * reports running, finished or error states through the UI model stream.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranonia.CarCareNetwork.api.send.UpdateVehicleRecordData
import com.dranonia.CarCareNetwork.api.send.VehicleRecordOperationData
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.autovalue.VehicleRecordOperation
import com.dranonia.entities.utils.formatDateOrEmpty
import com.dranonia.tormerex.feature.common.uimodel.BaseUiModel
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit.SelectedRecordOperation
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.network.job.util.JobStatus
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.coroutines.launch
import timber.log.Timber

class EditDranoniaRecordViewModel(
    private val rxDbHelper: VehicleStore,
    private val vehicleRepo: VehicleRepo
) : ViewModel() {

    /**
     * Both are set only by loadRecord, so calling save before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vehicle: Vehicle
    private lateinit var record: VehicleRecord
    /**
     * Only selectBrakes changes this list, so it holds at most the brake check.
     */
    private val recordOperations = mutableListOf<VehicleRecordOperation>()
    /**
     * Unselected entries stay in the list with their flag off, so the UI can still show them.
     */
    val selectedOperations = mutableListOf<SelectedRecordOperation>()
    private val uiModelRelay = PublishRelay.create<BaseUiModel>()
    private var checkBrakesText: String? = null
    var currentOperations = listOf<SelectedRecordOperation>()
        private set

    val selectedOperationsRelay = PublishRelay.create<List<SelectedRecordOperation>>()
    val recordOperationsRelay = PublishRelay.create<List<VehicleRecordOperation>>()


    private fun logUiModel(uiModel: BaseUiModel) {
        Timber.d("Emitting uiModel $uiModel")
    }

    private fun emitStatus(jobStatus: JobStatus) {
        uiModelRelay.accept(BaseUiModel(jobStatus.error, jobStatus.progress))
    }

    /**
     * Consecutive equal UI models are dropped, as judged by BaseUiModel's equality.
     */
    fun observeUiModel() =
        uiModelRelay
            .distinctUntilChanged()
            .doOnNext(::logUiModel)

    fun loadRecord(vehicle: Vehicle, record: VehicleRecord, mostShopsAlsoCheckBrakesText: String? = null) {
        checkBrakesText = mostShopsAlsoCheckBrakesText
        this.vehicle = vehicle
        this.record = record
        // blockingFirst blocks the calling thread until the store emits its first list.
        val operations = rxDbHelper
            .observeRecordOperations(vehicle.id(), record.id)
            .blockingFirst()
        currentOperations = operations.map { SelectedRecordOperation(it, true) }
        // Entries are appended without clearing, so a second loadRecord call duplicates the list.
        addOperations(currentOperations)
    }

    fun addOperations(operations: List<SelectedRecordOperation>) {
        selectedOperations.addAll(operations)
        val records = operations.map { it.operation }
        // For example, adding [tireRotation] yields [tireRotation, brakeCheck], with the brake
        // check carrying checkBrakesText as its note, unless a brake check entry already exists,
        // in which case that entry is updated instead.
        if (records.contains(VehicleRecordOperation.tireRotation)) {
            selectBrakes(true)
        }
        selectedOperationsRelay.accept(selectedOperations)
    }

    fun applySelection(operation: SelectedRecordOperation) {
        // If no entry matches, nothing changes here, but the brake check side effect and the relay
        // emission still run.
        selectedOperations.find { it == operation }?.selected = operation.selected
        if (operation.operation == VehicleRecordOperation.tireRotation) {
            selectBrakes(operation.selected)
        }
        selectedOperationsRelay.accept(selectedOperations)
    }

    fun save() {
        viewModelScope.launch {
            emitStatus(JobStatus.ofRunning())
            Timber.d("Update Record")
            // Unselected entries are left out of the request entirely.
            val allOperations = selectedOperations.filter { it.selected }.map { selected ->
                VehicleRecordOperationData(
                    vtfId = selected.operation.vtfId(),
                    name = selected.operation.operationName()
                )
            }
            val recordUnwrapped = record
            // The record must have a history id; a null one throws before any request is made.
            val source = recordUnwrapped.vhdbId()!!
            val dateCompleted = recordUnwrapped.date().formatDateOrEmpty()
            val updateRecordData = UpdateVehicleRecordData(
                vhdbId = source,
                tranDate = dateCompleted,
                serviceDetails = allOperations
            )
            // The record's notes are sent back unchanged.
            when (val result = vehicleRepo.updateVehicleRecord(
                vehicle.id(),
                recordUnwrapped.vhdbRecordId(),
                updateRecordData,
                recordUnwrapped.description.orEmpty()
            )) {
                is Result.Success -> {
                    emitStatus(JobStatus.ofFinished())
                }

                is Result.Failure -> {
                    Timber.e(result.exception, "Error Updating Record")
                    // The exception goes into the UI model, so observers see the error state
                    // instead of finished.
                    emitStatus(JobStatus.ofError(result.exception))
                }
            }
        }
    }

    // Tire rotation also selects the brake check, annotated with the check-brakes text.
    private fun selectBrakes(selected: Boolean) {
        // Deselecting passes a null note, which clears any check-brakes text on the entry.
        updateOperation(
            recordOperation = VehicleRecordOperation.brakeCheck,
            selected = selected,
            subContent = when (selected) {
                true -> checkBrakesText
                false -> null
            }
        )
        if (selected) {
            // The contains check keeps the brake check from being added twice; the relay still
            // emits when nothing changed.
            if (recordOperations.contains(VehicleRecordOperation.brakeCheck).not()) {
                recordOperations.add(VehicleRecordOperation.brakeCheck)
            }
        } else {
            recordOperations.remove(VehicleRecordOperation.brakeCheck)
        }
        recordOperationsRelay.accept(recordOperations)
    }

    private fun updateOperation(
        recordOperation: VehicleRecordOperation,
        selected: Boolean,
        subContent: String?
    ) {
        // Matching is by operation name, ignoring case. If nothing matches, a new entry is
        // appended even when selected is false, so deselecting tire rotation can add an unselected
        // brake check.
        selectedOperations.find {
            it.operation.operationName().equals(recordOperation.operationName(), true)
        }?.let {
            it.selected = selected
            it.note = subContent

        } ?: selectedOperations.add(
            SelectedRecordOperation(recordOperation, selected, subContent)

        )

    }

}
