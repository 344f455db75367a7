package com.dranonia.CarCareNetwork.api.receive

/**
 * Received response from trade in leads token endpoint with a token
 *
 */
data class TradeInLeadsTokenData(val token: String)
