/*
 * Shows the next-due label and the date or odometer for an event, and puts a spoken version on the
 * container for screen readers.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.tormerex.R

class NextDueSummaryViewHolder(private val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val nextDueLabel: TextView = itemView.findViewById(R.id.nextDueLabel)
    private val nextDueDateOdo: TextView = itemView.findViewById(R.id.nextDueDateOdo)
    private val containerNextService: ConstraintLayout = itemView.findViewById(R.id.container_nextservice)

    init {
        // The row is marked not clickable in init and gets no click listener.
        itemView.isClickable = false
    }

    fun bind(event: DashboardEvent, vehicleMetric: Boolean) {
        nextDueLabel.text = event.getDueLabel(context)
        nextDueDateOdo.text = event.getOdometerText(context, vehicleMetric)

        // Spoken form of the next-due text for screen readers
        val label: String = nextDueLabel.text.toString()
        // The odometer text is fetched again rather than read back from the TextView. Each "|"
        // becomes ", or, at,", so "A | B" with label L reads "L, on, A , or, at, B".
        val info: String = event.getOdometerText(context, vehicleMetric)
            .replace("|", ", or, at,")

        val fullDescription = "$label, on, $info"
        containerNextService.contentDescription = fullDescription

    }

}
