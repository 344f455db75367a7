/*
 * Holds repair categories and a list of common repair jobs with an MD5 value, and merges them into
 * one FullRepairCategory array for a vehicle. Common jobs, when present, become a category named
 * "Common Repairs" placed first. The received categories follow in their original order.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.RepairCategoryBase
import com.dranonia.entities.common.FullRepairCategory

class RepairResultsData : ResponseWithMD5 {
    var results: Array<RepairCategoryData>? = null

    var common: Array<RepairJobData>? = null

    /**
     * Transient, so field-based serialization skips it; the value is set through mD5.
     */
    @Transient
    private var md5: String? = null

    override var mD5: String?
        get() = md5
        set(value) {
            md5 = value
        }

    /**
     * A null or empty common array yields null, so no empty "Common Repairs" category is ever
     * added.
     */
    private fun getCommonRepairs(vehicleId: Long): FullRepairCategory? =
        common?.takeIf { it.isNotEmpty() }?.let { common ->
            FullRepairCategory(
                RepairCategoryBase.create("Common Repairs", vehicleId),
                Array(common.size) { common[it].toUIObject(vehicleId) }
            )
        }

    override fun toString(): String {
        return "RepairResultsData [categories=${results?.contentToString()}, md5=$md5]"
    }

    fun toUIObject(vehicleId: Long): Array<FullRepairCategory>? {
        val commonRepairs = getCommonRepairs(vehicleId)
        val results = results

        // no common repairs and no categories: nothing to show
        if (commonRepairs == null && (results == null || results.isEmpty())) {
            return null
        }

        // For example, 2 common jobs and 3 categories give 4 entries with "Common Repairs" at
        // index 0, while no common jobs and 3 categories give 3 entries.
        ArrayList<FullRepairCategory>().let { list ->
            commonRepairs?.let { list.add(it) }
            results?.let {
                if (it.isNotEmpty()) {
                    list.addAll(it.map { it.toUIObject(vehicleId) })
                }
            }
            return list.toTypedArray()
        }
    }

}
