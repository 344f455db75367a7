/*
 * Binds one row of the email notification list from an actionable alert: the switch state, title,
 * optional subtitle, indentation and an accessibility description. The layout depends on the alert
 * type. Product alerts get double start padding, product headers are upper-cased, and email alerts
 * show a fixed title with the alert name as a lowercase subtitle. The switch listener is removed
 * before the state is set and attached again afterwards, so only user toggles reach the item's
 * click action.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.viewholder

import android.content.Context
import android.view.View
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HolderItemEmailNotificationBinding
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableViewHolder
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.AlertType
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailAlert
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import java.util.Locale

class AlertViewHolder(val binding: HolderItemEmailNotificationBinding) : ExpandableViewHolder(binding.root) {
    fun bind(context: Context, actionableItem: ActionableItem<EmailAlert>?) {
        if (actionableItem == null)
            return

        val alert = actionableItem.item
        val name = alert.name
        val isOn = alert.isActive
        val alertType = alert.type

        val resources = context.resources
        val startPadding = resources.getDimensionPixelSize(
            if (alertType == AlertType.PRODUCT_ALERT) R.dimen.keyline_1_x2 else R.dimen.keyline_1
        )

        val isEmail = alertType == AlertType.EMAIL

        // Holders are reused, so the previous row's listener must go first; otherwise setting
        // isChecked below would fire onClickAction for a change the user never made.
        binding.alertSwitch.setOnCheckedChangeListener(null)
        binding.alertSwitch.isChecked = isOn
        binding.alertTitle.setPadding(startPadding, 0, 0, 0)
        binding.alertTitle.isAllCaps = alertType == AlertType.PRODUCT
        binding.alertSubtitle.setPadding(startPadding, 0, 0, 0)
        binding.alertTitle.text = if (isEmail) {
            resources.getString(R.string.mails_from_dranonia)
        } else {
            name
        }

        // The new checked value is ignored, and any toggle only calls the item's action.
        binding.alertSwitch.setOnCheckedChangeListener { _, _ ->
            actionableItem.onClickAction()
        }

        if (isEmail && name.isNotEmpty()) {
            // Lowercasing with a fixed locale gives the same result whatever the device language
            // is.
            binding.alertSubtitle.text = name.lowercase(Locale.US)
            binding.alertSubtitle.visibility = View.VISIBLE

            // For example, an active email alert reads as "<title>, to, <name>, status checked".
            binding.container.contentDescription = "${binding.alertTitle.text}, to, " +
                "${binding.alertSubtitle.text}, status ${if (isOn) "checked" else "not checked"}"
        } else {
            // This must be hidden explicitly because a recycled holder may still show a subtitle
            // from an earlier email row.
            binding.alertSubtitle.visibility = View.GONE

            binding.container.contentDescription = "${binding.alertTitle.text}, status ${if (isOn) "checked" else "not checked"}"
        }
    }
}
