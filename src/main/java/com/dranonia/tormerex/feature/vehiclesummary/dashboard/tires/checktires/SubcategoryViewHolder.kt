/*
 * Binds one subcategory row: its icon, its data-binding variable and a spoken title.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

import com.dranonia.tormerex.databinding.ListItemCheckTiresBinding
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableViewHolder

class SubcategoryViewHolder(val binding: ListItemCheckTiresBinding) : ExpandableViewHolder(binding.root) {
    fun bind(subcategory: Subcategory) {
        // Clearing the icon stops a recycled row from showing the previous icon.
        subcategory.imgRes?.let { binding.iconImage.setImageResource(it) } ?: binding.iconImage.setImageDrawable(null)
        binding.setSubcategory(subcategory)
        // The title is bound first, so the description uses this subcategory's text.
        binding.executePendingBindings()
        binding.titleText.apply {
            // Spell out symbols so screen readers announce them as words
            contentDescription = text.toString().replace("\u2013", "to").replace("/", "slash")
        }
    }
}
