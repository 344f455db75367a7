/*
 * Holds one tire set id and supports Java serialization through Serializable.
 */
package com.dranonia.tormerex.entity.api.send

import java.io.Serializable

data class TireSetCheckedData(val tireSetId: Long) : Serializable
