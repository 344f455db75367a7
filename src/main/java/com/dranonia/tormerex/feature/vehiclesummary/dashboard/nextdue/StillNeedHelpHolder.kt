/*
 * Binds the final support row, which is clickable as a whole and starts the caller's email action.
 * setData installs the click listener, marks the row as a button for accessibility and joins its
 * two message texts into one description. Tracking names follow the help-flow flag and match the
 * email branch of the interval row.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.util.view.AccessibilityUtils
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class StillNeedHelpHolder(
    private val context: Context,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    itemView: View,
    private val isHelpFlow: Boolean) : RecyclerView.ViewHolder(itemView) {

    fun setData(launchEmailClientAction: () -> Unit, event: DashboardEvent) {

        // Each setData call replaces the previous listener, so a click always tracks the most
        // recently bound event.
        itemView.setOnClickListener {
            launchEmailClientAction()
            if (isHelpFlow) carCareTrackingHelper.trackEvent("tormeRexFeedback", event.type().getHelpSvcReminderTrackingState() ?: "", "Feedback - Help - Service Reminders")
            else carCareTrackingHelper.trackEvent("NextDueDetailsSupport", "Next Due Details", "Dashboard")
        }

        ViewCompat.setAccessibilityDelegate(itemView, HelpAccessibilityDelegate())

        val stillNeedHelpMsg = itemView.findViewById<TextView>(R.id.stillNeedHelpMsg)
        val stillNeedHelpMsgContact = itemView.findViewById<TextView>(R.id.stillNeedHelpMsgContact)

        // Both texts are read out together as one node
        AccessibilityUtils.setAccessibilityDelegate(itemView) { nodeInfo ->
            val fullText = stillNeedHelpMsg.text.toString() + " " + stillNeedHelpMsgContact.text.toString()
            // The two texts are joined with a single space, so "Still need help?" and "Contact us"
            // give "Still need help? Contact us".
            nodeInfo.setContentDescription(fullText)
        }

    }

    // Makes accessibility services treat the row as a button
    class HelpAccessibilityDelegate : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            // The super call fills in the default node info first, and only the class name is
            // overridden afterwards.
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }


}
