/*
 * Adapter for a list with one fixed header row followed by recently used operations. Row 0 is
 * always the header, and row n binds recentOps[n-1]. So 3 operations make 4 rows, and row 2 shows
 * recentOps[1].
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ListHeaderBinding
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.SelectableMotorOperation
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewholder.OperationViewHolder

class RecentOperationsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val SPAN_COUNT = 8
    }
    private val recentOps = mutableListOf<ActionableItem<SelectableMotorOperation>>()

    /**
     * The count is one more than the number of operations, so the header shows even when there are
     * none. hasRecentOps lets the caller tell the two cases apart.
     */
    override fun getItemCount(): Int = recentOps.size + 1

    fun hasRecentOps(): Boolean = recentOps.isNotEmpty()

    fun setRecentOps(recentOps: List<ActionableItem<SelectableMotorOperation>>) {
        // The adapter copies the entries into its own list, so later changes to the caller's list
        // don't affect the rows.
        this.recentOps.clear()
        this.recentOps.addAll(recentOps)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders need no binding here because their content is fixed when they are
        // created.
        when(holder) {
            is OperationViewHolder -> {
                holder.bind(recentOps[position - 1])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = ListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return HeaderViewHolder(binding)
        }
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_checkable, parent, false)
        return OperationViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        // View type 0 is the header and 1 is an operation row, which matches the check in
        // onCreateViewHolder.
        return if (position == 0) { 0 } else { 1 }
    }

    inner class HeaderViewHolder(private val binding: ListHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.headerIcon.setImageDrawable(binding.root.context.getDrawable(R.drawable.ic_history_24dp))
            binding.headerText.text = binding.root.context.getString(R.string.recent_services)
        }
    }
}
