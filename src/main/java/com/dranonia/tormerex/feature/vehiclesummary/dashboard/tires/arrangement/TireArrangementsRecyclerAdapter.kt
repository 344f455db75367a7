/*
 * Shows one scrolling list made of an info banner, a section of mounted tires, a section of
 * unmounted tires and a done button. setTireItems must run before any binding: it stores the
 * lateinit listener, copies both tire lists and rebuilds items as a sequence of row kinds. For
 * each section it records where that section's tire rows begin. Each row's view type is its
 * ItemType ordinal, and onCreateViewHolder and onBindViewHolder both turn it back with
 * fromOrdinal. For a tire row, onBindViewHolder subtracts the section's start offset from the
 * position to find the tire.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DoneButtonBinding
import com.dranonia.tormerex.databinding.InfoBinding
import com.dranonia.tormerex.databinding.TireHeaderBinding
import com.dranonia.tormerex.databinding.TireItemBinding
import com.dranonia.util.resources.resolveThemeColour

class TireArrangementsRecyclerAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Holds only row kinds, not data; a tire row's TireItem is looked up in mountedTires or
     * unmountedTires through the start offsets below.
     */
    private val items = arrayListOf<ItemType>()
    private val mountedTires = mutableListOf<TireItem>()
    private val unmountedTires = mutableListOf<TireItem>()
    private lateinit var eventListener: TireArrangementsActions

    /**
     * Example with 2 mounted and 3 unmounted tires: items becomes INFO, HEADER_MOUNTED, two
     * TIRE_MOUNTED, HEADER_UNMOUNTED, three TIRE_UNMOUNTED, DONE_BTN. So mountedStart is 2 and
     * unmountedStart is 5, and position 6 binds unmountedTires[1].
     */
    private var mountedStart = 0 //index in items
    private var unmountedStart = 0 //index in items

    override fun getItemCount() = items.size

    /**
     * Uses the enum ordinal as the view type, so onCreateViewHolder and onBindViewHolder decode it
     * the same way through fromOrdinal.
     */
    override fun getItemViewType(position: Int) = items[position].ordinal

    fun setTireItems(
        mountedTireItems: List<TireItem>,
        unmountedTireItems: List<TireItem>,
        eventListener: TireArrangementsActions
    ) {
        this.eventListener = eventListener
        // An empty section leaves its start at 0, but then no tire rows of that kind exist, so the
        // value is never read.
        mountedStart = 0
        unmountedStart = 0
        items.clear()
        items.add(ItemType.INFO)
        addTireSection(mountedTireItems, true)
        addTireSection(unmountedTireItems, false)
        items.add(ItemType.DONE_BTN)
        // The whole list is rebuilt, so every row is rebound.
        notifyDataSetChanged()
    }

    /**
     * Replaces the chosen tire list with a copy of the input. A header and one row per tire are
     * added only when the list is not empty, so an empty section has no header.
     */
    private fun addTireSection(tireItems: List<TireItem>, withMountedTires: Boolean) {
        val targetTires = if (withMountedTires) mountedTires else unmountedTires
        targetTires.clear()
        targetTires.addAll(tireItems)
        if (targetTires.isNotEmpty()) {
            items.add(if (withMountedTires) ItemType.HEADER_TIRES_MOUNTED else ItemType.HEADER_TIRES_UNMOUNTED)
            if (withMountedTires) {
                // Recorded after the header is added, so the first tire row maps to index 0 of its
                // list.
                mountedStart = items.size
            } else {
                unmountedStart = items.size
            }
            val type = if (withMountedTires) ItemType.TIRE_MOUNTED else ItemType.TIRE_UNMOUNTED
            targetTires.forEach {
                items.add(type)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each tire, header and done row is cast to the holder that onCreateViewHolder made for
        // the same type.
        when (ItemType.fromOrdinal(getItemViewType(position))) {
            ItemType.TIRE_MOUNTED -> (holder as TireViewHolder).bind(
                mountedTires[position - mountedStart],
                eventListener,
                mountedTires.size
            )
            ItemType.TIRE_UNMOUNTED -> (holder as TireViewHolder).bind(
                unmountedTires[position - unmountedStart],
                eventListener,
                mountedTires.size //mounted count, also for unmounted tires
            )
            // The info row has nothing to bind, because its holder sets everything up when it is
            // created.
            ItemType.INFO -> return
            ItemType.HEADER_TIRES_UNMOUNTED -> (holder as HeaderViewHolder).bind(HeaderType.TIRES_UNMOUNTED)
            ItemType.HEADER_TIRES_MOUNTED -> (holder as HeaderViewHolder).bind(HeaderType.TIRES_MOUNTED)
            // The button is active only when exactly four tires are mounted.
            ItemType.DONE_BTN -> (holder as DoneButtonViewHolder).bind(
                mountedTires.size == 4,
                eventListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (ItemType.fromOrdinal(viewType)) {
            ItemType.TIRE_MOUNTED, ItemType.TIRE_UNMOUNTED -> TireViewHolder(
                TireItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            ItemType.HEADER_TIRES_MOUNTED, ItemType.HEADER_TIRES_UNMOUNTED -> HeaderViewHolder(
                TireHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            ItemType.INFO -> InfoViewHolder(InfoBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ItemType.DONE_BTN -> DoneButtonViewHolder(
                DoneButtonBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    enum class ItemType {
        INFO,
        TIRE_MOUNTED,
        TIRE_UNMOUNTED,
        HEADER_TIRES_MOUNTED,
        HEADER_TIRES_UNMOUNTED,
        DONE_BTN;

        companion object {
            /**
             * Indexes the values() array, so an unknown view type throws instead of falling back
             * to a default.
             */
            fun fromOrdinal(ordinal: Int) = values()[ordinal]
        }
    }

    class InfoViewHolder(binding: InfoBinding) : ViewHolder(binding.root) {
        /**
         * Text, size, padding, gravity and colours are set once here, since this row shows the
         * same content at every position.
         */
        init {
            val context = binding.root.context
            val padding = context.resources.getDimensionPixelSize(R.dimen.keyline_1)
            binding.infoText.text = context.getString(R.string.tires_update_arrangement_info)
            binding.infoText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.text_size_regular)
            )
            binding.infoText.setPadding(padding, padding, padding, padding)
            binding.infoText.gravity = Gravity.START
            binding.infoText.setBackgroundColor(
                context.resolveThemeColour(R.attr.content_background)
            )
            binding.infoText.setTextColor(
                context.resolveThemeColour(R.attr.text_primary)
            )
            // The container is forced visible and the close button hidden.
            binding.infoContainer.visibility = View.VISIBLE
            binding.infoCloseButton.visibility = View.GONE
        }
    }

    open class HeaderViewHolder(private val binding: TireHeaderBinding) :
        ViewHolder(binding.root) {
        fun bind(headerType: HeaderType) {
            binding.headerTitle.text = binding.root.context.getString(headerType.resId)
        }
    }

    class DoneButtonViewHolder(private val binding: DoneButtonBinding) :
        ViewHolder(binding.root) {
        fun bind(activeBtn: Boolean, eventListener: TireArrangementsActions) {
            binding.active = activeBtn
            binding.eventListener = eventListener
            // Applies the bound values at once, so a recycled view does not keep showing its
            // previous values.
            binding.executePendingBindings()
        }
    }

    /**
     * Gives each section header the string resource used as its title in HeaderViewHolder.bind.
     */
    enum class HeaderType(@StringRes val resId: Int) {
        TIRES_MOUNTED(R.string.tires_on_car),
        TIRES_UNMOUNTED(R.string.tires_to_remove)
    }


    class TireViewHolder(private val binding: TireItemBinding) : ViewHolder(binding.root) {
        fun bind(
            tire: TireItem,
            eventListener: TireArrangementsActions,
            mountedTireNumber: Int
        ) {
            binding.tire = tire
            binding.eventListener = eventListener
            // Receives the mounted count for rows of both sections.
            binding.mountedTireNumber = mountedTireNumber
            binding.executePendingBindings()
        }
    }
}
