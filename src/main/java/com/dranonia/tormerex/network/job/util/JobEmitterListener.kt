package com.dranonia.tormerex.network.job.util

import com.dranonia.util.application.eventemitter.EmitterEvent

/**
 * Emitted when the server has no repair cost for the job and postal code; the repair job screen
 * shows its empty-costs message.
 */
class NoRepairCostError : EmitterEvent
