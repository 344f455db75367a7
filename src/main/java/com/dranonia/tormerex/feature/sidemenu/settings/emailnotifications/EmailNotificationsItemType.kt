/*
 * Row kinds of the email notifications list, used by ordinal as view types.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications

enum class EmailNotificationsItemType {
    TYPE_NOTIFICATION_ITEM,
    TYPE_LANGUAGE;

    companion object
}
