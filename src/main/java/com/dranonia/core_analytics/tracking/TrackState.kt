/*
 * Lists named states, each holding one fixed string in value that may differ from the constant's
 * name. Every string here is distinct, so, unlike in TrackAction, a search of entries by value
 * finds at most one constant. Some strings equal those of the other enums. CREATE_ACCOUNT's
 * "Create Account Page" equals TrackDepartment.CREATE_ACC, DASHBOARD, GLOVEBOX and LOGIN match
 * their TrackDepartment namesakes, and NOTIFICATION matches TrackAction.NOTIFICATION, so a bare
 * string does not reveal which enum produced it.
 */
package com.dranonia.core_analytics.tracking

enum class TrackState(val value: String) {
    CREATE_ACCOUNT("Create Account Page"),
    CREATE_ACCOUNT_EMAIL("Create Account - Email Address"),
    CREATE_ACCOUNT_SUCCESS("Create Account Success"),
    CREATE_ACCOUNT_VERIFY_PARTIAL_ACCOUNT("Create Account - Verify Partial Account"),
    CREATE_EMAIL_VERIFICATION_SENT("Create Account - Email Verification Sent"),
    STARTUP_SCREEN("Main Page"),
    STATE_HOME_PAGE("Homepage"),
    LOGIN_EMAIL_ADDRESS("Login - Email Adress"),
    LOGIN_EMAIL_VERIFICATION_SENT("Login - Email Verification Sent"),
    LOGIN_VERIFY_PARTIAL_ACCOUNT("Login - Verify Partial Account"),
    ABOUT("About Us Content"),
    ACC_SETTINGS("Account Settings Page"),
    ADD_CAR("Add Car Page"),
    ADD_CAR_CONFIRM("Add Car Confirm Car"),
    ADD_CAR_MULTIPLE_VINS("Add Car Confirm Multiple Results"),
    ADD_CAR_TRIM("Add Car Confirm Trim"),
    ADD_RECORD("Add Service Record Page"),
    ADD_REGISTRATION("Add Registration Page"),
    CHANGE_PASSWORD("Change Password"),
    CHECK_TIRES("Check Tires"),
    CONFIRM_MILEAGE("Confirm Mileage"),
    CREATE_ACCOUNT_ERROR("Create Account Error"),
    DASHBOARD("Dashboard"),
    DASHBOARD_INFO("Dashboard Info"),
    DASHBOARD_INFO_ICON_VISIBLE("Dashboard Info Icon Visible"),
    /**
     * This string is written without a space, unlike "Dashboard Info", so a startsWith("Dashboard
     * ") test matches DASHBOARD_INFO and DASHBOARD_INFO_ICON_VISIBLE but not DASHBOARD_VALUE.
     */
    DASHBOARD_VALUE("DashboardValue"),
    EDIT_EMAIL("Account Settings Edit Email"),
    EDIT_NAME("Edit Name"),
    EDIT_PASSW("Account Settings Edit Password"),
    EDIT_RECORD("Edit Service Record Page"),
    EMAIL_SHOP_POPUP("Email Shop Pop Up"),
    EMISSION_INSPECTION("Emission Inspection"),
    FORGOT_PASSWORD("Forgot Password Page"),
    FORGOT_PASSWORD_EMAIL_SENT("Forgot Password Email Sent"),
    FORGOT_PASSWORD_ERROR("Forgot Password Error Message"),
    FORGOT_PASSWORD_FROM_DEEPLINK("Forgot Password Reset Page"),
    GARAGE("Garage"),
    GLOVEBOX("Glovebox"),
    GMT("Gas Mileage Tracker"),
    GMT_ADD_FILL_UP("Gas Tracker Add Fill-Up"),
    HBV("History-Based Value"),
    LOGIN("Login"),
    LOGIN_ERROR("Login Error"),
    LOGIN_SUCCESS("Login Success"),
    MAINT_SCHED("Maintenance Schedule Main"),
    MAINT_SCHED_NO_SCHED("Maintenance No Schedule"),
    MAINT_SETTINGS("Maintenance Settings"),
    MONTHS_AND_MILES("Months and Miles"),
    NEXT_DUE_DETAILS("Next Due Details"),
    /**
     * The trailing " - " is part of the string: trimming turns "Notification - " into
     * "Notification -", and startsWith("Notification") matches both this entry and NOTIFICATION.
     */
    NOTIFICATION_DISPLAY("Notification - "),
    NOTIFICATION("Notification"),
    OIL_CHANGE("Oil Change"),
    BRAKES("Brakes Inspection"),
    /**
     * This string contains "Oil Change", the whole of OIL_CHANGE's string, followed by " | No
     * Data". A contains or prefix test on "Oil Change" matches both, and the same holds for
     * QUICK_ADD_TIRE_ROTATION and TIRE_ROTATION.
     */
    QUICK_ADD_OIL_RECORD("Oil Change | No Data"),
    QUICK_ADD_TIRE_ROTATION("Tire Rotation | No Data"),
    RECALLS("Recalls"),
    REGISTRATION("Registration"),
    REPAIR_COSTS("Repair Costs Main"),
    REPAIR_COSTS_DETAILS("Repair Costs Detail"),
    REVIEW_SERVICE("Review Service Shop Pop Up"),
    REVIEW_SERVICE_FROM_DEEPLINK("Review Service Shop Page"),
    SAFETY_INSPECTION("Safety Inspection"),
    SUGGEST_SHOP_BLUEBIRD("Suggest a Shop Pop Up"),
    SVC_HISTORY("Service History Main"),
    /**
     * "Service History Main" is a prefix of this string, so a prefix match on SVC_HISTORY's value
     * also catches SVC_HISTORY_NO_RESULTS.
     */
    SVC_HISTORY_NO_RESULTS("Service History Main No Results"),
    SVC_HISTORY_RECEIPTS_PAGE("Service History Upload Receipts"),
    SVC_SHOPS("Service Shops Main"),
    SVC_SHOPS_DETAILS("Service Shops Details"),
    SVC_SHOPS_NO_RESULTS("Service Shops No Results"),
    SVC_SHOPS_RESULTS("Service Shops Results"),
    TERMS_AND_COND("Terms and Conditions Content"),
    TERMS_OF_USE("Terms of Use"),
    QUICK_ACTIONS("Quick Actions"),
    /**
     * This entry and MAJOR_SERVICE_INFO_POPUP spell "PopUp", while EMAIL_SHOP_POPUP,
     * REVIEW_SERVICE, SUGGEST_SHOP_BLUEBIRD and CHANGE_OF_OWNERSHIP_POPUP spell "Pop Up", so a
     * search for either spelling finds only its own group.
     */
    TIRE_ONBOARDING_POPUP("Tire Info Onboarding PopUp"),
    TIRE_ROTATION("Tire Rotation"),
    /**
     * Six strings from here to TREAD_LIFE_REMINDER_SCREEN start with "New Tires - ", but
     * TIRE_SET_EDIT's "Edit Tires Details" does not, so a prefix test on "New Tires - " leaves
     * TIRE_SET_EDIT out.
     */
    TIRE_SET_COMPLETE("New Tires - You Did It"),
    TIRE_SET_EDIT("Edit Tires Details"),
    TIRE_SET_NUMBER("New Tires - How Many"),
    TIRE_SET_PURCHASE_DATE("New Tires - Purchase Date"),
    TIRE_SET_WARRANTY("New Tires - Warranty"),
    TIRE_WELCOME_SCREEN("New Tires - New Service Record"),
    TREAD_LIFE_REMINDER_SCREEN("New Tires - Tread Life Reminder"),
    UPDATE_SERVICE_RECORD("Update Service Record Page"),
    VHR("Vehicle History Report"),
    PREVIOUS_TIRES("Previous Tires"),
    UPDATE_TIRE_ARRANGEMENT("Update Tire Arrangement"),
    FEEDBACK_FEWER_EMAILS("Feedback Fewer Emails"),
    FEEDBACK_HOME("Feedback Home"),
    FEEDBACK_ODOMETER_READING("Feedback Odometer Reading"),
    FEEDBACK_RECORD_NOT_APPEARING("Feedback Record Not Appearing"),
    FEEDBACK_REMOVE_CARS("Feedback Remove Cars"),
    FEEDBACK_REVIEW_SERVICE_HISTORY("Feedback Review Service History"),
    FEEDBACK_SERVICE_REMINDERS("Feedback Service Reminders"),
    /**
     * FEEDBACK_SERVICE_REMINDERS's "Feedback Service Reminders" is a prefix of these six strings,
     * each of which adds " - " and a service name.
     */
    FEEDBACK_SERVICE_REMINDERS_EMISSIONS_INSPECTIONS("Feedback Service Reminders - Emissions Inspection"),
    FEEDBACK_SERVICE_REMINDERS_OIL_CHANGE("Feedback Service Reminders - Oil Change"),
    FEEDBACK_SERVICE_REMINDERS_BRAKES("Feedback Service Reminders - Brakes"),
    FEEDBACK_SERVICE_REMINDERS_REGISTRATION("Feedback Service Reminders - Registration"),
    FEEDBACK_SERVICE_REMINDERS_SAFETY_INSPECTION("Feedback Service Reminders - Safety Inspection"),
    FEEDBACK_SERVICE_REMINDERS_TIRE_ROTATION("Feedback Service Reminders - Tire Rotation"),
    FEEDBACK_SITUATION("Feedback Situation"),
    FEEDBACK_WHICH_CAR("Feedback Which Car"),
    HELP_HOME("Help Home"),
    CHANGE_OF_OWNERSHIP_POPUP("Change of Ownership Pop Up"),
    FRAUD_WARNING_MESSAGE("Commercial Use - Check Your Account"),
    /**
     * These six start with "Onboarding", the full string of
     * TrackDepartment.DATA_QUALITY_ONBOARDING, despite their DATA_ constant names.
     */
    DATA_CONGRATULATIONS("Onboarding Congratulations"),
    DATA_OIL_CHANGE("Onboarding Oil Change Reminder"),
    DATA_QUALITY_GET_STARTED("Onboarding Main"),
    DATA_QUALITY_ODOMETER("Onboarding Check Your Odometer"),
    DATA_TIRE_ROTATION("Onboarding Tire Rotation Reminder"),
    DATA_REGISTRATION("Onboarding Registration Reminder"),
    IHS_SEARCH_FOR_SIMILAR_CARS("IHS Search for Similar Cars"),
    IHS_ADD_CARS("IHS Add Cars"),
    MAJOR_SERVICE_INFO_POPUP("Major Service Info PopUp"),
    CONNECTION_LOCATION_STAR_RATINGS("Star Ratings Filter"),
    SERVICE_RECORD_DETAILS("Service Record Details"),
    INVITE_SHOP("Invite Shop"),
    /**
     * The last entry has no trailing comma, so a constant appended after it needs one.
     */
    CANADIAN_VERSION("Canadian Version")
}
