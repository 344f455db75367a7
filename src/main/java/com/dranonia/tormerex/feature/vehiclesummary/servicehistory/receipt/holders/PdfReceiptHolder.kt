/*
 * Binds one PDF receipt row: it sets the row's accessibility description and turns checkbox
 * changes and row taps into EventEmitter events, launched on the parent activity's lifecycle
 * scope. It also subscribes to a URL observable for the receipt, which runs on the io scheduler
 * and delivers on the main thread. That subscription is added to the CompositeDisposable supplied
 * through the constructor. The observable's callback and its errors both go through
 * refreshReceipts, which emits IMG_EXPIRED. ReceiptHolder.bind calls bindPosition after it has
 * assigned recordReceipt and viewMode, so both are current here.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders

import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ReceiptPdfItemBinding
import com.dranonia.tormerex.feature.util.parentActivityLifecycleScope
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptActionClickData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptClickActionType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.util.ReceiptUtil
import com.dranonia.util.application.eventemitter.EventEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import timber.log.Timber

class PdfReceiptHolder(
    private val compositeDisposable: CompositeDisposable,
    private val isCheckedByDefault: Boolean,
    private val binding: ReceiptPdfItemBinding,
) : ReceiptHolder(binding.root) {

    override fun bindPosition(position: Int) {
        binding.root.contentDescription = binding.root.context.getString(R.string.view_receipt_nr, position + 1)
        // The listener is attached before the default state is applied, and bind has already
        // unchecked the box, so a true isCheckedByDefault below fires this listener and emits
        // RECEIPT_CHECKED.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.parentActivityLifecycleScope()?.launch {
                val actionType = if (isChecked) {
                    ReceiptClickActionType.RECEIPT_CHECKED
                } else {
                    ReceiptClickActionType.RECEIPT_UNCHECKED
                }
                EventEmitter.emit(ReceiptActionClickData(actionType, recordReceipt))
            }
        }
        // The default applies only outside view mode; in view mode the box stays unchecked and
        // bind hides it.
        if (!viewMode) {
            checkBox.isChecked = isCheckedByDefault
        }
        val urlObservable =
            ReceiptUtil.createUrlObservable(recordReceipt.uri()) { refreshReceipts() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Emitted values are discarded; on error the failure is logged and a receipt refresh is
        // requested.
        compositeDisposable.add(urlObservable.subscribe({ _ -> }, { err ->
            Timber.e(err)
            refreshReceipts()
        }))

        binding.parentLayoutConstraint.setOnClickListener {
            if (viewMode) {
                binding.parentActivityLifecycleScope()?.launch {
                    EventEmitter.emit(ReceiptActionClickData(ReceiptClickActionType.VIEW_RECEIPT_PDF, recordReceipt))
                }
            } else {
                // Outside view mode, a row tap flips the checkbox, which triggers its listener and
                // so emits the checked or unchecked event.
                checkBox.isChecked = !checkBox.isChecked
            }
        }
    }

    // Signals that the receipt link is no longer usable so the receipts get reloaded.
    fun refreshReceipts() {
        binding.parentActivityLifecycleScope()?.launch {
            EventEmitter.emit(ReceiptActionClickData(ReceiptClickActionType.IMG_EXPIRED))
        }
    }
}
