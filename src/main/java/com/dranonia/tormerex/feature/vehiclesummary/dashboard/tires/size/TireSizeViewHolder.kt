/*
 * Binds one radio row: its text, whether it is checked, and a listener that reports the text.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.size

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.HolderRadioItemBinding

class TireSizeViewHolder(val binding: HolderRadioItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(itemText: String, itemClickedAction: (String) -> Unit, initialValue: String) {
        // A recycled holder still carries the previous item's listener
        binding.firstRadioButton.setOnCheckedChangeListener(null)
        binding.firstRadioButton.text = itemText
        // The checked state is set while the listener is cleared, so binding does not fire the
        // click action.
        binding.firstRadioButton.isChecked = initialValue == itemText
        binding.firstRadioButton.setOnCheckedChangeListener { _, _ -> itemClickedAction(itemText) }
    }
}
