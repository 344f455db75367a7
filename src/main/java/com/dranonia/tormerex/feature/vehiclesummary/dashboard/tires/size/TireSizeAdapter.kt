/*
 * Backs the option list of the details screen. Each string becomes one radio row, which is checked
 * when its trimmed text equals the selected value. A tap reports the row's trimmed text.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.HolderRadioItemBinding

class TireSizeAdapter : RecyclerView.Adapter<TireSizeViewHolder>() {

    private val items = mutableListOf<String>()

    /**
     * Set only by submitItems, which must run before any row is bound.
     */
    private lateinit var itemClickedAction: (String) -> Unit

    private var selectedValue = ""

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: TireSizeViewHolder, position: Int) {
        // Trimming here means a stored " b" is both shown and reported as "b".
        holder.bind(items[position].trim(), itemClickedAction, selectedValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TireSizeViewHolder {
        return TireSizeViewHolder(
            HolderRadioItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun submitItems(list: List<String>, clickAction: (String) -> Unit, initialSelectedValue: String) {
        items.clear()
        items.addAll(list)
        itemClickedAction = clickAction
        selectedValue = initialSelectedValue

        notifyDataSetChanged()
    }
}
