/*
 * Holds one message in English and French; either text may be null.
 */
package com.dranonia.entities.common

import androidx.annotation.Keep

@Keep
data class Msg(
    val english: String? = null,
    val french: String? = null
)
