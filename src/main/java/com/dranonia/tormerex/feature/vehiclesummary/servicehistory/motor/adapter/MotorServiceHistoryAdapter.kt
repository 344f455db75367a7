/*
 * Expandable list adapter that sorts selectable motor operations under category header rows, with
 * each operation shown as a checkable child row. submitGroupedData turns a flat list into
 * categories and hands them to the base adapter. The base adapter then asks for group holders to
 * bind category rows and for child holders to bind each operation.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.OperationCategoryItemBinding
import com.dranonia.tormerex.expandablerecyclerview.ExpandableGroupAdapter
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.model.ExpandableCategory
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.SelectableMotorOperation
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewholder.CategoryViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewholder.OperationViewHolder

class MotorServiceHistoryAdapter: ExpandableGroupAdapter<CategoryViewHolder, OperationViewHolder>() {

    private lateinit var binding: OperationCategoryItemBinding

    override fun onBindChildViewHolder(
        holder: OperationViewHolder?,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // Each child of a group must be an ActionableItem, or the cast fails. Only the raw type is
        // checked, so the payload type is assumed.
        holder?.bind(group.items[childIndex] as ActionableItem<SelectableMotorOperation>)
    }

    override fun onBindGroupViewHolder(holder: CategoryViewHolder?, flatPosition: Int, group: ExpandableGroup<*>) {
        holder?.bind(group)

        if (holder != null) {
            // The divider is rebound from the holder's own itemView, not from the shared field. It
            // is hidden only on the row at flat position 0, so the top header has no line above
            // it.
            OperationCategoryItemBinding.bind(holder.itemView).contentView.divider.visibility =
                if (flatPosition > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup): OperationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_checkable, parent, false)
        return OperationViewHolder(itemView)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup): CategoryViewHolder {
        binding = OperationCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    fun submitGroupedData(data: List<ActionableItem<SelectableMotorOperation>>, filtered: Boolean) {
        // Empty input clears the groups directly and never reaches updateGroups.
        if (data.isEmpty()) {
            setGroups(emptyList())
            return
        }
        // mutableMapOf keeps insertion order, so categories appear in the order they are first
        // seen. For example, systems A, B, A give group A holding the first and third items, then
        // group B holding the second.
        val categoryMap = mutableMapOf<String, MutableList<ActionableItem<SelectableMotorOperation>>>()
        for (item in data) {
            // The category is the operation's system (the only grouping the service-items list
            // carries; VehicleRepo.getServiceOperations stores no group). A null one throws here.
            val categoryName = item.item.motorOperation.systemDescription()!!
            if (categoryMap.containsKey(categoryName)) {
                categoryMap[categoryName]!!.add(item)
            } else {
                categoryMap[categoryName] = mutableListOf(item)
            }
        }
        val result = mutableListOf<ExpandableCategory<ActionableItem<SelectableMotorOperation>>>()
        for (category in categoryMap.entries) {
            val expandableCategory = ExpandableCategory(
                category.key,
                category.value
            )
            result.add(expandableCategory)
        }
        // The filtered flag is passed through unchanged to the base adapter.
        updateGroups(result, filtered)
    }

}
