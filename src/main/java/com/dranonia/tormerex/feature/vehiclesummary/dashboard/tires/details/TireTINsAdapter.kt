/*
 * Lists a tire set's TINs in a RecyclerView: one row per stored TIN, an empty row for adding one
 * while fewer than four exist, and a trailing info row. updateTireSet rebuilds the row list from
 * the semicolon-separated TIN string and refreshes everything. The items list starts empty, so no
 * rows show until updateTireSet is first called. TIN rows reuse the glovebox row layout and pass
 * taps, edits and deletes back through the two constructor callbacks.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.details

import android.content.Context
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HolderItemGloveboxBinding
import com.dranonia.tormerex.databinding.HolderItemTireTinInfoBinding
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewHolder

internal class TireTINsAdapter(
    private var tireSet: TireSet,
    private val selectTinAction: (String?) -> Unit,
    private val deleteTinAction: (Pair<String?, String?>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * The enum ordinal doubles as the view type, and ItemType.fromOrdinal turns it back, so the
     * two stay in step even if the constants are reordered.
     */
    override fun getItemViewType(position: Int): Int = items[position].first.ordinal

    /**
     * Rebuilds items in display order. For example, two TINs A and B give [TIN A, TIN B, TIN null,
     * TIN_INFO], while four TINs give four TIN rows and the info row with no empty slot.
     */
    fun updateTireSet(tireSet: TireSet) {
        this.tireSet = tireSet
        this.tins = TireSet.splitSemicolon(tireSet.TINs())
        items.clear()
        this.tins.forEach { value ->
            items.add(ItemType.TIN to value)
        }
        // Offer an empty slot for a new TIN while fewer than four are set
        if (this.tins.size < 4) {
            items.add(ItemType.TIN to null)
        }
        items.add(ItemType.TIN_INFO to "")
        notifyDataSetChanged()
    }

    /**
     * Kept beside items because each TIN row is bound against the whole array to work out its
     * number.
     */
    private var tins = TireSet.splitSemicolon(tireSet.TINs())
    private val items = ArrayList<Pair<ItemType, String?>>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only TIN rows are bound; the info row is shown as inflated.
        if (ItemType.fromOrdinal(getItemViewType(position)) == ItemType.TIN) {
            (holder as TinViewHolder).bind(tins, items[position].second)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ItemType.fromOrdinal(viewType)) {
            ItemType.TIN_INFO -> {
                val binding = HolderItemTireTinInfoBinding.inflate(LayoutInflater.from(parent.context))
                TinInfoViewHolder(binding)
            }
            ItemType.TIN -> {
                val binding = HolderItemGloveboxBinding.inflate(LayoutInflater.from(parent.context))
                TinViewHolder(parent.context, binding)
            }
        }

    /**
     * TIN rows are GloveboxViewHolder instances, so each one leaving the window gets disposeSwitch
     * before the default handling.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is GloveboxViewHolder) {
            holder.disposeSwitch()
        }

        super.onViewDetachedFromWindow(holder)
    }

    inner class TinViewHolder constructor(
        context: Context,
        binding: HolderItemGloveboxBinding
    ) : GloveboxViewHolder(context, binding) {

        fun bind(tins: Array<String>, tinValue: String?) {
            // A tap on any row goes to selectTinAction, including the empty slot, which passes
            // null.
            binding.root.setOnClickListener { onTinClick(tinValue) }
            val tinIndex = TireSet.indexOfValue(tins, tinValue)
            // The label number is the value's position in the full TIN list plus one, so the first
            // stored TIN is labelled 1.
            val tinLabel = context.getString(R.string.tires_tin_numbered, tinIndex + 1)
            val description = if (tinValue.isNullOrEmpty()) {
                context.getString(R.string.label_not_set)
            } else {
                HtmlCompat.fromHtml(
                    context.getString(R.string.tires_tin_value, tinValue),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
            binding.differentBgColorView.visibility = View.VISIBLE

            // Holders are recycled, so the empty slot must hide the overflow button and clear any
            // long-press listener left by an earlier TIN row; otherwise a long press could open
            // the menu for another TIN.
            if (tinValue.isNullOrEmpty()) {
                binding.itemOverflow.visibility = View.GONE
                binding.root.setOnLongClickListener(null)
            } else {
                binding.itemOverflow.visibility = View.VISIBLE
                binding.itemOverflow.setOnClickListener { onOverflowClick(tinLabel, tinValue) }
                binding.root.setOnLongClickListener { showOverflowMenuOnLongClick(tinLabel, tinValue) }
            }
            bindDetails(tinLabel, description, R.string.add_label, true)
        }

        private fun onTinClick(tinValue: String?) {
            selectTinAction(tinValue)
        }

        private fun onOverflowClick(tinLabel: String, tinValue: String?) {
            showTinMenu(binding.itemOverflow, tinLabel, tinValue)
        }

        /**
         * Returning true consumes the long press, so the row's click listener does not also fire.
         */
        private fun showOverflowMenuOnLongClick(tinLabel: String, tinValue: String?): Boolean {
            showTinMenu(binding.itemOverflow, tinLabel, tinValue)
            return true
        }

        private fun showTinMenu(anchorView: View, tinLabel: String, tinValue: String?) {
            val popup = PopupMenu(anchorView.context, anchorView)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.tire_tin_context_menu, popup.menu)
            popup.setOnMenuItemClickListener { menuItem ->
                onContextMenuItemClick(tinLabel, tinValue, menuItem)
            }
            popup.show()
        }

        /**
         * Delete sends the shown label together with the value, and edit acts like a row tap.
         * Every item, matched or not, is reported as handled.
         */
        private fun onContextMenuItemClick(tinLabel: String, tinValue: String?, menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.menuDelete) {
                deleteTinAction(tinLabel to tinValue)
            } else if (menuItem.itemId == R.id.menuEdit) {
                selectTinAction(tinValue)
            }
            return true
        }
    }

    inner class TinInfoViewHolder(binding: HolderItemTireTinInfoBinding) : RecyclerView.ViewHolder(binding.root)

    enum class ItemType {
        TIN,
        TIN_INFO;

        companion object {
            /**
             * Only ordinals produced by getItemViewType are passed in; any other ordinal would
             * index past the enum's values.
             */
            fun fromOrdinal(ordinal: Int) = ItemType.values()[ordinal]
        }
    }
}
