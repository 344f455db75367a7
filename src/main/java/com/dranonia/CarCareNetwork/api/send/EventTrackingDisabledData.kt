/*
 * The flag is private, so callers cannot read it, but it still takes part in the generated equals
 * and toString.
 */
package com.dranonia.CarCareNetwork.api.send

data class EventTrackingDisabledData(private val isDisabled: Boolean)
