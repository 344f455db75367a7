package com.dranonia.CarCareNetwork.api.receive

/**
 * Received response from trade in leads eligibility endpoint with information is member eligible
 * for trade in leads or not
 *
 */
data class TradeInLeadsEligibilityData(val isEligible: Boolean)
