/*
 * Binds the contact-for-help row of a next-due list. bind installs a click handler, a button role
 * and a spoken description, and adjusts the bottom margin. A tap runs the caller's email-launch
 * action first, then sends one of two analytics events depending on helpFlow. The click listener
 * is only set in bind, so a tap does nothing until bind has run.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.util.view.AccessibilityUtils
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper

class ContactHelpViewHolder(
    private val context: Context,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    itemView: View,
    private val helpFlow: Boolean
) : RecyclerView.ViewHolder(itemView) {

    // Makes accessibility services announce the row as a button
    internal class ButtonRoleAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }

    fun bind(launchEmailClientAction: () -> Unit, event: DashboardEvent) {
        itemView.setOnClickListener { onContactClicked(launchEmailClientAction, event) }
        // The button-role delegate is set before AccessibilityUtils installs its own callback on
        // the same view, and both are set again on every bind.
        ViewCompat.setAccessibilityDelegate(itemView, ButtonRoleAccessibilityDelegate())
        val msg = itemView.findViewById<TextView>(R.id.stillNeedHelpMsg)
        val contact = itemView.findViewById<TextView>(R.id.stillNeedHelpMsgContact)
        // The lambda keeps the two TextViews rather than their strings, so describeContact reads
        // whatever text they show at the moment it runs.
        AccessibilityUtils.setAccessibilityDelegate(itemView) { info: AccessibilityNodeInfoCompat ->
            describeContact(msg, contact, info)
        }
        ViewMarginHelper.adjust(itemView, AdjustmentEdge.MARGIN_BOTTOM)
    }

    private fun onContactClicked(launchEmailClientAction: () -> Unit, event: DashboardEvent) {
        // The email action runs in both flows before any tracking, and a null help tracking state
        // is sent as an empty string.
        launchEmailClientAction()

        if (helpFlow) {
            carCareTrackingHelper.trackEvent(
                "tormeRexFeedback", event.type().getHelpSvcReminderTrackingState() ?: "",
                "Feedback - Help - Service Reminders"
            )
        } else {
            val dueAgeTrackingString = "Dashboard"
            carCareTrackingHelper.trackEvent("NextDueDetailsSupport", "Next Due Details", dueAgeTrackingString)
        }
    }

    companion object {

        private fun describeContact(
            msg: TextView,
            contact: TextView, info: AccessibilityNodeInfoCompat
        ) {
            val messageText: String = msg.text.toString()
            val contactText: String = contact.text.toString()
            // Joins the two texts with a single space, so a message "Need help?" and a contact
            // "Email us" are read as "Need help? Email us".
            info.contentDescription = "$messageText $contactText"
        }
    }

}
