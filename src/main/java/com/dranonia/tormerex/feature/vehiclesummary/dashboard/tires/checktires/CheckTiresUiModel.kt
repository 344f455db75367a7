/*
 * Pairs the expandable categories with an optional service shop.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

import com.dranonia.entities.autovalue.ServiceShop

data class CheckTiresUiModel(
    val categoryList: List<ExpandableCategory<Subcategory>>,
    val serviceShop: ServiceShop?
)
