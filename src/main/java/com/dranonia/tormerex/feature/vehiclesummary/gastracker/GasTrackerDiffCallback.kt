package com.dranonia.tormerex.feature.vehiclesummary.gastracker

import android.util.Pair
import androidx.recyclerview.widget.DiffUtil
import com.dranonia.entities.autovalue.GasFillUp

/**
 * Each item pairs a type with its payload. GAS_FILL_UP and MISSED_FILL_UP_BUBBLE payloads must be
 * GasFillUp, or the casts throw.
 */
class GasTrackerDiffCallback
(
        private val oldItems: List<Pair<GasTrackerItemType, Any?>>,
        private val newItems: List<Pair<GasTrackerItemType, Any?>>
) : DiffUtil.Callback() {

    // old list size
    override fun getOldListSize(): Int = oldItems.size

    // new list size
    override fun getNewListSize(): Int = newItems.size

    // whether both positions hold the same item
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // compare item types
        if (oldItem.first != newItem.first) {
            // Different types, or one type null, are never the same item.
            return false
        }

        // since item types are the same we need to compare by object properties
        return when (oldItem.first) {
            GasTrackerItemType.MONTH_HEADER -> oldItem.second == newItem.second
            // Matching by id keeps an edited fill-up as the same row, so its changes reach the
            // content check.
            GasTrackerItemType.GAS_FILL_UP, GasTrackerItemType.MISSED_FILL_UP_BUBBLE -> {
                // compare fill-ups by id
                (oldItem.second as GasFillUp).localId() == (newItem.second as GasFillUp).localId()
            }
            GasTrackerItemType.ADD_MORE_BUBBLE -> {
                // since the button behaviour doesn't depend the object properties we can treat them as same
                true
            }
            else -> {
                // unknown type
                false
            }
        }
    }

    // whether both positions hold the same content
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]

        // need to compare fill up and missed bubble UI models
        when (oldItem.first) {
            GasTrackerItemType.GAS_FILL_UP,
            GasTrackerItemType.MISSED_FILL_UP_BUBBLE -> {
                // fill up and missed fill-up items

                // compare them by property values
                return (oldItem.second as GasFillUp).isDuplicateOf(newItem.second as GasFillUp)
            }
            // A header already matched on its whole payload, so its content cannot differ.
            GasTrackerItemType.MONTH_HEADER -> {
                // headers are treated as unchanged
            }
            else -> {
                // default type returns true since we don't have UI that depends on values for the rest
                return true
            }
        }

        // Reached only from the header branch.
        return true
    }
}
