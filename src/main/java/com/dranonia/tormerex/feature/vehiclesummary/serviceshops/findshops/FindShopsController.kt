/*
 * Turns a FindShopsViewState into list rows. For Results it adds one shop row and one divider per
 * shop, then an invite row offering more shops when the list is short; every other state adds
 * nothing. Row clicks and the invite click go back to the caller through the two callbacks given
 * at construction. The unit label comes from the vehicle's metric flag and is read from resources
 * once, at first use.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops

import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseController
import com.dranonia.tormerex.feature.vehiclesummary.common.ShopType
import com.dranonia.tormerex.findShopsItem
import com.dranonia.tormerex.itemFindMoreShop
import com.dranonia.tormerex.util.Utils

class FindShopsController(
    vehicle: Vehicle,
    private val shopTypeToShow: ShopType,
    private val viewModel: FindShopsViewModel,
    private val onClickAction: (ServiceShop) -> Unit,
    private val onFindMoreAction: () -> Unit
) : BaseController<FindShopsViewState>() {

    override fun getViewModel(): FindShopsViewModel = viewModel

    /**
     * The label is lazy, so the context lookup waits until buildModels first needs it rather than
     * running during construction.
     */
    private val unitString: String by lazy {
        requireContext().resources.getString(if (vehicle.metric) R.string.unit_km else R.string.unit_mi)
    }

    override fun buildModels(viewState: FindShopsViewState) {
        when (viewState) {
            is FindShopsViewState.Results -> {
                viewState.serviceShops.forEach { shop ->
                    val formattedDistance = "${shop.distance ?: 0} $unitString"
                    // The not-enrolled mark appears only when every shop type is being shown and
                    // this shop is inactive.
                    val showNotEnrolled = shopTypeToShow == ShopType.All && !shop.isActive

                    findShopsItem {
                        id(shop.compCode)
                        setShopName(shop.companyName)
                        setShopDistance(formattedDistance)
                        // The address is two lines, street first and then "city state, zip".
                        setShopAddress(shop.address + "\n" + shop.city + " " + shop.state + ", " + shop.zipCode)
                        setShopAddressDesc(Utils.formatForAccessibility(shop.formatAddressSingleLine()))
                        setShowNotEnrolled(showNotEnrolled)
                        setClickListener { this@FindShopsController.onClickAction(shop) }
                    }

                    divider()
                }

                // The invite appears for ten or fewer results, zero included. With 10 shops it
                // shows, and with 11 it does not.
                if (viewState.serviceShops.size <= MIN_SEARCH_RESULT_COUNT) {
                    itemFindMoreShop {
                        setIds(R.layout.epoxy_holder_item_find_more_shop)
                        setTitle(requireContext().resources.getString(R.string.find_more_shop_title))
                        setMessage(requireContext().resources.getString(R.string.find_more_shop_invite_message))
                        setOnClick { onFindMoreAction() }
                    }
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Result count at or below which the invite row is added.
         */
        private const val MIN_SEARCH_RESULT_COUNT = 10
    }
}
