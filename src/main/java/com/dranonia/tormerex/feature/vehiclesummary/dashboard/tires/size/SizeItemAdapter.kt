/*
 * Shows a tire size in a RecyclerView as a formatted summary row, then a "size info" and an "other
 * info" header, each followed by editable rows for single size fields. updateTireSet turns a
 * TireSet into a fixed ten-entry list, diffs it against the current list with TireSizeDiffCallback
 * and dispatches the changes. getItemViewType uses each row's layout id as its view type, which
 * onCreateViewHolder maps back to one of three inner view holders. Tapping an editable row hands
 * its SizeItem to the itemClickedAction given to the constructor.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.entities.model.TireSize
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HolderItemGloveboxBinding
import com.dranonia.tormerex.databinding.ListItemHeaderBinding
import com.dranonia.tormerex.databinding.TireSizeItemBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.GloveboxViewHolder

class SizeItemAdapter(
    private val context: BaseActivity,
    private val itemClickedAction: (SizeItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by every adapter callback; only updateTireSet replaces its contents.
     */
    private val items = mutableListOf<SizeItemBase>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder must switch on the
     * same three ids.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SizeItemValue -> R.layout.list_item_tire_size
            is TireSizeHeaderItem -> R.layout.list_item_header
            is SizeItem -> R.layout.holder_item_glovebox
        }
    }

    fun updateTireSet(tireSet: TireSet) {
        val searchItems = buildItems(tireSet.tireSize)
        // The old list is copied with toList() because items is cleared two lines later, and the
        // callback would otherwise compare the new list with an emptied one.
        val diffCallback = TireSizeDiffCallback(this@SizeItemAdapter.items.toList(), searchItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // The contents are swapped before dispatchUpdatesTo so that rebinds triggered by the
        // notifications read the new rows.
        items.clear()
        items.addAll(searchItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * The order is always summary, header, three size rows, header, four other rows: 1+1+3+1+4 =
     * 10 entries. With a null tireSize the summary gets null and every SizeItem gets an empty
     * value.
     */
    private fun buildItems(tireSize: TireSize?): MutableList<SizeItemBase> {
        val tireSizeItems = mutableListOf<SizeItemBase>()
        tireSizeItems.add(SizeItemValue(tireSize))

        val sizeInfoHeader = context.getString(R.string.size_info)
        tireSizeItems.add(TireSizeHeaderItem(sizeInfoHeader))
        tireSizeItems.add(SizeItem(TireSizeScreenType.SECTION_WIDTH, tireSize?.sectionWidth ?: ""))
        tireSizeItems.add(SizeItem(TireSizeScreenType.RATIO, tireSize?.aspectRatio ?: ""))
        tireSizeItems.add(SizeItem(TireSizeScreenType.DIAMETER, tireSize?.diameter ?: ""))

        val otherInfoHeader = context.getString(R.string.tire_other_info)
        tireSizeItems.add(TireSizeHeaderItem(otherInfoHeader))
        tireSizeItems.add(SizeItem(TireSizeScreenType.SERVICE_TYPE, tireSize?.serviceType ?: ""))
        tireSizeItems.add(SizeItem(TireSizeScreenType.CONSTRUCTION, tireSize?.construction ?: ""))
        tireSizeItems.add(SizeItem(TireSizeScreenType.LOAD_INDEX, tireSize?.loadIndex ?: ""))
        tireSizeItems.add(SizeItem(TireSizeScreenType.SPEED_RATING, tireSize?.speedRating ?: ""))

        return tireSizeItems
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is SizeItemValue -> (holder as TireSizeValueViewHolder).bind(item)
            is TireSizeHeaderItem -> (holder as HeaderViewHolder).bind(item)
            is SizeItem -> (holder as SizeItemViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.list_item_header -> {
                val binding = ListItemHeaderBinding.inflate(inflater)
                HeaderViewHolder(binding)
            }

            R.layout.list_item_tire_size -> {
                val binding = TireSizeItemBinding.inflate(inflater, parent, false)
                TireSizeValueViewHolder(binding)
            }

            R.layout.holder_item_glovebox -> {
                val binding = HolderItemGloveboxBinding.inflate(inflater, parent, false)
                SizeItemViewHolder(context, binding)
            }

            else -> {
                val binding = TireSizeItemBinding.inflate(inflater)
                TireSizeValueViewHolder(binding)
            }
        }
    }

    /**
     * Binds one editable size field through the shared glovebox row layout.
     */
    inner class SizeItemViewHolder(
        context: BaseActivity,
        binding: HolderItemGloveboxBinding
    ) : GloveboxViewHolder(context, binding) {
        fun bind(sizeItem: SizeItem) {
            // TextUtils.isEmpty is true for null or "", so an unset field shows the not_set text
            // instead of a blank.
            val value = if (!TextUtils.isEmpty(sizeItem.value)) {
                sizeItem.value
            } else {
                context.getString(R.string.not_set)
            }
            bindItem(
                sizeItem.tireSizeItem.screenName,
                R.color.text_primary,
                value,
                R.color.primary,
                -1,
                true
            )
            // Set on every bind, replacing the listener from the holder's previous item, so a
            // recycled row reports its current SizeItem.
            binding.root.setOnClickListener {
                itemClickedAction.invoke(sizeItem)
            }
        }
    }

    inner class HeaderViewHolder(private val binding: ListItemHeaderBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(tireSizeHeaderItem: TireSizeHeaderItem) {
            // getDimension returns pixels, hence the COMPLEX_UNIT_PX unit.
            binding.textHeader.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.text_size_medium)
            )
            binding.textHeader.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            binding.textHeader.text = tireSizeHeaderItem.text
        }
    }

    inner class TireSizeValueViewHolder(private val binding: TireSizeItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Placeholder texts are read once per holder; each null field gets the placeholder
         * matching its width in characters: three for width, two for ratio, diameter and load
         * index, one for the rest.
         */
        private val emptyValueOneChar = context.getString(R.string.empty_value_one_char)
        private val emptyValueTwoChar = context.getString(R.string.empty_value_two_char)
        private val emptyValueThreeChar = context.getString(R.string.empty_value_three_char)

        fun bind(sizeItemValue: SizeItemValue) {
            val tireSize = sizeItemValue.tireSize
            // Shadows the adapter's context with the row view's own for formatting.
            val context = binding.root.context

            // A null service type shows a one-character placeholder, while a size marked
            // isNoneService shows nothing at all for that part.
            val autoService = when {
                tireSize?.serviceType == null -> emptyValueOneChar
                tireSize.isNoneService -> ""
                else -> tireSize.serviceType
            }

            val width = tireSize?.sectionWidth ?: emptyValueThreeChar
            val ratio = tireSize?.aspectRatio ?: emptyValueTwoChar
            val construction = tireSize?.construction ?: emptyValueOneChar
            val diameter = tireSize?.diameter ?: emptyValueTwoChar
            val loadIndex = tireSize?.loadIndex ?: emptyValueTwoChar
            val speedRating = tireSize?.speedRating ?: emptyValueOneChar

            val value = context.getString(
                R.string.tire_size_value,
                autoService,
                width,
                ratio,
                construction,
                diameter,
                loadIndex,
                speedRating
            )

            // Trimmed so that whitespace the format string leaves at either end, for example
            // around an empty service part, is not displayed.
            binding.sizeValueTextView.text = value.trim()
        }
    }

    /**
     * Compares two lists built by buildItems, which share a fixed order of row kinds.
     */
    inner class TireSizeDiffCallback(
        private val oldList: List<SizeItemBase>,
        private val newList: List<SizeItemBase>
    ) : DiffUtil.Callback() {

        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Rows of the same kind count as the same item regardless of content; this works because
         * both lists always have the same kinds at the same positions, so a content change yields
         * a change notification and not a remove and insert.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is TireSizeHeaderItem && newItem is TireSizeHeaderItem -> {
                    true
                }

                oldItem is SizeItem && newItem is SizeItem -> {
                    true
                }

                oldItem is SizeItemValue && newItem is SizeItemValue -> {
                    true
                }

                else -> false
            }
        }

        /**
         * Decides whether a matched row needs rebinding; e.g. a new diameter changes both the
         * DIAMETER SizeItem and the summary row, since its whole TireSize differs by equals.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is TireSizeHeaderItem && newItem is TireSizeHeaderItem -> {
                    oldItem.text == newItem.text
                }

                oldItem is SizeItem && newItem is SizeItem -> {
                    oldItem.tireSizeItem == newItem.tireSizeItem && oldItem.value == newItem.value
                }

                oldItem is SizeItemValue && newItem is SizeItemValue -> {
                    oldItem.tireSize == newItem.tireSize
                }

                else -> false
            }
        }
    }
}
