/*
 * Holds the add-receipt row of a receipt list. Its root is announced to accessibility services as
 * a button. A tap on the card emits an ADD_RECEIPT event on the hosting activity's lifecycle
 * scope. The holder carries no receipt and has no per-position binding.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders

import android.view.View
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.ItemReceiptAddBinding
import com.dranonia.tormerex.feature.util.parentActivityLifecycleScope
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptActionClickData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptClickActionType
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.launch

class AddReceiptHolder(val binding: ItemReceiptAddBinding) : RecyclerView.ViewHolder(binding.root) {

    val receiptCard: View = binding.cardView

    init {
        // Announce the card as a button to accessibility services
        AccessibilityUtils.setAccessibilityDelegate(binding.root) { info: AccessibilityNodeInfoCompat ->
            info.className = Button::class.java.name
        }
        receiptCard.setOnClickListener(this::onAddClick)
    }

    private fun onAddClick(view: View) {
        // When no parent activity scope is found, the call yields null and the tap emits nothing.
        binding.parentActivityLifecycleScope()?.launch {
            EventEmitter.emit(ReceiptActionClickData(ReceiptClickActionType.ADD_RECEIPT))
        }
    }
}
