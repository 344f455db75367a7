/*
 * Wraps a map from Long keys to Int values in a class marked java.io.Serializable.
 */
package com.dranonia.CarCareNetwork.api.send

import java.io.Serializable

data class TireUpdateArrangementData(val arrangement: Map<Long, Int>) : Serializable
