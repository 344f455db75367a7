/*
 * Groups parts, labor and total cost data. The getters never return null.
 */
package com.dranonia.CarCareNetwork.api.receive

class RepairCostResultsData {

    private var labor: RepairCostData? = null

    private var parts: RepairCostData? = null

    private var total: RepairCostData? = null

    /**
     * A missing group returns a new all-zero RepairCostData on every call, so changes made to it
     * are not kept.
     */
    fun getLabor(): RepairCostData = labor ?: RepairCostData()

    fun getParts(): RepairCostData = parts ?: RepairCostData()

    fun getTotal(): RepairCostData = total ?: RepairCostData()
    override fun toString(): String {
        return "RepairCostResultsData [parts=$parts, labor=$labor, total=$total]"
    }
}
