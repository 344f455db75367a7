/*
 * Defines bit flags; AUTO_SELECT_TRIM carries 0b100, which is 4, the third bit.
 */
package com.dranonia.CarCareNetwork.api.voltron.common

enum class ComponentBitmask(val value:Int){
    AUTO_SELECT_TRIM(0b100)
}
