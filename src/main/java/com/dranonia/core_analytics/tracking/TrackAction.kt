/*
 * Defines a closed set of named actions, each holding one fixed string in value that often differs
 * from the constant's name: DISMISS_RECALL carries "CompletedRecall" and FIND_SHOP_REPAIR_COST
 * carries "Service Shop". The strings mix joined words, spaced phrases and " - " separated labels.
 * Any comparison against them is exact, so case, spaces and hyphens all count. The enum has no
 * lookup of its own, and valueOf matches constant names rather than these strings, so
 * valueOf("AddRegistration") throws IllegalArgumentException while valueOf("ADD_REGISTRATION")
 * succeeds.
 */
package com.dranonia.core_analytics.tracking

/**
 * value is set once per constant and never changes. Because the class declares no other members,
 * the entry list needs no closing semicolon, but adding a function or companion object would
 * require one after the last entry.
 */
enum class TrackAction(val value: String) {
    ADD_CAR_PLATE("AddCarPlate"),
    ADD_CAR_SCAN("AddCarScan"),
    ADD_CAR_VIN("AddCarVIN"),
    ADD_OTHER_SERVICE_RECORD("AddOtherServiceRecord"),
    ADD_RECEIPT("AddReceipt"),
    /**
     * This string and the next share the prefix "AddTires - Bottom", so a startsWith test on that
     * prefix matches both ADD_TIRES_BOTTOM and ADD_TIRES_BOTTOM_LESS_THAN_4_TIRES; only full
     * equality separates them.
     */
    ADD_TIRES_BOTTOM("AddTires - Bottom"),
    ADD_TIRES_BOTTOM_LESS_THAN_4_TIRES("AddTires - Bottom 2"),
    ADD_TIRES_TOP("AddTires - Top"),
    BLUEBIRD_SEARCH("SuggestShopSearch"),
    BRAKES_MARK_AS_DONE("Brakes - Mark as Done"),
    CHANGE_REMIND_INTERVAL("RemindMeInterval"),
    CHECKED_TIRES("CheckedTires"),
    CO_BRANDING("CobrandingBannerIcon"),
    CONFIRM_MILEAGE("ConfirmMileage"),
    DASH_DETAILS_GET_HELP("DDHelp"),
    DASHBOARD_DETAILS_CALL_SHOP("DDCallServiceShop"),
    DASHBOARD_DETAILS_RENEW("DDRenew"),
    DASHBOARD_DETAILS_SCHED_APPT("DDScheduleAppointment"),
    DELETE_TIRE_SET("DeleteTireSet"),
    DELETE_INTERVAL_TRACKING("DeleteIntervalTracking"),
    DISMISS_RECALL("CompletedRecall"),
    EDIT_SVC_INTERVAL("EditServiceInterval"),
    EMAIL_SHOP("EmailShop"),
    FEEDBACK("tormeRexFeedback"),
    FIND_SHOPS("ServiceShopZipSearch"),
    GMT_ADD_FILL_UP("GasTrackerFillUp"),
    GMT_DELETE_FILL_UP("DeleteFuelTracker"),
    GMT_START_TRACKING_GLOVEBOX("StartTrackingGasTrackerGB"),
    HBV_EDIT("ValuePageEdit"),
    HBV_OFF("CHBV OFF"),
    HBV_ON("CHBV ON"),
    HBV_PREVIEW_CHANGES("ValuePagePreviewSave"),
    HBV_SAVE_CHANGES("ValuePageEditSave"),
    HELP("tormeRexHelp"),
    IMPORT_COUPON("ImportCoupon"),
    LOG_OUT("LogOutTap"),
    LOGIN_EMAIL("LoginEmail"),
    MARK_SHOP_FAVORITE("FavoriteShop"),
    NEXT_DUE_DETAILS_CALL_SHOP("NextDueDetailsCallServiceShop"),
    NEXT_DUE_DETAILS_EXPAND("NextDueDetailsExpand"),
    NEXT_DUE_DETAILS_RENEW("NextDueDetailsRenew"),
    NEXT_DUE_DETAILS_SCHED_APPT("NextDueDetailsScheduleAppointment"),
    NEXT_DUE_DETAILS_SUPPORT("NextDueDetailsSupport"),
    NO_ALERT_OIL_CHANGE("NoAlertOC"),
    NO_ALERT_TIRE_ROTATION("NoAlertTR"),
    NOTIFICATION("Notification"),
    ONBOARDING_REGISTRATION_COMPLETE("Complete Registration Onboarding"),
    ONBOARDING_CANCEL("OnboardingPopup - Cancel"),
    RATE_VEHICLE("RateMyCar"),
    REGISTRATION_ADD("AddRegistration"),
    SERVICE_REVIEW_ADD("SubmitReview"),
    SERVICE_REVIEW_ADD_NEG("SubmitNegativeReview"),
    SERVICE_REVIEW_ADD_POS("SubmitPositiveReview"),
    SHOP_APPOINTMENT("ScheduleAppointment"),
    SHOP_CALL("CallServiceShop"),
    SHOP_DIRECTIONS("DirectionsServiceShop"),
    SHOP_MORE_INFO("ShopMoreInfo"),
    SHOP_WEB("WebsiteServiceShop"),
    SIGNUP_EMAIL("SignupEmail"),
    SUGGEST_SHOP_BLUEBIRD("SuggestShop"),
    SUGGEST_SHOP_MANUAL("SuggestShopManual"),
    TIRE_SET_ADD_FROM_MENU("AddTireMenu"),
    TIRE_SET_RECEIPT_UPLOAD("UploadTireReceipt"),
    TIRE_SET_SEE_DETAILS("SeeTireDetails"),
    UCL_MENU("UCLMenu"),
    UPDATE_SERVICE_RECORD("UpdateServiceRecord"),
    UPDATE_TIRE_ARRANGEMENT("UpdateTireArrangement"),
    UPDATE_TIRE_SIZE("UpdateTireSize"),
    UPDATE_TIRE_TINS("UpdateTireTINs"),
    USER_RECORD_ADD("AddServiceRecord"),
    USER_RECORD_DELETE("RemoveServiceRecord"),
    VEHICLE_ADD_NOTES_GLOVEBOX("AddNotesGlovebox"),
    VEHICLE_ADD_PHOTO("AddPhoto"),
    VEHICLE_DELETE("RemoveCar"),
    VEHICLE_UPDATE_GLOVEBOX("GloveboxUpdate"),
    VEHICLE_UPDATE_ODO("UpdateOdometer"),
    YES_ALERT_OIL_CHANGE("YesAlertOC"),
    YES_ALERT_TIRE_ROTATION("YesAlertTR"),
    /**
     * These three share the "YESOverdue - " prefix and differ only in the text after it, which
     * must match exactly as written, including case.
     */
    YES_OIL_OVERDUE_TIRES_EXACT_DATE("YESOverdue - ExactDate"),
    YES_OIL_OVERDUE_TIRES_NOT_LONG_AGO("YESOverdue - Nottoolongago"),
    YES_OIL_OVERDUE_TIRES_RECENTLY("YESOverdue - Recently"),
    /**
     * From here down several values repeat earlier ones. ADD_REGISTRATION equals REGISTRATION_ADD,
     * ADD_SERVICE_RECORD equals USER_RECORD_ADD, and TORMEREX_FEEDBACK equals FEEDBACK.
     * REMIND_ME_INTERVAL equals CHANGE_REMIND_INTERVAL, SUGGEST_SHOP equals SUGGEST_SHOP_BLUEBIRD,
     * and UPDATE_ODOMETER equals VEHICLE_UPDATE_ODO. Mapping a value back to an entry cannot tell
     * these pairs apart: a search over entries returns whichever comes first in declaration order.
     */
    ADD_REGISTRATION("AddRegistration"),
    /**
     * Equal strings do not make equal constants: ADD_SERVICE_RECORD == USER_RECORD_ADD is false,
     * so a when branch or a set that names only one of a repeated pair does not cover the other.
     */
    ADD_SERVICE_RECORD("AddServiceRecord"),
    ADD_BRAKES_INSPECTION("AddBrakesInspection"),
    DATA_RESEARCH_REQUEST("DataResearchRequest"),
    EDIT_EMISSIONS_INSPECTION("EditEmissionsInspection"),
    EDIT_SAFETY_INSPECTION("EditSafetyInspection"),
    EDIT_TIRE_ROTATION("EditTireRotation"),
    TORMEREX_FEEDBACK("tormeRexFeedback"),
    NEVER_OWNED_CAR("NeverOwnedCar"),
    NO_LONGER_OWN_CAR("NoLongerOwnCar"),
    REMIND_ME_INTERVAL("RemindMeInterval"),
    SOMETHING_ELSE_FEEDBACK("SomethingElseFeedback"),
    SUGGEST_SHOP("SuggestShop"),
    SUGGESTION_FEEDBACK("SuggestionFeedback"),
    UPDATE_ODOMETER("UpdateOdometer"),
    //CHANGE OF OWNERSHIP
    COO_OWN_CAR("COO - Own"),
    COO_SOLD_CAR("COO - Sold"),
    // FRAUD
    FRAUD_MESSAGE_BACK_TO_GARAGE("CommercialUseGarage"),
    FRAUD_MESSAGE_REQUEST_BUSINESS_ACCOUNT("CommercialUseBusinessAccount"),
    // MAJOR SERVICE
    MAJOR_SERVICE_DUE_SOON("Major Service - Due Soon"),
    MAJOR_SERVICE_OVER_DUE("Major Service - Overdue"),
    MAJOR_SERVICE_DONE("Major Service - Mark as Done"),
    // RECALL
    RECALL_FIND_DEALERSHIPS("Find Dealerships CTA"),
    // ADD CAR
    ADD_CAR_SCAN_LICENSE_PLATE("AddCarScanLP"),
    FILTER_SHOP_RATING("ShopRatingFilter"),
    /**
     * The last entry has no trailing comma, so a new constant appended here needs one added before
     * it.
     */
    FIND_SHOP_REPAIR_COST("Service Shop")
}
