/*
 * Holds a record source's company, address, contact and coordinate fields; only id is non-null,
 * and the coordinates are Ints.
 */
package com.dranonia.database.room.entity

data class UserRecordSourceEntity(
    val id: Long,
    val companyName: String?,
    val city: String?,
    val state: String?,
    val address1: String?,
    val address2: String?,
    val compCode: String?,
    val latitude: Int?,
    val longitude: Int?,
    val phoneNumber: String?,
    val webAddress: String?,
    val zipCode: String?
)
