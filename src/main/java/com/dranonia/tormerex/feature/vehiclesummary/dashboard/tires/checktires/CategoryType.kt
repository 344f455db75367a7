/*
 * Defines a fixed set of three category constants.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

enum class CategoryType {
    TIRE_INFO, SHOP_INFO, TIRE_CATEGORY
}
