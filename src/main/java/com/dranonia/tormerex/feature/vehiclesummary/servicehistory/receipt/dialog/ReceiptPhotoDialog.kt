/*
 * Shows a bottom sheet with three receipt choices for one vehicle record: take a new photo, upload
 * a PDF, or pick an existing photo. createInstance packs the vehicle, record, receipt source and
 * previous tracking page into the fragment arguments, and lazy properties read them back on first
 * use. onCreateDialog needs those arguments, inflates the layout into a BottomSheetDialog and
 * wires each button to postAction. postAction sends a ReceiptPhotoDialogData through EventEmitter,
 * dismisses the sheet and, for the tires source, also finishes the hosting activity.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.BottomSheetReceiptTakePhotoBinding
import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptPhotoDialogActionType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptSourceType
import com.dranonia.util.application.eventemitter.EventEmitter
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

/**
 * Receipt photo dialog (Take Photo / Upload PDFs)
 */
class ReceiptPhotoDialog : BaseBottomSheetFragment() {
    companion object {

        /**
          * The keys of the [ReceiptPhotoDialog] arguments
          */
        const val KEY_VEHICLE = "vehicle"
        const val KEY_SERVICE_RECORD = "service_record"
        const val KEY_BUNDLE_SOURCE = "bundle_source"
        const val KEY_PREVIOUS_TRACKING_PAGE = "previous_tracking_page"

        /**
         * Use this to build the dialog, because onCreateDialog throws when the arguments are null
         * or empty.
         */
        fun createInstance(vehicle: Vehicle,
                           vehicleRecord: VehicleRecord,
                           receiptSource: ReceiptSourceType,
                           previousTrackingPage: String): ReceiptPhotoDialog {
            return ReceiptPhotoDialog().apply {
                arguments = bundleOf(
                        KEY_VEHICLE to vehicle,
                        KEY_SERVICE_RECORD to vehicleRecord,
                        KEY_BUNDLE_SOURCE to receiptSource,
                        KEY_PREVIOUS_TRACKING_PAGE to previousTrackingPage
                )
            }
        }

        /**
         * The accessibility event type that shows obtain a focus on an element on a page
         * */
        const val FOCUS_EVENT_TYPE = 0x00000008
    }

    /**
     * A missing vehicle argument makes the !! throw a NullPointerException on first access.
     */
    private val vehicle: Vehicle by lazy { arguments?.getParcelable<Vehicle>(KEY_VEHICLE)!! }
    private val vehicleRecord: VehicleRecord by lazy { arguments?.getParcelable<VehicleRecord>(KEY_SERVICE_RECORD)!! }
    /**
     * If the source argument is absent, the cast fails with an exception, since null cannot be
     * cast to the non-null enum type.
     */
    private val receiptSource: ReceiptSourceType by lazy {
        (arguments?.getSerializable(
            KEY_BUNDLE_SOURCE
        ) as ReceiptSourceType)
    }
    /**
     * Falls back to an empty string when the key is missing, so this property does not throw.
     */
    private val previousTrackingPage: String by lazy {
        (arguments?.getString(
            KEY_PREVIOUS_TRACKING_PAGE,
            ""
        ) ?: "")
    }

    lateinit var binding: BottomSheetReceiptTakePhotoBinding
    /**
     * Lazy, so requireContext runs only when first needed; the same instance is returned by
     * onCreateDialog and dismissed in postAction.
     */
    val bottomSheetDialog: BottomSheetDialog by lazy { BottomSheetDialog(requireContext()) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bundle = this.arguments
        return if (bundle != null && !bundle.isEmpty) {
            binding = BottomSheetReceiptTakePhotoBinding.inflate(LayoutInflater.from(context))
            binding.apply {
                bottomSheetDialog.setContentView(root)

                takeNewPhotoButton.setOnClickListener { postAction(ReceiptPhotoDialogActionType.ADD_NEW_PHOTO) }
                uploadPdfButton.setOnClickListener { postAction(ReceiptPhotoDialogActionType.ADD_PDF) }
                addExistingPhotoButton.setOnClickListener { postAction(ReceiptPhotoDialogActionType.ADD_EXISTING_PHOTO) }
                bottomDialogRootView.sendAccessibilityEvent(FOCUS_EVENT_TYPE)
                bottomSheetDialog.setTitle(R.string.upload_receipt_dialog)
            }
            bottomSheetDialog
        } else throw IllegalStateException("${ReceiptPhotoDialog::class.java.simpleName} needs arguments with record receipt")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Gives the sheet's outside-touch area a description for screen readers; the null-checked
        // calls skip this when there is no dialog, window or view with that id.
        dialog?.window?.let { window ->
            window.decorView.findViewById<View>(R.id.touch_outside)?.apply {
                contentDescription = context.getString(R.string.touch_outside_view)
            }
        }
    }

    /**
     * Triggered when a UI reacts to user interaction. Then any BottomSheet pops up and the user can choose one of the offered options.
     * This method pushes this action along with the vehicle, the record, the receipt source and the previous tracking page to the [EventEmitter].
     *
     * @param actionType the [ReceiptPhotoDialogActionType] enum containing information about a specific action triggered by user.
     */
    fun postAction(actionType: ReceiptPhotoDialogActionType) {
        // Emits through the activity's lifecycle scope, not the fragment's; with no activity
        // nothing is emitted, but the sheet is still dismissed below.
        activity?.lifecycleScope?.launch {
            EventEmitter.emit(
                    ReceiptPhotoDialogData(
                            vehicle,
                            vehicleRecord,
                            actionType,
                            receiptSource,
                            previousTrackingPage
                    )
            )
        }
        bottomSheetDialog.dismiss()
        // With the tires source, the user leaves the whole hosting activity, not just the sheet.
        if (receiptSource == ReceiptSourceType.TIRES) {
            context?.baseActivity()?.finish()
        }
    }
}
