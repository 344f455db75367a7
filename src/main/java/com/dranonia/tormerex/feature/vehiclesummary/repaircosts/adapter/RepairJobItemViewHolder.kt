/*
 * Binds one repair job's name into a list row and calls the supplied action with that job when the
 * row is tapped.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.tormerex.databinding.ListItemRepairJobBinding

/**
 * ViewHolder to show Job Item.
 */
class RepairJobItemViewHolder(val binding: ListItemRepairJobBinding)
    : RecyclerView.ViewHolder(binding.root) {

    fun bind(repairJob: RepairJob,
             itemClickAction: (RepairJob)-> Unit) {
        binding.textView.text = repairJob.name()
        // The listener is set again on every bind, so a recycled row reports the job it currently
        // shows.
        binding.root.setOnClickListener{
            itemClickAction.invoke(repairJob)}
    }
}
