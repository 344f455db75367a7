/*
 * Maps a nullable trim option row to PriceTrimOption, leaving out id and localId.
 */
package com.dranonia.database.room.entity

import com.dranonia.entities.autovalue.PriceTrimOption

data class PriceTrimOptionEntity(
        val id: Int?,
        val localId: Int?,
        val component: String?,
        val componentDefault: Boolean?,
        val featureCategory: String?
) {

  /**
   * Throws NullPointerException when componentDefault is null.
   */
  fun toPriceTrimOption(): PriceTrimOption =
          PriceTrimOption.create(component, componentDefault!!, featureCategory)
}
