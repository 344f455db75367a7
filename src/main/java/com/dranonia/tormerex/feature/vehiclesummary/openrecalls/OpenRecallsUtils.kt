/*
 * Classifies a vehicle make string by matching it, ignoring case, against enum constant names in
 * two groups that share no constant: open-recall makes and Toyota-group makes.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

object OpenRecallsUtils {

    /**
     * Null or blank input returns false, while "subaru" or "Subaru" matches SUBARU.
     */
    fun String?.isOpenRecallsMake(): Boolean {

        val makes = arrayOf(
            Makes.HYUNDAI,
            Makes.GENESIS,
            Makes.VOLVO,
            Makes.SUBARU,
            Makes.FERRARI,
            Makes.BMW,
            Makes.KARMA,
            Makes.LOTUS,
            Makes.ISUZU
        )

        if (this.isNullOrBlank())
            return false

        makes.forEach {
            if (it.name.equals(this, true))
                return true
        }
        return false
    }

    fun String?.isToyotaGroupMake(): Boolean {

        val makes = arrayOf(
            Makes.TOYOTA,
            Makes.LEXUS,
            Makes.SCION
        )

        if (this.isNullOrBlank())
            return false

        makes.forEach {
            if (it.name.equals(this, true))
                return true
        }
        return false
    }

    /**
     * Only the constant names are compared, so each constant's spelling is the exact make text it
     * matches.
     */
    enum class Makes {
        HYUNDAI,
        TOYOTA,
        GENESIS,
        VOLVO,
        SUBARU,
        FERRARI,
        BMW,
        KARMA,
        LEXUS,
        LOTUS,
        ISUZU,
        SCION
    }
}
