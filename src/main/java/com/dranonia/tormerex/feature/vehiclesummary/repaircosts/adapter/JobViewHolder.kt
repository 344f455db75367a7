/*
 * Binds one categorized repair job into a child row of the expandable list. A tap on the row is
 * turned into a RepairJobSelectedEvent, which is published through EventEmitter from a coroutine.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter

import com.dranonia.entities.kotlin.CategoryRepairJob
import com.dranonia.tormerex.databinding.ListItemRepairJobBinding
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableViewHolder
import com.dranonia.tormerex.feature.util.parentScope
import com.dranonia.tormerex.feature.vehiclesummary.repaircosts.event.RepairJobSelectedEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.launch

/**
 * ViewHolder to show Job Item.
 */
class JobViewHolder(val binding: ListItemRepairJobBinding) :
    ExpandableViewHolder(binding.root) {

    fun setRepairJob(repairJob: CategoryRepairJob) {
        binding.textView.text = repairJob.repairName
        // The listener is replaced on each bind, so a recycled holder emits only the job it was
        // last bound to.
        binding.root.setOnClickListener{_ ->
            binding.root.parentScope()?.launch {
                EventEmitter.emit(RepairJobSelectedEvent(repairJob))
            }
        }
    }
}
