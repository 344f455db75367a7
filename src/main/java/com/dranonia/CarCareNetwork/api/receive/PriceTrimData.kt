/*
 * Converts price trims between the entity FullPriceTrim and a flat form: the constructor copies a
 * FullPriceTrim into fields, and toUIObject builds a new one back from them.
 */
package com.dranonia.CarCareNetwork.api.receive

import com.dranonia.entities.autovalue.PriceTrim
import com.dranonia.entities.autovalue.PriceTrimOption
import com.dranonia.entities.common.FullPriceTrim
import java.util.Arrays

class PriceTrimData(fullPriceTrim: FullPriceTrim? = null) {

    var trim: String? = null
    var subtrim: String? = null
    var trimDefault = false
    var options: Array<PriceTrimOptionData>? = null
    var installedOptions: Array<String>? = null

    /**
     * A null argument, the default, leaves trim, subtrim, options and installedOptions null and
     * trimDefault false.
     */
    init {
        trim = fullPriceTrim?.priceTrim?.trim()
        subtrim = fullPriceTrim?.priceTrim?.subtrim()
        trimDefault = fullPriceTrim?.priceTrim?.trimDefault() ?: false
        if (fullPriceTrim?.options != null) {
            // Each option is copied index by index into a PriceTrimOptionData with the same
            // component, default flag and category.
            options = Array(fullPriceTrim.options!!.size) {
                PriceTrimOptionData(fullPriceTrim.options!![it].component(), fullPriceTrim.options!![it].componentDefault(), fullPriceTrim.options!![it].featureCategory())
            }
        }
        installedOptions = fullPriceTrim?.priceTrim?.features?.toTypedArray()

    }

    /**
     * Null when options is null, else one PriceTrimOption per entry in the same order.
     */
    private fun optionsToUIObjects(): Array<PriceTrimOption>? {
        val options = this.options ?: return null
        return Array(options.size) { options[it].toUIObject() }
    }

    override fun toString(): String {
        return "PriceTrimData{" +
                "trim='" + trim + '\''.toString() +
                ", subtrim='" + subtrim + '\''.toString() +
                ", trimDefault=" + trimDefault +
                ", options=" + Arrays.toString(options) +
                '}'.toString()
    }

    fun toUIObject(): FullPriceTrim {
        return FullPriceTrim(PriceTrim.create(trim, subtrim, trimDefault, installedOptions?.toList()), optionsToUIObjects())
    }
}
