/*
 * Holds one vehicle option received from the network and maps it to the UI type PriceTrimOption.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.autovalue.PriceTrimOption

data class OptionsItem(
    val component: String? = null,
    val componentId: Int? = null,
    val componentDefault: Boolean = false,
    val featureCategory: String? = null,
    val standardFrequency: String? = null
) {


    /**
     * Converts the network-level object [OptionsItem] into a UI-level object [PriceTrimOption].
     */
    fun toUIObject(): PriceTrimOption {
        // Only component, componentDefault and featureCategory are passed, in that order;
        // componentId and standardFrequency do not reach the UI object.
        return PriceTrimOption.create(
            component,
            componentDefault,
            featureCategory
        )
    }
}
