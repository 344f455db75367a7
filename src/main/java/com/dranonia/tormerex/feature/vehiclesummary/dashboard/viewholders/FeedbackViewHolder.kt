/*
 * Sets up a get-help row entirely in its constructor, since it has no bind method. The vehicle
 * given at construction is the one passed to the feedback screen on every tap, even after the
 * holder is recycled. The button is reported to accessibility services as a button, and the root
 * gets one combined description.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.databinding.GetHelpLayoutBinding
import com.dranonia.tormerex.feature.sidemenu.feedback.activities.FeedbackActivity

class FeedbackViewHolder(
    binding: GetHelpLayoutBinding,
    vehicle: Vehicle
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.getHelp.setOnClickListener {
            itemView.context.startActivity(
                FeedbackActivity.helpServiceRemindersIntent(
                    itemView.context,
                    vehicle
                )
            )}
        ViewCompat.setAccessibilityDelegate(binding.getHelp, FeedbackAccessibilityDelegate())
        // Joins the two texts with a comma and a space, so texts A and B give "A, B". It is read
        // once here, so later changes to either text are not reflected.
        binding.root.contentDescription = binding.somethingWrongText.text.toString() +
                ", " + binding.getHelp.text.toString()
    }

    class FeedbackAccessibilityDelegate : AccessibilityDelegateCompat(){
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }
}
