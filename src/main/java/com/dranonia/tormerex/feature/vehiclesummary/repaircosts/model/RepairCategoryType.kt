/*
 * Lists the repair categories, pairing each display name with a drawable resource id, and maps a
 * display name back to its constant.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.model

import com.dranonia.tormerex.R

enum class RepairCategoryType(val categoryName: String, val vectorResourceId: Int) {

    COMMON_REPAIRS("Common Repairs", R.drawable.ic_common_repairs),
    AC_HEAT("AC / Heat", R.drawable.ic_ac_compresor_24dp),
    BRAKES("Brakes", R.drawable.ic_brakes),
    ELECTRICAL("Electrical", R.drawable.ic_electrical),
    ENGINE_TRANSMISSION("Engine / Transmission", R.drawable.ic_engine),
    EXHAUST("Exhaust", R.drawable.ic_exhaust),
    RADIATOR("Radiator", R.drawable.ic_radiator),
    SUSPENSION("Suspension", R.drawable.ic_suspension);

    companion object {
        /**
         * Compares names ignoring case, so "brakes" yields BRAKES, while a name matching no
         * constant yields null.
         */
        fun fromCategoryName(value: String): RepairCategoryType? {
            return values().find { it -> it.categoryName.equals(value, true) }
        }
    }
}
