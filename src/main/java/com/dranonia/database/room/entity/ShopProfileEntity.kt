/*
 * Converts a shop's profile, stored as nullable Room columns, into the domain ShopProfile. The
 * class has no @Entity annotation, so Room does not create a table for it on its own.
 */
package com.dranonia.database.room.entity

import androidx.room.ColumnInfo
import com.dranonia.entities.kotlin.ShopProfile

data class ShopProfileEntity(
    @ColumnInfo(name = "shop_description") val shopDescription: String?,
    @ColumnInfo(name = "coupon_participant") val couponParticipant: Boolean?,
    @ColumnInfo(name = "appointment_url") val appointmentUrl: String?,
    @ColumnInfo(name = "appointment_needed") val appointmentNeeded: Boolean?,
    @ColumnInfo(name = "services") val services: String?,
    @ColumnInfo(name = "specialties") val specialties: String?,
    @ColumnInfo(name = "amenities") val amenities: String?,
    @ColumnInfo(name = "service_hours") val serviceHours: String?,
    @ColumnInfo(name = "compressed_service_hours") val compressedServiceHours: String?,
    @ColumnInfo(name = "logo_url") val logoUrl: String?
) {
    /**
     * Passes each field through in declared order, except the two Boolean flags. Those are
     * compared with true, so a null column reads as false: null gives false, false gives false,
     * and only true gives true.
     */
    fun toShopProfile() = ShopProfile(
        shopDescription,
        couponParticipant == true,
        appointmentUrl,
        appointmentNeeded == true,
        services,
        specialties,
        amenities,
        serviceHours,
        compressedServiceHours,
        logoUrl
    )
}
