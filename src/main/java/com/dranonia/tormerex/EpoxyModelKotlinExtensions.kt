/*
 * Each function builds a fresh model and runs the caller's block on it through apply, so the
 * block's receiver is that model, then passes the model to add. Being inline, the block is inlined
 * at the call site instead of being allocated as a function object. Calling the same function
 * twice adds two separate models.
 */
package com.dranonia.tormerex

import com.airbnb.epoxy.ModelCollector

// The Kotlin builders Epoxy's processor writes for the generated models of this package (the
// processor does not run in this build). Each adds one model set up by the block.

inline fun ModelCollector.shopHeader(modelInitializer: ShopHeaderModel.() -> Unit) {
    // The block runs before add, so the model is fully set up by the time the collector receives
    // it.
    add(ShopHeaderModel().apply(modelInitializer))
}

inline fun ModelCollector.shopDetailsInfo(modelInitializer: ShopDetailsInfoBindingModel.() -> Unit) {
    add(ShopDetailsInfoBindingModel().apply(modelInitializer))
}

inline fun ModelCollector.shopCoupon(modelInitializer: ShopCouponBindingModel.() -> Unit) {
    add(ShopCouponBindingModel().apply(modelInitializer))
}

inline fun ModelCollector.seeMoreButton(modelInitializer: SeeMoreButtonBindingModel.() -> Unit) {
    add(SeeMoreButtonBindingModel().apply(modelInitializer))
}

inline fun ModelCollector.matButton(modelInitializer: ButtonModel.() -> Unit) {
    add(ButtonModel().apply(modelInitializer))
}

inline fun ModelCollector.shopCarousel(modelInitializer: ShopCarouselModel.() -> Unit) {
    add(ShopCarouselModel().apply(modelInitializer))
}

inline fun ModelCollector.itemHeader(modelInitializer: ItemHeaderBindingModel.() -> Unit) {
    add(ItemHeaderBindingModel().apply(modelInitializer))
}

inline fun ModelCollector.itemFindMoreShop(modelInitializer: ItemFindMoreShopBindingModel.() -> Unit) {
    add(ItemFindMoreShopBindingModel().apply(modelInitializer))
}

inline fun ModelCollector.btnBlue(modelInitializer: BtnBlueModel.() -> Unit) {
    add(BtnBlueModel().apply(modelInitializer))
}

inline fun ModelCollector.findShopsItem(modelInitializer: FindShopsItemModel.() -> Unit) {
    add(FindShopsItemModel().apply(modelInitializer))
}
