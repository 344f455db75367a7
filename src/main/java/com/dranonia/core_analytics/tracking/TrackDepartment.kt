/*
 * Lists named departments, each holding one fixed string in value; all 23 strings differ, so a
 * search of entries by value finds at most one constant.
 */
package com.dranonia.core_analytics.tracking

enum class TrackDepartment(val value: String) {
    ACC_SETTINGS("Account Settings"),
    ADD_CAR("Add Car"),
    CONTENT("Content"),
    CREATE_ACC("Create Account Page"),
    DASHBOARD("Dashboard"),
    DATA_QUALITY_ONBOARDING("Onboarding"),
    FEEDBACK("Feedback"),
    FEEDBACK_HELP("Feedback - Help"),
    FEEDBACK_HELP_EMAILS("Feedback - Help - Emails"),
    FEEDBACK_HELP_ODOMETER("Feedback - Help - Odometer"),
    FEEDBACK_HELP_REMOVE("Feedback - Help - Remove"),
    FEEDBACK_HELP_SERVICE_HISTORY("Feedback - Help - Service History"),
    FEEDBACK_HELP_SERVICE_REMINDERS("Feedback - Help - Service Reminders"),
    GAS_TRACKER("GasTracker"),
    GLOVEBOX("Glovebox"),
    LOGIN("Login"),
    MAINT_SCHED("Maintenance Schedule"),
    NOTIFICATIONS("Notifications"),
    REPAIR_COSTS("Repair Costs"),
    /**
     * STARTUP_SCREEN carries "Homepage", the same text as TrackState.STATE_HOME_PAGE, while
     * TrackState.STARTUP_SCREEN carries "Main Page", so matching constant names across the enums
     * do not mean matching strings.
     */
    STARTUP_SCREEN("Homepage"),
    SVC_HISTORY("Service History"),
    SVC_SHOPS("Service Shops"),
    USER_INPUT("User Input")
}
