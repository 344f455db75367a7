/*
 * Converts a received repair-results payload into an array of FullRepairCategory for one vehicle.
 * A "Common Repairs" category built from the common jobs comes first, followed by the categories
 * in results. The conversion returns null when common and results are both null or empty.
 */
package com.dranonia.tormerex.entity.api.receive

import com.dranonia.tormerex.entity.common.FullRepairCategory
import com.dranonia.tormerex.entity.domain.RepairCategory
import com.dranonia.tormerex.entity.domain.RepairJob

import java.util.Arrays

class RepairResultsData : ResponseWithMD5 {
    var results: Array<RepairCategoryData>? = null
    var common: Array<RepairJobData>? = null

    @Transient
    override var MD5: String? = null

    /**
     * Returns null when common is null or empty. Otherwise each common job is converted for the
     * vehicle and wrapped in one category named "Common Repairs".
     */
    private fun getCommonRepairs(vehicleId: Long): FullRepairCategory? {
        var result: FullRepairCategory? = null
        if (!common.isNullOrEmpty()) {
            val repairs = Array<RepairJob>(common!!.size) { i -> common!![i].toUIObject(vehicleId) }
            result = FullRepairCategory(RepairCategory.create("Common Repairs", vehicleId), repairs)
        }
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("RepairResultsData [")
        builder.append("categories=")
        // Only results and MD5 are printed; common is left out.
        builder.append(Arrays.toString(results))
        builder.append(", ")
        builder.append("md5=")
        builder.append(MD5)
        builder.append("]")
        return builder.toString()
    }

    fun toUIObject(vehicleId: Long): Array<FullRepairCategory>? {
        val commonRepairs = getCommonRepairs(vehicleId)
        val hasCategories = results?.isNotEmpty() ?: false
        return if (commonRepairs != null || hasCategories) {
            // For example, common present with 3 results gives 4, common absent with 3 results
            // gives 3, and common present with no results gives 1. results!! is only reached when
            // hasCategories is true, because the outer condition requires one of the two to be
            // present.
            val size = if (commonRepairs == null) {
                results!!.size
            } else if (hasCategories) {
                1 + results!!.size
            } else 1
            val result = ArrayList<FullRepairCategory>(size)
            if (commonRepairs != null) {
                result.add(commonRepairs)
            }
            if (hasCategories) {
                for (catIndex in results!!.indices) {
                    result.add(results!![catIndex].toUIObject(vehicleId))
                }
            }
            result.toTypedArray()
        } else null
    }
}
