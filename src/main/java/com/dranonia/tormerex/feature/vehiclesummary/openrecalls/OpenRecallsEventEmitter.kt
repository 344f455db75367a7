/*
 * Declares an empty event type that implements EmitterEvent and has no members.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import com.dranonia.util.application.eventemitter.EmitterEvent

class OpenRecallsEventEmitter : EmitterEvent
