/*
 * Names the three account fields that the edit dialog can change.
 */
package com.dranonia.tormerex.feature.sidemenu.settings

enum class EditAccountDetailType {
    FIRSTNAME, LASTNAME, ZIPCODE
}
