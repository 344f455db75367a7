/*
 * Pairs an input value with whether the user changed it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

data class InputField<T>(val input: T, val isWasUserModified: Boolean)
