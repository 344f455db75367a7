package com.dranonia.entities.common.type

/**
 * Identifiable object with signalID long.
 */
public interface SignalIdentifiable {

    /**
     * Implementers supply this Long; the interface declares no other member.
     */
    val signalID: Long
}
