/*
 * Holds the row with the add-calendar-reminder button and passes each click to the given listener;
 * with a null listener the click does nothing.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.databinding.HolderItemAddCalendarReminderBinding

class CalendarReminderHolder(
    binding: HolderItemAddCalendarReminderBinding,
    onAddCalendarReminderListener: (() -> Unit)?
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.addCalendarReminderButton.setOnClickListener { onAddCalendarReminderListener?.invoke() }
    }
}
