/*
 * Binds an expandable category header. Its label and accessibility text come from the group title.
 * The expandable base class calls expand and collapse, and each passes an expanded flag on to the
 * content view.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewholder

import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.OperationCategoryItemBinding
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableClickViewHolder

class CategoryViewHolder(val binding: OperationCategoryItemBinding) :
    ExpandableClickViewHolder(binding.root) {

    /**
     * The content view's expanded flag is the inverse of the group's expansion state.
     */
    private fun setExpandedState(expanded: Boolean) {
        binding.contentView.setExpanded(expanded)
    }

    override fun expand() {
        setExpandedState(false)
    }

    override fun collapse() {
        setExpandedState(true)
    }

    fun bind(category: ExpandableGroup<*>) {
        binding.contentView.setItemLabel(category.title)

        val stateText = itemView.context.resources.getString(R.string.content_description_expandable_item)
        // A group titled Brakes is announced as "Brakes, " followed by the localized
        // expandable-item hint.
        binding.contentView.setContentDescription(category.title + ", " + stateText)
    }
}
