/*
 * Configures a row telling the user that a newly mounted tire set is missing info, and sends them
 * to the tire add-info screen. Everything happens once in init. The shared dashboard item layout
 * is restyled: the action button is shown, the spacer and chevron are hidden, and the title and
 * text are set. Both the whole row and its action button launch the same intent, built by the
 * hosting BaseVehicleActivity with DASHBOARD as the previous screen.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.content.Context
import android.content.ContextWrapper
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.i
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.TireSet
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ListItemMissingTireInfoBinding
import com.dranonia.tormerex.feature.vehiclesummary.common.BaseVehicleActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import com.dranonia.util.view.AccessibilityUtils

class MissingTireInfoHolder(binding: ListItemMissingTireInfoBinding, tireSet: TireSet) : RecyclerView.ViewHolder(binding.root) {

    init {
        val context = binding.root.context
        // This text_primary color is used only to tint the icon near the end of init.
        val accentColor = ContextCompat.getColor(context, R.color.text_primary)

        binding.dashboardItem.run {
            actionButton.run {
                isVisible = true
                setTextColor(ContextCompat.getColor(this.context, R.color.primary))
                setText(R.string.tires_add_info)
                // Announce the action as a button for accessibility services
                AccessibilityUtils.setAccessibilityDelegate(this) { info ->
                    info.setClassName(Button::class.java.name)
                }
            }
            spacer.isVisible = false
            chevron.isVisible = false
            // getText returns a CharSequence, so any styled spans in the string resource are kept.
            title.text = itemView.context.getText(R.string.new_tires_mounted)
            text.run {
                isVisible = true
                setText(R.string.tires_missing_info)
            }

            i.p(
                title,
                R.style.TextAppearance_TormeRex_DashboardItem_PrimaryText
            )
        }
        val root = binding.root
        root.setOnClickListener {
            root.context.startActivity(
                root.context.findBaseVehicleActivity()?.createTireAddInfoIntent(
                    TireAddInfoPreviousScreen.DASHBOARD,
                    tireSet
                )
            )
        }

        binding.icon.setColorFilter(accentColor)
        // The button gets the same handler as the row, so both lead to the same screen for the
        // tire set captured from the constructor.
        binding.dashboardItem.actionButton.setOnClickListener {
            root.context.startActivity(
                root.context.findBaseVehicleActivity()?.createTireAddInfoIntent(
                    TireAddInfoPreviousScreen.DASHBOARD,
                    tireSet
                )
            )
        }
    }
}

// Walks the ContextWrapper chain to find the hosting BaseVehicleActivity.
private fun Context.findBaseVehicleActivity(): BaseVehicleActivity? {
    // This extension is private to the file, so it can share its name with the one in
    // DashboardEventHolder.kt, but a change to either one must be copied to the other.
    var current: Context = this
    while (current is ContextWrapper) {
        if (current is BaseVehicleActivity) return current
        current = current.baseContext
    }
    return null
}
