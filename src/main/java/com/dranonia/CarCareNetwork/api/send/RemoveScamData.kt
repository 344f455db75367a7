/*
 * Pairs a numeric id with a text reason in one immutable value.
 */
package com.dranonia.CarCareNetwork.api.send

data class RemoveScamData(val id: Long, val reason: String)
