/*
 * Lists the states of the find-shops screen: loading, a list of results, empty, and two kinds of
 * error. The controller draws rows only for Results.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops

import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.feature.common.viewstate.ViewState

sealed class FindShopsViewState : ViewState {
    object Loading : FindShopsViewState()
    data class Results(val serviceShops: List<ServiceShop>) : FindShopsViewState()
    object Empty : FindShopsViewState()

    sealed class Error : FindShopsViewState() {
        object ServerError : Error()
        object NetworkError : Error()
    }
}
