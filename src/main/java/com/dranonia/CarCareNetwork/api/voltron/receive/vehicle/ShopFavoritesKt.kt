/*
 * Reads favorite totals by list position: index 0 for last week, index 1 for today, and null when
 * that entry or its favorites is absent.
 */
@file:JvmName("ShopFavoritesKt")

package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

val List<ShopAnalytics>.favoritesLastWeek: Int?
    get() = this.getOrNull(0)?.favorites?.total

val List<ShopAnalytics>.favoritesToday: Int?
    get() = this.getOrNull(1)?.favorites?.total
