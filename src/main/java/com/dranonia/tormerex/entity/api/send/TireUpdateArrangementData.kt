/*
 * Serializable wrapper around a mutable map from Long keys to Int values.
 */
package com.dranonia.tormerex.entity.api.send

import java.io.Serializable

data class TireUpdateArrangementData(
    val arrangement: MutableMap<Long, Int>
) : Serializable
