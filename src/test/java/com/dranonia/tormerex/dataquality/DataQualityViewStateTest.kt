/*
 * Checks, with no Android runtime, how DataQualityViewState turns the wizard's answers into an
 * UpdateVehicleData request.
 */
package com.dranonia.tormerex.dataquality

import com.dranonia.CarCareNetwork.api.send.UpdateVehicleData
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DataQualityViewStateTest {

    @Test
    fun answersBecomeTheVehicleUpdate() {
        // Only the oil change becomes a service record: the tire-rotation answer with index 0 and
        // no date adds none, and the oil date is expected as a month/day/year string.
        val update = DataQualityViewState(
            odometerUpdate = 45_000,
            oilChangeUpdate = 3 to LocalDate.of(2026, 3, 7),
            tireRotationUpdate = 0 to null
        ).toUpdateVehicleData()

        assertEquals(45_000, update.odometer)
        assertEquals(
            listOf(UpdateVehicleData.ServiceRecordInfo(UpdateVehicleData.ServiceRecordInfo.Type.OIL, "03/07/2026")),
            update.service_records
        )
    }

    @Test
    fun confirmedEstimateSendsNothing() {
        // An odometer answer of 0 must map to a null odometer and a null record list, so the
        // update carries nothing.
        val update = DataQualityViewState(odometerUpdate = 0).toUpdateVehicleData()

        assertNull(update.odometer)
        assertNull(update.service_records)
    }
}
