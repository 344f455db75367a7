package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement

/**
 * One tire of a set on the arrangement screen. Compared by identity: the tires of one set look
 * alike but are moved one at a time. Mounted tires start selected (on the car).
 */
class TireItem(
    val colorPriority: ColorPriority,
    val tireSetInfo: String,
    val isNew: Boolean,
    val isMounted: Boolean,
    val tireSetId: Long
) {
    var selected: Boolean = isMounted
}
