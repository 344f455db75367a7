/*
 * Lists deep-link target pages, each with a numeric code and a path pattern; fromIntValue maps a
 * code back to its entry.
 */
package com.dranonia.tormerex.feature.deeplink

enum class DeepLinkPageType(val intValue: Int, val pathName: String) {

    DEEP_LINK_DASHBOARD(0, "Service/garage/#"),
    DEEP_LINK_SERVICE_HISTORY(1, "Service/garage/#/service-history"),
    DEEP_LINK_RATE_SHOP(2, "Service/garage/#/service-history/*/add-review"),
    DEEP_LINK_SERVICE_RECORD(3, "Service/garage/#/service-record/*"),
    DEEP_LINK_SHOP_DETAILS(4, "Reviews-/*/*/*"),
    DEEP_LINK_GARAGE(5, "Service/garage"),
    DEEP_LINK_RECALLS(6, ""),
    DEEP_LINK_ADD_SERVICE_RECORD(7, "Service/garage/#/service-history/add-record"),
    DEEP_LINK_SERVICE_SHOPS(8, "Service/garage/#/service-shops"),
    DEEP_LINK_EDIT_RATING(9, "Service/garage/#/service-history/*/edit-review"),
    APP_DEEP_LINK_LAUNCH_APP(100, "landing"),
    APP_DEEP_LINK_RESET_PASSWORD(101, "reset-password");

    companion object {
        /**
         * Scans entries in order for a matching code and returns null if none matches; codes are
         * distinct, e.g. 101 gives APP_DEEP_LINK_RESET_PASSWORD, 10 gives null.
         */
        fun fromIntValue(intValue: Int): DeepLinkPageType? = entries.firstOrNull { it.intValue == intValue }
    }
}
