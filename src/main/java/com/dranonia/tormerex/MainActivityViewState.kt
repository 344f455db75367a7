package com.dranonia.tormerex

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.feature.common.viewstate.AsyncResult
import com.dranonia.tormerex.feature.common.viewstate.ViewState

/**
 * UI state of the main activity
 */
data class MainActivityViewState(
    val ownershipUpdating: AsyncResult<Unit> = AsyncResult.Loading,
    val vehicles: AsyncResult<List<Vehicle>> = AsyncResult.Loading,
    val checkingTrims: AsyncResult<Unit> = AsyncResult.Loading,
) : ViewState
