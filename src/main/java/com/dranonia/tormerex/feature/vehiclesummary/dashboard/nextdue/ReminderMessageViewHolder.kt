/*
 * Sets the text of one reminder message row, which explains what a next-due reminder is based on.
 * The label shown depends on the event type. Help-flow rows use a fixed message for each known
 * type instead of the generic one.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R

class ReminderMessageViewHolder(
    private val context: Context,
    itemView: View
): RecyclerView.ViewHolder(itemView) {
    private val reminderMsgView: TextView = itemView.findViewById(R.id.reminderMsgView)

    fun setReminderMessage(
        eventLabel: String,
        eventType: DashboardEventType,
        isHelpFlow: Boolean
    ) {

        // Odometer-based and registration events keep the label passed in. Other types use the
        // type's "more recent service" string, with its first letter capitalised.
        val displayEventLabel = if (eventType.isWithOdometer || eventType == DashboardEventType.REG) {
            eventLabel
        } else {
            context.getString(eventType.moreRecentServiceLabel).replaceFirstChar { it.uppercase() }
        }

        if (isHelpFlow) {
            // Emission and safety share one message. Types without their own message fall back to
            // the generic text built from the display label.
            reminderMsgView.text = when (eventType) {
                DashboardEventType.OIL -> 	context.getString(R.string.msg_reminder_based_on_oil)
                DashboardEventType.BRAKE ->  context.getString(R.string.msg_reminder_based_on_brakes)
                DashboardEventType.TIR ->  context.getString(R.string.msg_reminder_based_on_tire)
                DashboardEventType.EMISSION, DashboardEventType.SAFETY ->  context.getString(R.string.msg_reminder_based_on_inspection)
                DashboardEventType.REG ->  context.getString(R.string.msg_reminder_based_on_registration)

                else -> context.getString(R.string.msg_reminder_based_on, displayEventLabel)
            }
        } else {
            reminderMsgView.text =
                context.getString(R.string.msg_reminder_based_on, displayEventLabel)
        }

    }
}
