/*
 * Shows a flat list of repair jobs. setRepairJobs swaps in a new list and redraws it, each row
 * binds one job through RepairJobItemViewHolder, and taps go to the itemClickAction given at
 * construction.
 */
package com.dranonia.tormerex.feature.vehiclesummary.repaircosts.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.RepairJob
import com.dranonia.tormerex.databinding.ListItemRepairJobBinding

/**
 * Adapter used to show a list of repair jobs
 */
class RepairJobAdapter(val itemClickAction: (RepairJob) -> Unit) : RecyclerView.Adapter<RepairJobItemViewHolder>() {
    /**
     * Starts empty, so no rows show until setRepairJobs is called; the list passed in is kept as
     * is, not copied.
     */
    private var repairJobs: List<RepairJob> = emptyList()

    override fun getItemCount(): Int {
        return repairJobs.size
    }

    override fun onBindViewHolder(holder: RepairJobItemViewHolder, position: Int) {
        val repairJob = repairJobs[position]
        holder.bind(repairJob, itemClickAction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RepairJobItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ListItemRepairJobBinding.inflate(inflater, parent, false)
        return RepairJobItemViewHolder(binding)
    }

    fun setRepairJobs(data: List<RepairJob>) {
        repairJobs = data
        // Redraws every row, because no per-item difference is worked out.
        notifyDataSetChanged()
    }
}
