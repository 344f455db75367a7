/*
 * Groups a tire set's brand, model, TIN strings and size, each of which may be null.
 */
package com.dranonia.tormerex.entity.api.send

import java.io.Serializable

data class TireSetDetails(val brand: String?, val model: String?, val tinNumberDetails: Array<String>?, val tireSizeDetails: TireSetSizeData?) : Serializable
