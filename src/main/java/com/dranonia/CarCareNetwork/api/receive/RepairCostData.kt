/*
 * Holds one cost figure with its minimum, maximum and percentage, all of which default to zero.
 */
package com.dranonia.CarCareNetwork.api.receive

class RepairCostData {

    var cost: Float = 0.toFloat()

    var max: Int = 0

    var min: Int = 0

    var percentage: Int = 0

    override fun toString(): String {
        return "RepairCostData [cost=$cost, max=$max, min=$min, percent=$percentage]"
    }
}
