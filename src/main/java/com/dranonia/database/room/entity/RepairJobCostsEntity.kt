/*
 * Groups nullable repair cost figures for parts, labor and total, each with cost, max and min,
 * alongside a message and md5 value.
 */
package com.dranonia.database.room.entity

data class RepairJobCostsEntity(
        val partsCost: Float?,
        val partsMax: Int?,
        val partsMin: Int?,
        val partsPercentage: Int?,
        val laborCost: Float?,
        val laborMax: Int?,
        val laborMin: Int?,
        val laborPercentage: Int?,
        val totalCost: Float?,
        val totalMax: Int?,
        val totalMin: Int?,
        val message: String?,
        val md5: String?
)
