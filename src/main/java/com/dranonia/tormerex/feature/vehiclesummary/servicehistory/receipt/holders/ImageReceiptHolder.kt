/*
 * Shows one image receipt in a list row, loading it through Fresco and turning taps, check-box
 * changes and load failures into ReceiptActionClickData events on the parent activity's lifecycle
 * scope. bindPosition wires the check box, styles and loads the image, and sets a 1-based
 * accessibility label. The inherited viewMode decides whether an image tap emits a view event or
 * toggles the check box. selectionMode serves as a guard for the expired-image event.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ReceiptViewBinding
import com.dranonia.tormerex.feature.util.parentActivityLifecycleScope
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptActionClickData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptClickActionType
import com.dranonia.util.application.eventemitter.EventEmitter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.coroutines.launch
import timber.log.Timber
import java.net.UnknownHostException

/**
 * receiptSize is the square size in pixels that Fresco resizes the image to. checkedByDefault
 * reaches the check box only when viewMode is false.
 */
class ImageReceiptHolder(private val receiptSize: Int,
                         private val checkedByDefault: Boolean,
                         val binding: ReceiptViewBinding) : ReceiptHolder(binding.root) {

    private val receiptImage: SimpleDraweeView = binding.receiptImage

    override fun bindPosition(position: Int) {
        // The listener is attached before isChecked is set, so applying the default also emits a
        // checked or unchecked event whenever it changes the box's state.
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged)

        if (!viewMode) {
            checkBox.isChecked = checkedByDefault
        }

        val hierarchy = receiptImage.hierarchy
        val roundingParams = RoundingParams()
        roundingParams.setBorderColor(ContextCompat.getColor(itemView.context, R.color.primary))
        roundingParams.setOverlayColor(ContextCompat.getColor(itemView.context,
                R.color.black))
        roundingParams.setBorderWidth(itemView.context.resources.getDimensionPixelSize(R.dimen.keyline_1_minus_8dp).toFloat())
        hierarchy.roundingParams = roundingParams

        // Each bind builds a new controller, so a reused view loads this holder's receipt.
        // ResizeOptions caps the decode size, e.g. receiptSize 300 gives at most 300x300.
        val controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder
                        .newBuilderWithSource(Uri.parse(recordReceipt.uri()))
                        .setResizeOptions(ResizeOptions(receiptSize, receiptSize))
                        .build())
                .setControllerListener(listener)
                .build()
        receiptImage.controller = controller
        receiptImage.setOnClickListener(this::onImageClick)
        // position + 1 makes the label 1-based, so position 0 reads as receipt 1.
        receiptImage.contentDescription = receiptImage.context.getString(R.string.view_receipt_nr, position + 1)
    }

    /**
     * Only onFailure does anything; every other callback is empty.
     */
    private val listener = object : ControllerListener<ImageInfo> {
        override fun onSubmit(id: String, callerContext: Any?) {}
        override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {}
        override fun onIntermediateImageFailed(id: String, throwable: Throwable) {}
        override fun onFailure(id: String, throwable: Throwable) {
            Timber.d("Image onFailure id = $id error = $throwable")
            // Report a failed image load only once; host lookup failures are ignored
            if (throwable !is UnknownHostException && !selectionMode) {
                // This is set before the launch, so a second failure while it stays true emits
                // nothing more.
                selectionMode = true
                binding.parentActivityLifecycleScope()?.launch {
                    EventEmitter.emit(ReceiptActionClickData(ReceiptClickActionType.IMG_EXPIRED))
                }
            }
        }

        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {}
        override fun onRelease(id: String) {}
    }

    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        binding.parentActivityLifecycleScope()?.launch {
            // The event carries recordReceipt along with the new checked state.
            EventEmitter.emit(ReceiptActionClickData(if (checked) ReceiptClickActionType.RECEIPT_CHECKED else ReceiptClickActionType.RECEIPT_UNCHECKED,
                    recordReceipt))
        }
    }

    private fun onImageClick(view: View) {
        if (viewMode) {
            binding.parentActivityLifecycleScope()?.launch {
                EventEmitter.emit(ReceiptActionClickData(ReceiptClickActionType.VIEW_RECEIPT_IMG, recordReceipt))
            }
        } else {
            // Outside view mode a tap flips the check box, which fires onCheckedChanged and so
            // emits the matching event.
            checkBox.isChecked = !checkBox.isChecked
        }
    }

}
