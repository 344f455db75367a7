/*
 * Maps a nullable price trim row to PriceTrim, leaving out id and vehicleId.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.PriceTrim

data class PriceTrimEntity(
        val id: Int?,
        val vehicleId: Long?,
        val trim: String?,
        val subtrim: String?,
        val trimDefault: Boolean?,
        val installedOptions: List<String>?
) {

  /**
   * Throws NullPointerException when trimDefault is null.
   */
  fun toPriceTrim(): PriceTrim = PriceTrim.create(trim, subtrim, trimDefault!!, installedOptions)
}
