/*
 * Holds a shop's profile as received and turns it into the entities ShopProfile for display.
 * toUIObject sorts service hours by weekday order, joins service and amenity descriptions into
 * check-marked lines, and renders the hours twice: once joined by ";" and once by the default
 * "<br/>". Coupons are converted separately through getCouponsUIObjects with a shop code.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.autovalue.ShopProfileCoupon
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.utils.EntitiesUtils
import timber.log.Timber

data class ShopProfile (
    val couponParticipant: Boolean? = null,
    val amenities: MutableList<ShopProfileAmenity>? = null,
    val appointmentUrl: String? = null,
    val serviceHours: MutableMap<WeekDay, ServiceHours>? = null,
    val coupons: MutableList<Coupon>? = null,
    val shopDescription: String? = null,
    val alertTypes: List<Any>? = null,
    val appointmentNeeded: Boolean = false,
    val services: MutableList<ServicesItem>? = null
)
{
    /**
     * Returns null for null or empty input; otherwise each value gets CHECK_MARK before it and a
     * line break from EntitiesUtils between entries, so ["Oil","Tires"] yields two check-marked
     * lines.
     */
    private fun getDisplayText(values: Array<String>?): String? {
        values ?: return null
        if (values.isEmpty()) return null
        val resultBuilder: StringBuilder = StringBuilder()
        for (value in values) {
            if (resultBuilder.isNotEmpty()) {
                EntitiesUtils.appendLineBreak(resultBuilder)
            }
            resultBuilder.append(CHECK_MARK).append(value)
        }
        return resultBuilder.toString()
    }

    // Returns an empty string when every day is closed.
    private fun getServiceHoursAsString(orderedHours: Map<WeekDay, ServiceHours>?, delimiter: String?): String? {
        orderedHours ?: return null
        if (orderedHours.isEmpty()) return ""
        // The outer loop only looks for one open day; once one is found, the inner loop renders
        // every day, with closed ones shown as "Closed".
        for ((_, serviceHour) in orderedHours) {
            if (!serviceHour.closed)
            {
                val stringBuilder = StringBuilder()
                for ((key, value) in orderedHours) {
                    if (stringBuilder.isNotEmpty())
                        stringBuilder.append(delimiter ?: "<br/>")
                    // Only the first character of the enum name is uppercased.
                    stringBuilder.append(key.name.replaceFirstChar { it.uppercase() }).append(": ")
                    if (value.closed)
                        stringBuilder.append("Closed")
                    else
                        try
                        {
                            stringBuilder.append(value.time12Hours)
                        } catch (e: IllegalStateException) {
                            Timber.e(e.message)
                        }
                }
                return stringBuilder.toString()
            }
        }
        return ""
    }

    fun getCouponsUIObjects(shopCompCode: String): Array<ShopProfileCoupon>? {
        // A null or empty list gives null; otherwise coupons are converted in order with the same
        // shop code.
        return coupons?.takeIf { it.isNotEmpty() }?.let { Array(it.size) { i -> it[i].toUIObject(shopCompCode) } }
    }

    fun toUIObject(): com.dranonia.entities.autovalue.ShopProfile {
        // Ordering by ordinal follows WeekDay's declaration order; null hours stay null, so both
        // hour strings become null.
        val sortedHours = serviceHours?.toSortedMap(compareBy { it.ordinal })
        return com.dranonia.entities.autovalue.ShopProfile.create(
                shopDescription,
                couponParticipant,
                appointmentUrl,
                appointmentNeeded,
                getDisplayText(services?.map { it.description }?.toTypedArray()),
                null,
                getDisplayText(amenities?.map { it.description }?.toTypedArray()),
                getServiceHoursAsString(sortedHours, ";"),
                getServiceHoursAsString(sortedHours, null),
                null
        )
    }
    companion object
    {
        private const val CHECK_MARK = "&#10003; "
    }
}
