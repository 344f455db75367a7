/*
 * Shows a category header row whose label and icon come from the group title. The list's expand
 * and collapse calls are passed on to the row view, which switches its expanded look to match.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter

import com.dranonia.tormerex.databinding.ListItemRepairCategoryBinding
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableClickViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.model.RepairCategoryType

/**
 * ViewHolder that shows the category of the Repair Job.
 */
class RepairCategoryViewHolder(
    val binding: ListItemRepairCategoryBinding
) : ExpandableClickViewHolder(binding.root) {

    override fun expand() {
        setExpandedState(true)
    }

    override fun collapse() {
        setExpandedState(false)
    }

    fun bind(category: ExpandableGroup<*>) {
        binding.itemView.setItemLabel(category.title)
        // The title must map to a RepairCategoryType; if the lookup yields null, the !! throws a
        // NullPointerException while binding.
        binding.itemView.setItemIcon(RepairCategoryType.fromCategoryName(category.title)!!.vectorResourceId)
    }

    /**
     * Expand and collapse both go through this one call, so the row view's expanded flag always
     * follows the last call made.
     */
    private fun setExpandedState(expanded: Boolean) {
        binding.itemView.setExpanded(expanded)
    }
}
