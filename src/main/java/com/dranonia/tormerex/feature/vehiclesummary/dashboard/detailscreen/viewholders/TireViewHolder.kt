/*
 * Renders a dashboard row asking the user to add missing information for a newly mounted tire set.
 * Everything is set up once in init. It hides the progress and remaining-time views, shows the
 * action button and the extra text with fixed strings and colours, and restyles the label. Tapping
 * the row or the button builds the same add-info intent, through the BaseVehicleActivity that
 * hosts the view, with DASHBOARD as the previous screen. There is no bind method, so the tire set
 * passed in stays fixed for the life of the holder.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ListItemMissingTireInfoBinding
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.util.view.AccessibilityUtils

class TireViewHolder(binding: ListItemMissingTireInfoBinding,
                     tireSet: TireSet) : RecyclerView.ViewHolder(binding.root) {

    init {
        val context = binding.root.context
        // Resolved once and later used to tint the event image.
        val textColor = ContextCompat.getColor(context, R.color.text_primary)
        val eventBinding = binding.firstProgressLayout
        eventBinding.apply {
            eventActionButton.visibility = View.VISIBLE
            eventActionButton.setTextColor(ContextCompat.getColor(eventActionButton.context, R.color.primary))
            eventActionButton.setText(R.string.tires_add_info)
            // Makes screen readers announce the action button with the Button class name.
            AccessibilityUtils.setAccessibilityDelegate(eventActionButton) { applyButtonClassName(it) }
            eventProgressBar.visibility = View.GONE
            remainingTimeLayout.visibility = View.GONE
            // itemView is binding.root, so this is the same context as the one above.
            eventLabel.text = itemView.context.getText(R.string.new_tires_mounted)
            eventTrackExtraText.visibility = View.VISIBLE
            eventTrackExtraText.setText(R.string.tires_missing_info)
            // Applied after the other label changes, so the label takes this style's text
            // appearance.
            TextViewCompat.setTextAppearance(eventLabel, R.style.TextAppearance_TormeRex_DashboardItem_PrimaryText)
        }
        // The row and the action button each get their own listener, but both lead to an identical
        // intent.
        binding.root.setOnClickListener {
            openTireAddInfoFromRow(binding.root, tireSet, it)
        }
        binding.eventImage.setColorFilter(textColor)
        eventBinding.eventActionButton.setOnClickListener {
            openTireAddInfoFromLabel(binding.root, tireSet, it)
        }
    }

    private fun openTireAddInfoFromRow(layout: ConstraintLayout, tireSet: TireSet, view: View?) {
        layout.context.startActivity(layout.context.findBaseVehicleActivity()
                ?.createTireAddInfoIntent(TireAddInfoPreviousScreen.DASHBOARD, tireSet));
    }

    private fun openTireAddInfoFromLabel(layout: ConstraintLayout, tireSet: TireSet, view: View?) {
        layout.context.startActivity(layout.context.findBaseVehicleActivity()
                ?.createTireAddInfoIntent(TireAddInfoPreviousScreen.DASHBOARD, tireSet));
    }

    // Unwraps context wrappers until the hosting BaseVehicleActivity is found
    private fun Context.findBaseVehicleActivity(): BaseVehicleActivity? {
        // Starts with the view's own context, so an activity context matches on the first pass,
        // before any unwrapping.
        var current: Context = this
        // Stops and returns null once a baseContext is no longer a ContextWrapper without any
        // match being found.
        while (current is ContextWrapper) {
            if (current is BaseVehicleActivity) return current
            current = current.baseContext
        }
        return null
    }

    companion object {
        /**
         * Kept in the companion so no instance is needed. It only relabels the node's class name.
         */
        fun applyButtonClassName(info: AccessibilityNodeInfoCompat) = info.setClassName(Button::class.java.name)
    }
}
