/*
 * Maps a tire set to a Room table named by TireSet.TABLE_NAME. The nested tire size is flattened
 * into columns prefixed with tire_size_. Every column is nullable, and toTireSet is where missing
 * values get their defaults.
 */
package com.dranonia.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dranonia.entities.autovalue.TireSet
import java.util.Date

@Entity(tableName = TireSet.TABLE_NAME)
data class TireSetEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "local_id") val localId: Long?,
    @ColumnInfo(name = "vehicle_id") val vehicleId: Long?,
    @ColumnInfo(name = "server_id") val serverId: Long?,
    @ColumnInfo(name = "record_localid") val recordLocalId: Long?,
    @ColumnInfo(name = "kms_driven") val kmDriven: Int?,
    @ColumnInfo(name = "miles_driven") val milesDriven: Int?,
    @ColumnInfo(name = "tire_age") val tireAge: Int?,
    @ColumnInfo(name = "total_days_on_vehicle") val totalDaysOnVehicle: Int?,
    @ColumnInfo(name = "IsMountedOnVehicle") val isMountedOnVehicle: Boolean?,
    @ColumnInfo(name = "IsNewTire") val isNew: Boolean?,
    @ColumnInfo(name = "IsMissingInfo") val isMissingInfo: Boolean?,
    @ColumnInfo(name = "number_of_tires") val numberOfTires: Int?,
    @ColumnInfo(name = "need_positions_checking") val needsChecking: Boolean?,
    @ColumnInfo(name = "Brand") val brand: String?,
    @ColumnInfo(name = "model") val model: String?,
    @ColumnInfo(name = "tins") val TINs: String?,
    @ColumnInfo(name = "notes") val notes: String?,
    @ColumnInfo(name = "Warranty_Years") val warrantyYears: Int?,
    @ColumnInfo(name = "Warranty_Miles") val warrantyMiles: Int?,
    @ColumnInfo(name = "Warranty_Km") val warrantyKm: Int?,
    @ColumnInfo(name = "Reminder_Years") val reminderYears: Int?,
    @ColumnInfo(name = "Reminder_Miles") val reminderMiles: Int?,
    @ColumnInfo(name = "Reminder_Km") val reminderKm: Int?,
    @Embedded(prefix = "tire_size_") val tireSize: TireSizeEntity?,
    @ColumnInfo(name = "mount_unmount_date") val mountUnmountDate: Date?
) {

    // TireSet.create takes vehicleId first and localId second, which differs from the column order
    // above. Null ids and counts become 0 and null flags become false, so a row with no vehicle
    // maps to vehicleId 0. Brand, model, tins, notes, the warranty and reminder values, and the
    // date stay nullable, and a null tireSize yields a null size.
    fun toTireSet(): TireSet = TireSet.create(
        vehicleId ?: 0L,
        localId ?: 0L,
        serverId ?: 0L,
        recordLocalId ?: 0L,
        kmDriven ?: 0,
        milesDriven ?: 0,
        tireAge ?: 0,
        totalDaysOnVehicle ?: 0,
        isMountedOnVehicle ?: false,
        isNew ?: false,
        isMissingInfo ?: false,
        numberOfTires ?: 0,
        needsChecking ?: false,
        brand,
        model,
        TINs,
        notes,
        warrantyYears,
        warrantyMiles,
        warrantyKm,
        reminderYears,
        reminderMiles,
        reminderKm,
        tireSize?.toTireSize(),
        mountUnmountDate
    )
}
