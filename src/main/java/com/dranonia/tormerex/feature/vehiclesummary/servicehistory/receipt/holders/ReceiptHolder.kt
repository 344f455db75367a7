/*
 * Base view holder for receipt rows that keeps the shared label and checkbox views and the per-row
 * state. bind stores the receipt, position and viewMode, then resets the checkbox and calls the
 * subclass's bindPosition. Afterwards it applies the view-mode label: a tinted icon, numbered text
 * and hidden checkbox. Subclasses can rely on recordReceipt and viewMode inside bindPosition
 * because bind assigns them first.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.RecordReceipt
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.ViewUtils

abstract class ReceiptHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById(R.id.receiptImageLabel)
    val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

    var selectionMode = false
    /**
     * Assigned only in bind; reading it before the first bind throws.
     */
    lateinit var recordReceipt: RecordReceipt
    var viewMode: Boolean = true
    /**
     * Position from the last bind, NO_POSITION until then.
     */
    var receiptPosition: Int = RecyclerView.NO_POSITION

    abstract fun bindPosition(position: Int)

    fun bind(
        recordReceipt: RecordReceipt,
        position: Int,
        viewMode: Boolean,
    ) {
        this.recordReceipt = recordReceipt
        this.receiptPosition = position
        this.viewMode = viewMode
        // Reused holders start unchecked, with no listener, before a subclass applies its own state.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = false

        // Runs after the reset, so any checked state a subclass sets lands on a cleared,
        // listener-free box.
        bindPosition(position)

        if (viewMode) {
            label.setCompoundDrawablesWithIntrinsicBounds(
                null,
                AppCompatResources.getDrawable(itemView.context, iconRes(recordReceipt.isPdf()))?.let { ViewUtils.tintDrawable(itemView.context, it, R.color.white) },
                null,
                null,
            )
            // Numbering is one-based: position 0 shows receipt 1.
            label.text = itemView.context.getString(R.string.view_receipt_nr, receiptPosition + 1)
            // The label is kept from accessibility services; PdfReceiptHolder puts the same
            // numbered text on the row's contentDescription.
            label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        checkBox.visibility = if (viewMode) View.GONE else View.VISIBLE
    }

    /**
     * PDFs get the multiple-receipts icon, anything else the view-receipt icon; bind tints the
     * result white.
     */
    private fun iconRes(isPdf: Boolean) =
        when {
            isPdf -> R.drawable.ic_multiple_receipts_uploaded_24dp
            else -> R.drawable.ic_view_receipt_24dp
        }
}
