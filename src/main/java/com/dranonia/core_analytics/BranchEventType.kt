/*
 * Lists the Branch events the app logs, each with the name sent to Branch and a description.
 */
package com.dranonia.core_analytics

enum class BranchEventType(val eventName: String, val description: String) {
    ACTION_LOG_IN("log_in", "A user successfully logs in."),
    ACTION_ADD_CAR("add_car", "A user adds a car."),
    ACTION_CALL_SERVICE_SHOP("call_service_shop", "A user calls a service shop."),
    ACTION_DIRECTIONS_SERVICE_SHOP("directions_service_shop", "A user asks for directions to a service shop."),
    ACTION_SCHEDULE_APPOINTMENT("schedule_appointment", "A user schedules an appointment."),
    ACTION_SUBMIT_SERVICE_REVIEW("submit_service_review", "A user submits a service review.");

    /**
     * String templates therefore print the event name, e.g. ACTION_LOG_IN prints log_in.
     */
    override fun toString() = eventName
}
