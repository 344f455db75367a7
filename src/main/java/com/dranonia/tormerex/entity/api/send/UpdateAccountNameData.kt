/*
 * Holds one non-null first name and, unlike the tire classes, is not Serializable.
 */
package com.dranonia.tormerex.entity.api.send

data class UpdateAccountNameData(
    val firstName: String
)
