/*
 * Shows one vehicle history record as a card with a title, a date and details text. Both texts
 * come from strings split on `<br/>`. The click listener is set once in init, but the record and
 * vehicle only arrive later through bind. Since they are lateinit, tapping the card before bind
 * has run would throw. A tap records a tracking event using the caller's previousPage and then
 * opens the record details screen.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.autovalue.VehicleRecord
import com.dranonia.entities.common.type.VehicleRecordType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.EventHistoryItemBinding
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsActivity

class ServiceRecordViewHolder(binding: EventHistoryItemBinding,
                              private val carCareTrackingHelper: CarCareTrackingHelper,
                              private val previousPage: String)
    : RecyclerView.ViewHolder(binding.root) {

    private val binding: EventHistoryItemBinding;
    /**
     * Replaced on each bind as RecyclerView reuses the holder, so the click handler always reads
     * the most recently bound record.
     */
    private lateinit var record: VehicleRecord
    private lateinit var vehicle: Vehicle

    init {
        this.binding = binding
        // Passes the holder itself rather than capturing values, so the fields are read at click
        // time and not at construction.
        this.binding.itemCardView.setOnClickListener { onRecordClicked(this, it) }
    }

    fun bind(vehicle: Vehicle, item: VehicleRecord) {
        this.record = item
        this.vehicle = vehicle
        val context = binding.root.context
        // An empty result means the source name was null or empty, and then the fallback below
        // picks the title.
        var historyItemTitle = getSummaryText()
        if (historyItemTitle.isEmpty()) {
            val summary = record.summary
            // Without a source name the record is labelled self-reported, unless it is not DIY and has a summary
            historyItemTitle = if (!record.isDiy && (summary?.isNullOrBlank() == false)) summary.orEmpty() else context.getString(R.string.self_reported_record)
        }
        binding.historyItemTitle.text = historyItemTitle
        binding.historyItemDate.text = record.formattedDate

        // A registration record whose details are blank after trimming gets the fixed registration
        // text. For example, a state of "  " trims to empty and so shows that text.
        binding.secondaryContent.text = if (item.type() == VehicleRecordType.registration && getDetailsText().trim().isEmpty()) {
            context.getString(R.string.services_completed_registration)
        } else {
            getDetailsText()
        }
    }

    /**
     * Uses at most the first two parts of the source name, joined by a space. For example,
     * "Shop<br/>Main St<br/>x" becomes "Shop Main St", "Shop" stays "Shop", and a null source name
     * gives "".
     */
    private fun getSummaryText(): String {
        val summaryText = StringBuilder()
        record.sourceName?.let {
            val details = it.split("<br/>")
            // split always returns at least one element, so the size-1 branch covers a name with
            // no delimiter.
            if (details.size >= 2) {
                summaryText.append(details[0] + " " + details[1])
            } else if (details.size == 1) {
                summaryText.append(details[0])
            }
        }
        return summaryText.toString()
    }

    /**
     * Turns each `<br/>` in the state into a newline. For example, "Oil<br/>Filter" becomes
     * "Oil\nFilter", and a null state gives "".
     */
    private fun getDetailsText(): String {
        val namesAndValues = StringBuilder()
        record.getState()?.let {
            it.split("<br/>").forEachIndexed { index, item ->
                namesAndValues.append(item)
                // Adds no newline after the last piece, so the text never ends with a blank line.
                if (index != it.split("<br/>").size - 1) {
                    namesAndValues.append("\n")
                }
            }
        }
        return namesAndValues.toString()
    }

    companion object {
        fun onRecordClicked(holder: ServiceRecordViewHolder, view: View) {
            holder.carCareTrackingHelper.trackEvent("Service Record Details", "Service History", holder.previousPage)
            val context = holder.binding.root.context
            // Starts the details screen with an empty options bundle.
            ContextCompat.startActivity(context, ServiceRecordDetailsActivity.createIntent(context, holder.vehicle, holder.record), bundleOf())
        }
    }
}
