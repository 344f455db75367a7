/*
 * Reads favorite totals by list position, returning null when the entry or its favorites are
 * missing.
 */
@file:JvmName("ShopFavoritesKt")

package com.dranonia.CarCareNetwork.api.receive

/**
 * Index 0 is treated as last week, so an empty list gives null.
 */
fun List<ShopAnalytics>.getFavoritesLastWeek() = getOrNull(0)?.favorites?.total

/**
 * Index 1 is treated as today, so a one-element list gives null.
 */
fun List<ShopAnalytics>.getFavoritesToday() = getOrNull(1)?.favorites?.total
