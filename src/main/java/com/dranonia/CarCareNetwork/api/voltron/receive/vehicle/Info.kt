/*
 * Carries state, link and tire-set details; every field is nullable and defaults to null.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

data class Info(
    val state: String? = null,
    val isInferred: Boolean? = null,
    val link: String? = null,
    val treadCheckedByOwner: Boolean? = null,
    val tireSetId: Long? = null
)
