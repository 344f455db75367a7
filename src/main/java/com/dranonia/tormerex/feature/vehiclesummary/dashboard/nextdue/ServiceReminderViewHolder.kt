/*
 * Shows the header of the service reminder explanation. Each call to bindHeader fills a format
 * string with the event's type label. The header view is looked up once per row and reused on
 * every bind.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.tormerex.R

class ServiceReminderViewHolder(
    private val context: Context,
    itemView: View
): RecyclerView.ViewHolder(itemView) {
    private val serviceReminderHeader = itemView.findViewById<TextView>(R.id.serviceReminderHeader)

    fun bindHeader(event: DashboardEvent) {

        val  header =
                 context.getString(R.string.msg_review_how_we_calculate_service_reminder, event.getTypeLabel(context))

        serviceReminderHeader.text = header
    }

}
