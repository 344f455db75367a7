/*
 * Carries a single shop's company code as received.
 */
package com.dranonia.CarCareNetwork.api.receive

data class RecentShopData(val compCode: String)
