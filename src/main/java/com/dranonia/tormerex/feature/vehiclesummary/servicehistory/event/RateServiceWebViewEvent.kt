/*
 * Emitter event carrying one success flag for a review submission.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event

import com.dranonia.util.application.eventemitter.EmitterEvent

data class RateServiceWebViewEvent(val submitReviewSuccess: Boolean): EmitterEvent
