package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews

import com.airbnb.epoxy.ModelCollector

// The Kotlin builders Epoxy's processor writes for the models of this package.

inline fun ModelCollector.shopReviewView(modelInitializer: ShopReviewViewModel.() -> Unit) {
    add(ShopReviewViewModel().apply(modelInitializer))
}

inline fun ModelCollector.shopReviewsSearchAndSort(modelInitializer: SearchSortViewModel.() -> Unit) {
    add(SearchSortViewModel().apply(modelInitializer))
}
