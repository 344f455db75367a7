/*
 * Shows a vehicle's service receipts as a grid of square cells, one for each ReceiptListItemData,
 * in four layouts: empty, add, image receipt and PDF receipt. Each item's ReceiptListItemType
 * ordinal serves as the view type. onCreateViewHolder turns that ordinal back into a type to pick
 * a layout and holder, and onBindViewHolder turns it back to decide whether to bind. setItems
 * replaces the whole list. setEditMode stores the flag that later holders receive and asks every
 * row to rebind. The image holder receives receiptSize, and the PDF holder receives the shared
 * CompositeDisposable.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dranonia.tormerex.databinding.EmptyReceiptBinding
import com.dranonia.tormerex.databinding.ItemReceiptAddBinding
import com.dranonia.tormerex.databinding.ReceiptPdfItemBinding
import com.dranonia.tormerex.databinding.ReceiptViewBinding
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.data.ReceiptListItemData
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.enums.ReceiptListItemType
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders.AddReceiptHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders.ImageReceiptHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders.PdfReceiptHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders.ReceiptHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt.holders.ReceiptItemHolder
import io.reactivex.disposables.CompositeDisposable

/**
 * receiptSize is used as the width and height of every cell; disposables is handed to each PDF
 * holder.
 */
class ReceiptListAdapter(
    private val receiptSize: Int,
    private val disposables: CompositeDisposable
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Owned by the adapter; only setItems changes it, and it keeps a copy of the caller's list.
     */
    private val items: MutableList<ReceiptListItemData> = mutableListOf()
    /**
     * Only holders created after a change see the new value, because it is passed to the image and
     * PDF holders when they are built.
     */
    private var editMode: Boolean = false

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        // The ordinal is turned back into a type with ReceiptListItemType.fromOrdinal in both
        // onCreateViewHolder and onBindViewHolder.
        return items[position].itemType.ordinal
    }

    fun setEditMode(value: Boolean) {
        this.editMode = value
        // Rebinds positions 0 up to items.size - 1; with an empty list the range is empty.
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * The whole list is replaced with no diff, so a full refresh is the only accurate
     * notification.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItemData: List<ReceiptListItemData>) {
        items.clear()
        items.addAll(newItemData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemType = ReceiptListItemType.fromOrdinal(getItemViewType(position))
        when {
            // Only view and delete items carry a receipt to show. Items with a null recordReceipt,
            // or a holder that is not a ReceiptHolder, are left unbound. The third argument tells
            // the holder whether the item is a view item.
            itemType.isView || itemType.isDelete -> {
                items[position].recordReceipt?.let { receipt ->
                    if (holder is ReceiptHolder) {
                        holder.bind(receipt, position, itemType.isView)
                    }
                }
            }
            else -> {
                //Nothing to bind
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding: ViewBinding
        val viewHolder: RecyclerView.ViewHolder
        // The when covers all six types, so binding and viewHolder are always assigned.
        when (ReceiptListItemType.fromOrdinal(viewType)) {
            ReceiptListItemType.EMPTY -> {
                binding = EmptyReceiptBinding.inflate(inflater, parent, false)
                viewHolder = ReceiptItemHolder(binding)
            }
            ReceiptListItemType.ADD_RECEIPT -> {
                binding = ItemReceiptAddBinding.inflate(inflater, parent, false)
                viewHolder = AddReceiptHolder(binding)
            }
            ReceiptListItemType.VIEW_RECEIPT_IMG,
            ReceiptListItemType.DELETE_RECEIPT_IMG -> {
                binding = ReceiptViewBinding.inflate(inflater, parent, false)
                viewHolder = ImageReceiptHolder(receiptSize, editMode, binding)
            }
            ReceiptListItemType.VIEW_RECEIPT_PDF,
            ReceiptListItemType.DELETE_RECEIPT_PDF -> {
                binding = ReceiptPdfItemBinding.inflate(inflater, parent, false)
                viewHolder = PdfReceiptHolder(disposables, editMode, binding)
            }
        }

        // The binding was inflated with a parent, so its root has layout params to resize. With
        // receiptSize 240, every cell becomes 240 by 240 pixels.
        val itemLayoutParams = binding.root.layoutParams
        itemLayoutParams.height = receiptSize
        itemLayoutParams.width = receiptSize

        return viewHolder
    }
}
