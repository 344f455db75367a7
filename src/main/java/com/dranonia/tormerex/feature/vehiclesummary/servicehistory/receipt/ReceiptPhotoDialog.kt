/*
 * Shows a bottom sheet that offers an existing photo or a new photo for a receipt, and reports the
 * choice on EventBus. newInstance packs the vehicle, service record and receipt source into the
 * arguments. onCreateDialog unpacks them into the lateinit fields and binds the click handlers.
 * Either handler posts ReceiptPhotoDialogClicked with its action and then dismisses the sheet. The
 * handlers can rely on the fields being set, because they are bound only in onCreateDialog.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt

import android.app.Dialog
import android.os.Bundle
import butterknife.ButterKnife
import butterknife.OnClick
import com.dranonia.tormerex.R
import com.dranonia.tormerex.entity.domain.Vehicle
import com.dranonia.tormerex.entity.domain.VehicleRecord
import com.dranonia.tormerex.bus.EventBus
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class ReceiptPhotoDialog : BaseDialogFragment() {
    private lateinit var dialog: BottomSheetDialog
    private lateinit var receiptSource: ReceiptActivity.ReceiptSource
    private lateinit var vehicle: Vehicle
    private lateinit var vehicleRecord: VehicleRecord

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments, vehicle or record fail at once. The keys must match the ones written
        // in newInstance.
        val bundle = arguments ?: throw IllegalStateException("ReceiptPhotoDialog needs arguments with record receipt")
        vehicle = bundle.getParcelable<Vehicle>("vehicle")!!
        vehicleRecord = bundle.getParcelable<VehicleRecord>("service_record")!!
        receiptSource = bundle.getSerializable("bundle_source") as ReceiptActivity.ReceiptSource

        dialog = BottomSheetDialog(context!!, 0)
        dialog.setContentView(R.layout.bottom_sheet_receipt_take_photo)
        unbinder = ButterKnife.bind(this, dialog)

        return dialog
    }

    @OnClick(R.id.addExistingPhoto)
    fun onAddExistingPhotoClicked() {
        handleAction(ReceiptPhotoDialogClicked.Action.ADD_EXISTING_PHOTO)
    }

    @OnClick(R.id.takeNewPhoto)
    fun onTakeNewPhotoClicked() {
        handleAction(ReceiptPhotoDialogClicked.Action.ADD_NEW_PHOTO)
    }

    private fun handleAction(action: ReceiptPhotoDialogClicked.Action) {
        // The event carries everything passed to newInstance, so its receiver needs no reference
        // to this dialog.
        EventBus.post(ReceiptPhotoDialogClicked(vehicle, vehicleRecord, action, receiptSource))
        dialog.dismiss()
    }

    companion object {
        fun newInstance(vehicle: Vehicle, vehicleRecord: VehicleRecord, receiptSource: ReceiptActivity.ReceiptSource): ReceiptPhotoDialog {
            val fragment = ReceiptPhotoDialog()
            val bundle = Bundle()
            bundle.putParcelable("vehicle", vehicle)
            bundle.putParcelable("service_record", vehicleRecord)
            bundle.putSerializable("bundle_source", receiptSource)
            fragment.arguments = bundle

            return fragment
        }
    }
}
