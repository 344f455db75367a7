/*
 * Deep-link destination kinds as bare constants, with no code or path attached unlike
 * DeepLinkPageType.
 */
package com.dranonia.tormerex.feature.deeplink

enum class DeepLinkType {
    GARAGE,
    DASHBOARD,
    SERVICE_HISTORY,
    SERVICE_RECORD,
    RATE_SHOP,
    EDIT_RATING,
    SHOP_DETAILS,
    ADD_VEHICLE,
    RECALLS,
    ADD_SERVICE_RECORD,
    SERVICE_SHOPS,
    LAUNCH_APP,
    RESET_PASSWORD,
    OIL,
    TIR,
    BRAKE,
    REG,
    SAFETY,
    EMISSION,
    MAJOR,
    RECALL,
    VHR
}
