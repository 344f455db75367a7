/*
 * Immutable state for the shop detail screen: the shown shop, a progress flag and the last error.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo

import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.feature.common.viewstate.ViewState

data class ShopMoreInfoViewState(
    val serviceShop: ServiceShop,
    val isShowProgress: Boolean = false,
    val error: Throwable? = null
) : ViewState
