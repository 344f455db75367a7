/*
 * Holds a received shop profile and turns it into a ShopProfile for display. toUIObject sorts the
 * service hours by WeekDay order, renders the feature lists as check-marked lines and the hours as
 * two strings, and picks a logo URL from images. Coupons are converted separately through
 * getCouponsUIObjects, which needs the shop's comp code.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.ShopProfile
import com.dranonia.entities.autovalue.ShopProfileCoupon
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.utils.EntitiesUtils
import timber.log.Timber

class ShopProfileData
{
    var shopDescription: String? = null
    var couponParticipant: Boolean? = null
    var coupons: Array<ShopProfileCouponData>? = null
    var appointmentUrl: String? = null
    var appointmentNeeded: Boolean = false
    var services: Array<ShopFeaturesData>? = null
    var specialties: Array<String>? = null
    var amenities: Array<ShopFeaturesData>? = null
    var serviceHours: Map<WeekDay, ShopProfileServiceHoursData>? = null
    var images: Array<ShopProfileImageData>? = null

    // Returns null when coupons is null or empty, so callers never get an empty array; otherwise
    // each coupon is converted with the given comp code.
    fun getCouponsUIObjects(shopCompCode: String): Array<ShopProfileCoupon>?
    {
        val data = coupons?.takeIf { it.isNotEmpty() }
        return data?.map { it.toUIObject(shopCompCode) }?.toTypedArray()
    }

    fun toUIObject(): ShopProfile
    {
        // Sorting by ordinal puts the days in WeekDay declaration order, whatever order the map
        // arrived in; both hour strings below use this sorted map.
        val serviceHours = serviceHours?.toSortedMap(compareBy<WeekDay> { it.ordinal })
        return ShopProfile.create(
                shopDescription,
                couponParticipant,
                appointmentUrl,
                appointmentNeeded,
                getDisplayText(services?.map { it.description }?.toTypedArray()),
                getDisplayText(specialties),
                getDisplayText(amenities?.map {it.description}?.toTypedArray()),
                getServiceHoursAsString(serviceHours, ";"),
                getServiceHoursAsString(serviceHours, null),
                logoUrl
            )
    }

    // Null or empty input gives null; otherwise each value gets the check mark prefix, with an
    // EntitiesUtils line break between entries but none before the first.
    private fun getDisplayText(values: Array<out String?>?): String?
    {
        values ?: return null

        return if (values.isEmpty())
            null
        else
        {
            val builder = StringBuilder()
            values.forEach {
                if (builder.isNotEmpty())
                    EntitiesUtils.appendLineBreak(builder)

                builder.append(CHECK_MARK)
                builder.append(it)
            }

            builder.toString()
        }
    }

    // The delimiter goes between days, and null selects an HTML br tag, so toUIObject gets one
    // semicolon-joined version and one br-joined version.
    private fun getServiceHoursAsString(orderedHours: Map<WeekDay, ShopProfileServiceHoursData>?, delimiter: String?): String?
    {
        orderedHours ?: return null

        // When no day is open, including an empty map, an empty string is returned instead of a
        // list of Closed entries.
        if (orderedHours.none { !it.value.closed })
            return ""

        val builder = StringBuilder()
        orderedHours.forEach { (day, hours) ->

            if (builder.isNotEmpty())
                builder.append(delimiter ?: "<br/>")

            builder.append(day.name.replaceFirstChar { it.uppercase() })
            builder.append(": ")

            if (hours.closed)
                builder.append("Closed")
            else
            {
                // time12Hours throws for hours outside 0 to 23; the error is logged and that day
                // keeps only its label, so the other days still render.
                try { builder.append(hours.time12Hours) }
                catch (e: IllegalStateException) { Timber.e(e.message) }
            }
        }

        return builder.toString()
    }

    // URL of the first image passing isApprovedSquareLogoImage; null when images is null or none
    // qualify.
    private val logoUrl: String?
        get() = images?.firstOrNull { it.isApprovedSquareLogoImage }?.url

    override fun toString(): String
    {
        return "ShopProfileData{" +
                "shopDescription='" + shopDescription + '\''.toString() +
                ", couponParticipant=" + couponParticipant +
                ", coupons=" + coupons.contentToString() +
                ", appointmentUrl='" + appointmentUrl + '\''.toString() +
                ", appointmentNeeded=" + appointmentNeeded +
                ", services=" + services.contentToString() +
                ", specialties=" + specialties.contentToString() +
                ", amenities=" + amenities.contentToString() +
                ", serviceHours=" + serviceHours +
                ", images=" + images.contentToString() +
                '}'.toString()
    }

    companion object
    {
        // HTML character reference plus a space, put before every entry by getDisplayText.
        private const val CHECK_MARK = "&#10003; "
    }
}
