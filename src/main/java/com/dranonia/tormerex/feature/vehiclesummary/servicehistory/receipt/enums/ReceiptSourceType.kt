/*
 * Tells apart two receipt sources, tires and service history.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums

enum class ReceiptSourceType {
    TIRES,
    SERVICE_HISTORY
}
