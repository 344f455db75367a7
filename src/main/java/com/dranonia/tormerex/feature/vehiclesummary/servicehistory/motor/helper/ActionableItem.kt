/*
 * Pairs a value with a click callback; toString shows only the value.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper

class ActionableItem<T>(
    val item: T,
    val onClickAction: () -> Unit
) {
    override fun toString(): String = "ActionableItem{item=$item}"
}
