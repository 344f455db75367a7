/*
 * Immutable state for the data-quality flow: the vehicle, pending odometer, oil-change and
 * tire-rotation answers, the ordered steps and the progress of the vehicle update.
 * toUpdateVehicleData turns the pending answers into the request payload.
 */
package com.dranonia.tormerex.dataquality

import com.dranonia.CarCareNetwork.api.send.UpdateVehicleData
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.ViewState
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * For odometerUpdate, the fragment uses null for "not answered", 0 for "estimate accepted" and any
 * other value for an entered reading. In each service Pair, only the date reaches the request.
 */
data class DataQualityViewState(
    val vehicle: Vehicle? = null,
    val odometerUpdate: Int? = null,
    val oilChangeUpdate: Pair<Int, LocalDate?>? = null,
    val tireRotationUpdate: Pair<Int, LocalDate?>? = null,
    val steps: List<Step> = listOf(Step.OdometerStep),
    val totalSteps: Int = 1,
    val vehicleUpdating: AsyncResult<Unit> = AsyncResult.Loading
) : ViewState {

    sealed class Step {
        object OdometerStep : Step()

        object OilChangeStep : Step()

        object TireRotationStep : Step()

        object DoneStep : Step()
    }

    /**
     * A service record is added only when its pair holds a date, written as month/day/four-digit
     * year. Oil comes before tire rotation.
     */
    fun toUpdateVehicleData(): UpdateVehicleData {
        val serviceRecords = arrayListOf<UpdateVehicleData.ServiceRecordInfo>()
        oilChangeUpdate?.second?.let {
            serviceRecords.add(
                UpdateVehicleData.ServiceRecordInfo(
                    UpdateVehicleData.ServiceRecordInfo.Type.OIL,
                    it.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                )
            )
        }

        tireRotationUpdate?.second?.let {
            serviceRecords.add(
                UpdateVehicleData.ServiceRecordInfo(
                    UpdateVehicleData.ServiceRecordInfo.Type.TIRE_ROTATION,
                    it.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))
                )
            )
        }
        // A 0 odometer becomes null and an empty record list becomes null. For example, accepting
        // the estimate with no service dates sends both fields as null.
        return UpdateVehicleData(
            odometer = odometerUpdate.takeUnless { it == 0 },
            service_records = serviceRecords.ifEmpty { null }
        )
    }
}
