/*
 * Marker event with no data, emitted by SvcReviewMessageBottomDialog through EventEmitter.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview

import com.dranonia.util.application.eventemitter.EmitterEvent

class EventTracker : EmitterEvent
