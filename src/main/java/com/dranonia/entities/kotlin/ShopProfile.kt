/*
 * Holds a shop's profile, converts it to and from the autovalue ShopProfile, and writes it to an
 * Android Parcel that CREATOR reads back in the same field order. The serviceHours string is
 * parsed into a per-WeekDay map of open and close strings each time it is needed, and isOpenNow
 * uses parseTime to move those clock times onto today's date before comparing them with the
 * current time.
 */
package com.dranonia.entities.kotlin

import android.os.Parcel
import android.os.Parcelable
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.utils.EntitiesUtils
import java.util.Calendar
import java.util.Date

data class ShopProfile(
        val shopDescription: String?,
        val couponParticipant: Boolean,
        val appointmentUrl: String?,
        val appointmentNeeded: Boolean,
        val services: String?,
        val specialties: String?,
        val amenities: String?,
        val serviceHours: String?,
        val compressedServiceHours: String?,
        val logoUrl: String?
): Parcelable {
    /**
     * Arguments are positional in constructor order, so swapping two of the many String fields
     * here would compile but mix up their values.
     */
    fun toAutoValue(): com.dranonia.entities.autovalue.ShopProfile = com.dranonia.entities.autovalue.ShopProfile.create(
            shopDescription,
            couponParticipant,
            appointmentUrl,
            appointmentNeeded,
            services,
            specialties,
            amenities,
            serviceHours,
            compressedServiceHours,
            logoUrl
    )

    override fun describeContents() = 0
    /**
     * Booleans go out as 1 or 0, and the write order must match the read order in CREATOR because
     * Parcel fields carry no names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(shopDescription)
        writeInt(if (couponParticipant) 1 else 0)
        writeString(appointmentUrl)
        writeInt(if (appointmentNeeded) 1 else 0)
        writeString(services)
        writeString(specialties)
        writeString(amenities)
        writeString(serviceHours)
        writeString(compressedServiceHours)
        writeString(logoUrl)
    }


    /**
     * Returns null only when serviceHours is null. Otherwise each ';'-separated entry maps its day
     * to an (open, close) pair, or to null when either side says closed or the ' - ' separator is
     * missing. A repeated day overwrites the earlier entry.
     */
    fun parseServiceHours(): Map<WeekDay, Pair<String, String>?>? {
        val dayHours = serviceHours?.split(";") ?: return null
        val serviceHours = mutableMapOf<WeekDay, Pair<String, String>?>()
        dayHours.forEach {
            // limit = 2 splits only at the first colon, so 'Mon:9:00 am - 6:00 pm' gives 'Mon' and
            // '9:00 am - 6:00 pm'.
            val (weekDay, times) = it.split(':', limit = 2)
            val day = WeekDay.valueOf(weekDay.lowercase())
            val dayTime = try {
                // With no ' - ' the split has one part, so this destructuring throws and the catch
                // turns the day into null.
                val (open, close) = times.split(" - ")
                val (openTime, closeTime) = open.trim().uppercase() to close.trim().uppercase()
                // A day marked as closed has no opening hours
                if (!openTime.contains("closed", ignoreCase = true) && !closeTime.contains("closed", ignoreCase = true)) {
                    openTime to closeTime
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
            serviceHours.put(day, dayTime)
        }
        return serviceHours
    }

    /**
     * A missing or closed day passes "" to parseTime, which returns a moment no earlier than now,
     * so openTime.before(now) fails and the result is false.
     */
    fun isOpenNow(): Boolean {
        var now = Date(System.currentTimeMillis())
        var openTime = parseTime(parseServiceHours()?.get(WeekDay.getCurrentDay())?.first ?: "")
        var closeTime = parseTime(parseServiceHours()?.get(WeekDay.getCurrentDay())?.second ?: "")

        // Compare with current time
        return openTime.before(now) && closeTime.after(now)
    }


    companion object {

        /**
         * Reads in writeToParcel's order, and any nonzero int counts as true.
         */
        @JvmField val CREATOR = object : Parcelable.Creator<ShopProfile> {
            override fun createFromParcel(parcel: Parcel) = ShopProfile(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ShopProfile>(size)
        }

        /**
         * A null couponParticipant becomes false.
         */
        fun fromAutoValue(oldShopProfile: com.dranonia.entities.autovalue.ShopProfile) = ShopProfile(
                oldShopProfile.shopDescription(),
                oldShopProfile.couponParticipant() ?: false,
                oldShopProfile.appointmentUrl(),
                oldShopProfile.appointmentNeeded(),
                oldShopProfile.services(),
                oldShopProfile.specialties(),
                oldShopProfile.amenities(),
                oldShopProfile.serviceHours(),
                oldShopProfile.compressedServiceHours(),
                oldShopProfile.logoUrl()
        )

        /**
         * Keeps the hour and minute of the parsed time but sets year, month and day to today. For
         * example, a parsed 18:30 on any date becomes 18:30 today. An empty string or a null parse
         * result falls back to the current time.
         */
        fun parseTime(shopHours: String): Date {
            // combine shopHours à date

            val nowDate = Calendar.getInstance().apply { time = Date(System.currentTimeMillis()) }
            val combinedDate = Calendar.getInstance().apply {
                time = if(shopHours.isNotEmpty()){ EntitiesUtils.getTimeFormat().parse(shopHours) ?: nowDate.time }else{ nowDate.time }
                set(nowDate[Calendar.YEAR], nowDate[Calendar.MONTH],nowDate[Calendar.DAY_OF_MONTH],get(Calendar.HOUR_OF_DAY), get(Calendar.MINUTE))
            }.time
            return combinedDate
        }
    }

}
