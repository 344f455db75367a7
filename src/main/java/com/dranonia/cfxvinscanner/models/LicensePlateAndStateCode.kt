package com.dranonia.cfxvinscanner.models

/**
 * Result of a licence plate scan: the plate text and the state or province code, when found.
 */
data class LicensePlateAndStateCode(
    val licensePlate: String,
    val stateCode: String?
)
