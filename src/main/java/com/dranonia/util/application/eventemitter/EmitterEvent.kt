package com.dranonia.util.application.eventemitter

/**
 * Interface to implement in event classes.
 */
interface EmitterEvent
