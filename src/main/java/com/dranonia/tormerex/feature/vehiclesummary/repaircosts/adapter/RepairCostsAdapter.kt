/*
 * Drives the expandable repair-cost list. Category groups become RepairCategoryViewHolder rows and
 * their jobs become JobViewHolder rows, both inflated from view bindings. The context is captured
 * when a group row is created. It is later used to reach the activity's lifecycle scope when focus
 * is requested, and that publishes a FocusRequestEvent. The divider callbacks draw a line below
 * group rows only.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.dranonia.entities.kotlin.CategoryRepairJob
import com.dranonia.tormerex.databinding.ListItemRepairCategoryBinding
import com.dranonia.tormerex.databinding.ListItemRepairJobBinding
import com.dranonia.tormerex.expandablerecyclerview.DividerItemDecoration
import com.dranonia.tormerex.expandablerecyclerview.ExpandableGroupAdapter
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableListPosition
import com.dranonia.tormerex.expandablerecyclerview.models.ExpandableGroup
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.event.FocusRequestEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.launch

/**
 * Adapter that shows list of job categories with layouts to expand.
 */
class RepairCostsAdapter : ExpandableGroupAdapter<RepairCategoryViewHolder, JobViewHolder>(), DividerItemDecoration.DividerProvider {

    /**
     * Set only in onCreateGroupViewHolder, so it stays null until a group row has been created,
     * and focus events are skipped until then.
     */
    private var context: Context? = null

    override fun onCreateGroupViewHolder(parent: ViewGroup): RepairCategoryViewHolder {
        context = parent.context
        val binding = ListItemRepairCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RepairCategoryViewHolder(binding)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup) =
            ListItemRepairJobBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
                JobViewHolder(it)
            }

    override fun onBindGroupViewHolder(holder: RepairCategoryViewHolder, flatPosition: Int, group: ExpandableGroup<*>?) {
        // The base adapter hands over a nullable group; a null here throws.
        holder.bind(group!!)
    }

    override fun onBindChildViewHolder(
        holder: JobViewHolder,
        flatPosition: Int,
        group: ExpandableGroup<*>,
        childIndex: Int
    ) {
        // Each child item is cast to CategoryRepairJob, so a group holding any other item type
        // throws ClassCastException.
        holder.setRepairJob(group.items[childIndex] as CategoryRepairJob )
    }

    override fun sendRequestedFocusProgramatically(position: Int) {
        super.sendRequestedFocusProgramatically(position)
        // Runs after the base handling. Without a context, an activity or a lifecycle scope, no
        // event is sent.
        context?.baseActivity()?.lifecycleScope?.launch {
            // Publishes the position minus one; for example, a request for flat position 3 is
            // emitted as 2.
            EventEmitter.emit(FocusRequestEvent(position - 1))
        }
    }

    // Categories are separated by a line under each category row.
    override fun hasTopDivider(flatPosition: Int) = false

    /**
     * True only for group rows, so job rows get no divider of their own.
     */
    override fun hasBottomDivider(flatPosition: Int) = getItemViewType(flatPosition) == ExpandableListPosition.GROUP
}
