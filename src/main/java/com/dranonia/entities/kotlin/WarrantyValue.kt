/*
 * Pairs an integer warranty amount with its ready-made display text.
 */
package com.dranonia.entities.kotlin

data class WarrantyValue(val value: Int, val formattedValue: String)
