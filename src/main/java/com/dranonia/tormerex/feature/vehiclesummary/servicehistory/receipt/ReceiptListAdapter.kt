/*
 * Feeds a grid of square receipt tiles from the public items list, where each entry's type picks
 * both the view type and the layout. The type's ordinal serves as the view type, and
 * onCreateViewHolder maps it back with fromOrdinal, inflates one of three layouts and sizes every
 * tile to itemSize by itemSize. onBindViewHolder fills only view and delete tiles: it loads the
 * receipt image through Fresco at tile size and gives it a label numbered from 1. Add tiles post
 * ReceiptActionClicked on EventBus, and empty tiles show their layout unchanged. Callers that
 * change items must notify the adapter themselves.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b.A.T
import butterknife.ButterKnife
import butterknife.OnClick
import com.dranonia.tormerex.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ProgressBarDrawable
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.dranonia.tormerex.bus.EventBus
import e.app.core.ui.vehicle.servicehistory.receipt.ReceiptClickListener
import e.app.core.ui.vehicle.servicehistory.receipt.ReceiptImageListener

/**
 * itemSize is in pixels and serves as both the tile's width and height and the image decode size.
 */
class ReceiptListAdapter(private val itemSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<ReceiptListItem>()
    var selectionEnabled: Boolean = false

    /**
     * Must stay in step with ReceiptListItem.Type.fromOrdinal, which onCreateViewHolder uses to
     * turn this number back into a type.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = ReceiptListItem.Type.fromOrdinal(items[position].type.ordinal)

        if (type == ReceiptListItem.Type.VIEW_RECEIPT || type == ReceiptListItem.Type.DELETE_RECEIPT) {
            // A view or delete item without recordReceipt returns early, so a recycled holder
            // keeps the image and label it showed last.
            val receipt = items[position].recordReceipt ?: return
            val viewHolder = holder as ReceiptViewHolder
            val viewType = type == ReceiptListItem.Type.VIEW_RECEIPT

            // Requests a decode near tile size: a 300-pixel tile asks for about 300 x 300 rather
            // than the photo's full resolution.
            val imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(receipt.uri()))
                    .setResizeOptions(ResizeOptions(itemSize, itemSize))
                    .build()

            // A new progress drawable is built on every bind, using the primary colour over
            // text_black with a radius of keyline_1_minus_8dp.
            val progressBarDrawable = ProgressBarDrawable()
            with(viewHolder.itemView.context) {
                progressBarDrawable.color = ContextCompat.getColor(this, R.color.color_primary)
                progressBarDrawable.setBackgroundColor(ContextCompat.getColor(this, R.color.text_black))
                progressBarDrawable.radius = resources.getDimensionPixelSize(R.dimen.keyline_1_minus_8dp)
            }

            viewHolder.receiptImage.hierarchy.setProgressBarImage(progressBarDrawable)

            // The holder's single imageListener is reused by every controller set on that holder.
            val imageController = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(imageRequest)
                    .setControllerListener(viewHolder.imageListener)
                    .build()

            viewHolder.receiptImage.controller = imageController
            // The listener receives the position at bind time and whether the tile is in view mode
            // (true) or delete mode (false).
            viewHolder.receiptImage.setOnClickListener(ReceiptClickListener(receipt, position, viewType))

            with(viewHolder.itemView.context) {
                val textDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this,
                        if (viewType) R.drawable.ic_view_receipt_24dp else R.drawable.ic_delete_white_24px)
                val vectorDrawable = T.a(this, textDrawable, R.color.white)
                viewHolder.receiptImageLabel.setCompoundDrawablesWithIntrinsicBounds(null, vectorDrawable, null, null)
                // Numbers tiles from 1, so the item at position 0 is labelled as receipt 1.
                viewHolder.receiptImageLabel.text = viewHolder.itemView.context.getString(if (viewType) R.string.view_receipt_nr else R.string.delete_receipt_nr, position + 1)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = parent.context
        val layoutInflater = LayoutInflater.from(ctx)
        val type = ReceiptListItem.Type.fromOrdinal(viewType)
        val view: View
        val holder: RecyclerView.ViewHolder

        when (type) {
            ReceiptListItem.Type.ADD_RECEIPT -> {
                view = layoutInflater.inflate(R.layout.item_receipt_add, parent, false)
                holder = AddReceiptHolder(view)
            }
            ReceiptListItem.Type.VIEW_RECEIPT, ReceiptListItem.Type.DELETE_RECEIPT -> {
                view = layoutInflater.inflate(R.layout.item_receipt_view, parent, false)
                holder = ReceiptViewHolder(view)
            }
            ReceiptListItem.Type.EMPTY -> {
                view = layoutInflater.inflate(R.layout.item_receipt_empty, parent, false)
                holder = EmptyHolder(view)
            }
        }

        // The cast needs the RecyclerView to use GridLayoutManager, whose params inflate(parent,
        // false) produces; any other layout manager causes a ClassCastException.
        val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
        layoutParams.height = itemSize
        layoutParams.width = itemSize
        view.layoutParams = layoutParams

        return holder
    }

    override fun getItemCount() = items.size

    inner class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class AddReceiptHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The binding class for this holder attaches a ReceiptCardClickListener to
            // receiptCard.
            ButterKnife.bind(this, view)
        }

        @OnClick(R.id.receiptCard)
        fun onReceiptCardClicked() {
            // Posts only the ADD_RECEIPT action; no item or position is included.
            EventBus.post(ReceiptActionClicked(ReceiptActionClicked.Action.ADD_RECEIPT))
        }
    }

    inner class ReceiptViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up with findViewById when the holder is built, before init runs.
         */
        val receiptImage = itemView.findViewById<SimpleDraweeView>(R.id.receiptImage)
        val receiptImageLabel = itemView.findViewById<TextView>(R.id.receiptImageLabel)
        val imageListener: ReceiptImageListener

        init {
            // One listener per holder, shared by every image request bound into it.
            imageListener = ReceiptImageListener(this)
            ButterKnife.bind(this, view)
        }
    }
}
