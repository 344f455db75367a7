/*
 * Immutable screen state for the service shops feature. It holds the load phase, the visible
 * screen, the active filters, the searched city text and the shops to list, each wrapped in
 * ShopData with an optional coupon and its header group.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops

import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.tormerex.feature.common.viewstate.ViewState

data class ServiceShopsViewState(
        val state: LoadState = LoadState.IdleState,
        val screen: ServiceShopScreen = ServiceShopScreen.MapScreen,
        val filtersCount: Int = 0,
        val filterKeywords: List<String> = emptyList(),
        val searchedCityDescription: String = "",
        val shops: List<ShopData> = emptyList()
): ViewState {

    sealed class LoadState {
        object LoadingState: LoadState()
        object IdleState: LoadState()
        object ContentState: LoadState()
        data class ERROR(val ex: Exception?): LoadState()
    }

    sealed class ServiceShopScreen {
        object ListScreen: ServiceShopScreen()
        object MapScreen: ServiceShopScreen()
        object DetailScreen: ServiceShopScreen()
    }

    /**
     * This is computed in the class body, so it is not a constructor parameter of equals or copy,
     * but every copy recomputes it. For example, a filtersCount of 0 with one keyword still gives
     * true.
     */
    val filtered: Boolean = filtersCount > 0 || filterKeywords.isNotEmpty()

    data class ShopData(
            val shop: ServiceShop,
            val coupon: ShopProfileCoupon?,
            val type: ShopListHeader
    )
}
