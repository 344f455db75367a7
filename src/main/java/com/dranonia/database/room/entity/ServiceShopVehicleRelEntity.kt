/*
 * Link table joining vehicles to service shops, recording whether a shop is recent, a favorite or
 * co-branded for that vehicle.
 */
package com.dranonia.database.room.entity

import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

/**
 * The key spans vehicle, shop, recent and favorite, so one vehicle/shop pair can hold separate
 * rows such as recent=true,favorite=false and recent=false,favorite=true. Deleting the vehicle or
 * the shop removes its link rows through the cascades.
 */
@Entity(tableName = "service_facility_vehicle_rel",
        primaryKeys = ["vehicle_id", "service_facility_shop_id", "recent", "favorite"],
        foreignKeys = [
            ForeignKey(entity = VehicleEntity::class,
                    parentColumns = ["id"],
                    childColumns = ["vehicle_id"],
                    onDelete = ForeignKey.CASCADE),
            ForeignKey(entity = ServiceShopEntity::class,
                    parentColumns = ["comp_code"],
                    childColumns = ["service_facility_shop_id"],
                    onDelete = ForeignKey.CASCADE)])
/**
 * Properties are var, so a loaded row can be changed in place before being written back.
 */
data class ServiceShopVehicleRelEntity(

        @ColumnInfo(name = "id")
        var id: Int?,

        @NonNull
        @ColumnInfo(name = "vehicle_id", index = true)
        var vehicleId: Long?,

        @NonNull
        @ColumnInfo(name = "service_facility_shop_id", index = true)
        var shopCompCode: String?,

        @NonNull
        @ColumnInfo(name = "recent")
        var recent: Boolean?,

        @NonNull
        @ColumnInfo(name = "favorite")
        var favorite: Boolean?,

        @NonNull
        @ColumnInfo(name = "co_branding")
        var coBranding: Boolean?,

        @ColumnInfo(name = "favorite_shop_id")
        var favoriteShopId: Long?) {
    companion object {
        const val TABLE_NAME = "vehicle_shop_rel"
        const val COL_SHOP_ID = "shop_comp_code"
        const val COL_VEHICLE_ID = "vehicle_id"
        const val COL_REL_DATE = "_id"
    }
}
