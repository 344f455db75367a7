package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog

import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptPhotoDialogActionType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptSourceType
import com.dranonia.util.application.eventemitter.EmitterEvent

/**
 * The data that comes with an event posted to the EventEmitter class instance.
 *
 * @property vehicle the [Vehicle] entity.
 * @property vehicleRecord the [VehicleRecord] entity.
 * @property actionType the [ReceiptPhotoDialogActionType] enum instance that represents the user action (choose one of the BotomSheet options) in the dialog.
 * @property receiptSource the [ReceiptSourceType] enum instance that represents the source of the receipt.
 * @property previousTrackingPage the previous tracking page string parameter
 * */
data class ReceiptPhotoDialogData(
        val vehicle: Vehicle,
        val vehicleRecord: VehicleRecord,
        val actionType: ReceiptPhotoDialogActionType,
        val receiptSource: ReceiptSourceType,
        val previousTrackingPage: String,
) : EmitterEvent
