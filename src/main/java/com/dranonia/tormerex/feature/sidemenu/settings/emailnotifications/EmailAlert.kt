/*
 * One alert: its name, a mutable on/off flag and its kind.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications

data class EmailAlert(val name: String, var isActive: Boolean, val type: AlertType)
