package com.dranonia.tormerex.network.job.util

import com.dranonia.util.application.eventemitter.EmitterEvent

/**
 * Marker type with no members; it only tags itself as an EmitterEvent.
 */
class JobEmitterListener : EmitterEvent
