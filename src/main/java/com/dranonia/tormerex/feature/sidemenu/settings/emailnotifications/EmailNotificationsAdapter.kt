/*
 * Feeds a RecyclerView with email alerts, optionally headed by a language toggle row. updateItems
 * rebuilds the whole list of (row type, alert) pairs and redraws every row. getItemViewType turns
 * each pair's type into its enum ordinal, which onCreateViewHolder maps back to a holder class.
 * onBindViewHolder then fills that holder from the pair at the same position.
 */
package com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.HolderItemEmailNotificationBinding
import com.dranonia.tormerex.databinding.LanguageToggleBinding
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.viewholder.AlertViewHolder
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.viewholder.LanguageToggleViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper

internal class EmailNotificationsAdapter(
    private val context: Context,
    private val emailNotificationLangPref: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The language row carries a null alert, and only notification rows hold one, which is why the
     * bind step casts only for alert holders.
     */
    private val items = mutableListOf<Pair<EmailNotificationsItemType, ActionableItem<EmailAlert>?>>()

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].first.ordinal

    /**
     * With isCanadian true and two alerts the list becomes [language, alert, alert]; a null list
     * leaves just the optional language row.
     */
    fun updateItems(list: List<ActionableItem<EmailAlert>>?, isCanadian: Boolean) {
        items.clear()
        if (isCanadian) {
            items.add(0, Pair(EmailNotificationsItemType.TYPE_LANGUAGE, null))
        }
        list?.forEach {
            items.add(Pair(EmailNotificationsItemType.TYPE_NOTIFICATION_ITEM, it))
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AlertViewHolder) {
            val currentItem = items[position].second
            holder.bind(context, currentItem as ActionableItem<EmailAlert>)
        } else if (holder is LanguageToggleViewHolder) {
            holder.setData(emailNotificationLangPref)
        }

        // Only the row at the last position gets the bottom-margin adjustment, whatever its type.
        if (position == items.size - 1) {
            ViewMarginHelper.adjust(holder.itemView, AdjustmentEdge.MARGIN_BOTTOM)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the language ordinal yields an alert holder.
        return when {
            viewType == EmailNotificationsItemType.TYPE_LANGUAGE.ordinal -> LanguageToggleViewHolder(
                LanguageToggleBinding.inflate(inflater, parent, false)
            )
            else -> {
                AlertViewHolder(HolderItemEmailNotificationBinding.inflate(inflater, parent, false))
            }
        }
    }
}
