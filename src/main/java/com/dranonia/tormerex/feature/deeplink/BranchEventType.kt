/*
 * Lists user action events, each pairing a short event name with a readable description; toString
 * returns the event name, so string interpolation yields it.
 */
package com.dranonia.tormerex.feature.deeplink

enum class BranchEventType(val eventName: String, val description: String) {
    ACTION_CALL_SERVICE_SHOP("call_service", "User selected to call service shop."),
    ACTION_SCHEDULE_APPOINTMENT("schedule", "User selected to schedule appointment."),
    ACTION_SUBMIT_SERVICE_REVIEW("submit_review", "User submitted Service Review."),
    ACTION_DIRECTIONS_SERVICE_SHOP("directions_service", "User selected to get directions to Service Shop."),
    ACTION_ADD_CAR("add_car", "A user successfully adds a car to their garage");

    override fun toString(): String = eventName
}
