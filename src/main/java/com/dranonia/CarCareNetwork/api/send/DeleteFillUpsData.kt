/*
 * Wraps a list of Long ids; empty lists and duplicate ids are not rejected.
 */
package com.dranonia.CarCareNetwork.api.send

data class DeleteFillUpsData(val gasFillUpIds: List<Long>)
