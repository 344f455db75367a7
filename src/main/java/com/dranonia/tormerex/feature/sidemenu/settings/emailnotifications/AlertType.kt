/*
 * Names the three kinds an EmailAlert can be.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications

enum class AlertType {
    PRODUCT, PRODUCT_ALERT, EMAIL
}
