/*
 * Converts enums to and from the integers or strings Room stores. Most enums are stored by
 * ordinal, so reordering or inserting constants changes how existing rows read back. The value -1
 * stands for null on some types and for a default on others. DashboardEventType is stored by its
 * string form.
 */
package com.dranonia.database.room.converters

import androidx.room.TypeConverter

import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.entities.common.type.OdometerSourceType
import com.dranonia.entities.common.type.ServiceScheduleType
import com.dranonia.entities.common.type.VehicleCondition
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.entities.common.type.VehicleSaleType
import com.dranonia.entities.utils.OperationState

class EnumConverter {

    @TypeConverter
    fun operationStateToInt(value: OperationState?): Int {
        // A null state is written as OperationState.defaultOrdinal, which the enum defines.
        return value?.ordinal ?: OperationState.defaultOrdinal
    }

    @TypeConverter
    fun intToOperationState(visitId: Int): OperationState {
        // -1 reads as NONE; any other value indexes values() directly, so a number outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        return when (visitId) {
            -1 -> OperationState.NONE
            else -> OperationState.values()[visitId]
        }
    }

    @TypeConverter
    fun vehicleRecordTypeToInt(type: VehicleRecordType?): Int {
        // Null is written as -1, and intToVehicleRecordType turns -1 back into null.
        return type?.ordinal ?: -1
    }

    @TypeConverter
    fun intToVehicleRecordType(type: Int): VehicleRecordType? {
        return when (type) {
            -1 -> null
            else -> VehicleRecordType.values()[type]
        }
    }

    @TypeConverter
    fun vehicleConditionToInt(condition: VehicleCondition?): Int {
        return condition?.ordinal ?: -1
    }

    @TypeConverter
    fun intToVehicleCondition(condition: Int): VehicleCondition? {
        return when (condition) {
            -1 -> null
            else -> VehicleCondition.values()[condition]
        }
    }

    @TypeConverter
    fun vehicleSaleTypeToInt(condition: VehicleSaleType?): Int {
        return condition?.ordinal ?: -1
    }

    @TypeConverter
    fun intToVehicleSaleType(condition: Int): VehicleSaleType? {
        return when (condition) {
            -1 -> null
            else -> VehicleSaleType.values()[condition]
        }
    }

    @TypeConverter
    fun odometerSourceToInt(value: OdometerSourceType?): Int {
        // A null source is stored as DRANONIA's ordinal, so it reads back as DRANONIA rather than
        // null.
        return value?.ordinal ?: OdometerSourceType.DRANONIA.ordinal
    }

    @TypeConverter
    fun intToOdometerSourceType(type: Int): OdometerSourceType {
        // -1 also reads as DRANONIA, although odometerSourceToInt never writes -1.
        return when (type) {
            -1 -> OdometerSourceType.DRANONIA
            else -> OdometerSourceType.values()[type]
        }
    }

    @TypeConverter
    fun serviceScheduleTypeToInt(type: ServiceScheduleType): Int {
        return type.ordinal
    }

    @TypeConverter
    fun intToServiceScheduleType(type: Int): ServiceScheduleType {
        return when (type) {
            else -> ServiceScheduleType.values()[type]
        }
    }

    @TypeConverter
    fun stringToDashboardEvent(string: String): DashboardEventType {
        // valueOf throws IllegalArgumentException when the stored string matches no constant name.
        return DashboardEventType.valueOf(string)
    }

    @TypeConverter
    fun dashboardEventToString(value: DashboardEventType): String {
        // toString() equals the constant name unless the enum overrides it, and valueOf relies on
        // that when reading back.
        return value.toString()
    }

}
