/*
 * Maps one received trim entry into a FullPriceTrim: the trim fields go through PriceTrim.create,
 * and each OptionsItem is converted by its own toUIObject.
 */
package com.dranonia.CarCareNetwork.api.voltron.receive.vehicle

import com.dranonia.entities.autovalue.PriceTrim
import com.dranonia.entities.autovalue.PriceTrimOption
import com.dranonia.entities.common.FullPriceTrim

data class TrimOptionsItem(val installedOptions: List<String>? = null,
                           val trim: String? = null,
                           val trimDisplay: String? = null,
                           val options: List<OptionsItem>? = null,
                           val trimDefault: Boolean = false,
                           val subtrim: String? = null) {

    /**
     * Keeps list order, and yields null rather than an empty array when options is null.
     */
    private fun optionsToUIObjects(): Array<PriceTrimOption>? =
            options?.let { listOfOptions ->
                Array(listOfOptions.size) { i -> listOfOptions[i].toUIObject() }
            }

    fun toUIObject() : FullPriceTrim {
       // installedOptions is passed through toList, or as null when it is absent.
       val priceTrim = PriceTrim.create(
                    trim,
                    subtrim,
                    trimDefault,
                    installedOptions?.toList()
                )
       return FullPriceTrim(
                priceTrim,
                optionsToUIObjects()
        )
    }

}
