package com.dranonia.core_analytics

enum class BranchEventType(val eventName: String, val description: String) {
    ACTION_LOG_IN("log_in", "A user successfully logs in.");

    /**
     * Returns the event name, so logs and templates show "log_in" rather than the constant name.
     */
    override fun toString() = eventName
}
