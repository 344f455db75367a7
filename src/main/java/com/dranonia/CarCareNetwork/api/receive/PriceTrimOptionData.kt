/*
 * Holds one priced option's component, default flag and feature category, and converts it to a
 * PriceTrimOption with those three values in the same order.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.PriceTrimOption

class PriceTrimOptionData(var component: String, var componentDefault: Boolean, var featureCategory: String) {

    override fun toString(): String = "PriceTrimOptionData{" +
            "component='" + component + '\''.toString() +
            ", componentDefault=" + componentDefault +
            ", featureCategory='" + featureCategory + '\''.toString() +
            '}'

    fun toUIObject(): PriceTrimOption = PriceTrimOption.create(component, componentDefault, featureCategory)
}
