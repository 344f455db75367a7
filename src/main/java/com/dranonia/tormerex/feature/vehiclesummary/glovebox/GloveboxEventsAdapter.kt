/*
 * Shows a vehicle's dashboard events as a list with one row per event, where tapping a row opens
 * an edit screen for that event. `updateEvents` sorts the incoming events by their type's glovebox
 * order and pairs each event with its type. It then diffs the new list against the current one and
 * dispatches the changes. `setVehicle` must be called before `updateEvents` or any binding,
 * because both read the lateinit `vehicle`. Each view holder keeps the vehicle and pair from its
 * latest bind and uses them when the row is tapped.
 */
package com.dranonia.tormerex.feature.vehiclesummary.glovebox

import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.HolderItemGloveboxBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.edit.GloveboxEventIntervalSelectionActivity
import com.dranonia.util.region.Region
import kotlin.comparisons.compareValues

class GloveboxEventsAdapter(
    private val context: BaseActivity,
    private val rxDbHelper: VehicleStore,
    private val region: Region
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = ArrayList<Pair<DashboardEventType, DashboardEvent>>()
    private val hasMultipleIntervals = HashMap<DashboardEventType, Boolean>()

    private lateinit var vehicle: Vehicle

    override fun getItemCount() = items.size

    /**
     * The enum ordinal of the event type is the view type, so rows of different types are never
     * recycled into each other, even though onCreateViewHolder inflates the same layout for all of
     * them.
     */
    override fun getItemViewType(position: Int) = items[position].first.ordinal

    fun setVehicle(vehicle: Vehicle) {
        this.vehicle = vehicle
    }

    fun updateEvents(events: List<DashboardEvent>?) {
        val newItems = ArrayList<Pair<DashboardEventType, DashboardEvent>>()
        // A null list is treated as empty, which removes every row through the diff; sortedWith is
        // stable, so events with equal gloveboxOrder keep their input order.
        val sortedEvents = (events ?: emptyList()).sortedWith(EventOrderComparator())
        sortedEvents.forEach {
            newItems.add(Pair(it.type(), it))
            if (!it.type().isWithMilesAndMonths) {
                hasMultipleIntervals[it.type()] = (rxDbHelper.observeDashboardEventIntervals(vehicle.id(), it.type(), false).blockingFirst()?.size ?: 0) > 1
            }
        }
        // The callback holds a reference to the same `items` list, so the diff must be computed
        // here, before `items` is cleared, or the old list would look empty.
        val diffUtilsResponse = DiffUtil.calculateDiff(EventDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        // Updates are dispatched only after `items` holds the new list, so getItemCount already
        // reports the new size when the RecyclerView applies them.
        diffUtilsResponse.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EventViewHolder).bind(vehicle, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HolderItemGloveboxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EventViewHolder(context, binding)
    }

    /**
     * Orders events by ascending gloveboxOrder of their type.
     */
    private class EventOrderComparator : Comparator<DashboardEvent> {
        override fun compare(o1: DashboardEvent, o2: DashboardEvent): Int {
            return compareValues(o1.type().gloveboxOrder, o2.type().gloveboxOrder)
        }
    }

    inner class EventDiffCallback(
        private val oldItems: List<Pair<DashboardEventType, DashboardEvent>>,
        private val newItems: List<Pair<DashboardEventType, DashboardEvent>>
    ) : DiffUtil.Callback() {
        override fun getNewListSize() = newItems.size

        override fun getOldListSize() = oldItems.size

        /**
         * Contents count as unchanged only when both interval and intervalMonths match, e.g. an
         * interval going from 5000 to 7500 rebinds the row, while a change elsewhere in the event
         * does not.
         */
        override fun areContentsTheSame(oldItemId: Int, newItemId: Int) =
            oldItems[oldItemId].second.interval() == newItems[newItemId].second.interval() &&
                    oldItems[oldItemId].second.intervalMonths == newItems[newItemId].second.intervalMonths

        /**
         * A row is matched across updates by its event type alone.
         */
        override fun areItemsTheSame(oldItemId: Int, newItemId: Int) =
            oldItems[oldItemId].first == newItems[newItemId].first
    }

    inner class EventViewHolder(
        private val context: BaseActivity,
        private val binding: HolderItemGloveboxBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var vehicle: Vehicle
        private lateinit var data: Pair<DashboardEventType, DashboardEvent>

        fun bind(vehicle: Vehicle, data: Pair<DashboardEventType, DashboardEvent>) {
            this.vehicle = vehicle
            this.data = data
            binding.itemLabel.text = data.second.getTypeLabel(context)

            // && binds tighter than ||, so this reads (EMISSION and emission tracking disabled) or
            // (SAFETY and safety tracking disabled).
            if (data.first == DashboardEventType.EMISSION && vehicle.emissionTrackingDisabled() ||
                data.first == DashboardEventType.SAFETY && vehicle.safetyTrackingDisabled()) {
                val disabledTranscription = context.getString(R.string.tracking_is_disabled)
                binding.itemDetails.contentDescription = disabledTranscription
                binding.itemDetails.text = disabledTranscription
            } else {
                // When the interval text contains "|", the content description swaps it for the
                // localized "or" label while the visible text keeps "|"; without "|" the content
                // description is not set here.
                var textForScreenReader = data.second.getIntervalText(context, vehicle.metric())
                if (textForScreenReader.contains("|")) {
                    textForScreenReader = data.second.getIntervalText(context, vehicle.metric()).replace(
                            "|", context.getString(R.string.label_or))
                    binding.itemDetails.contentDescription = textForScreenReader
                }
                binding.itemDetails.text = data.second.getIntervalText(context, vehicle.metric())
            }
        }

        init {
            // The listener is attached once per holder and reads `data` and `vehicle` from the
            // most recent bind.
            binding.root.setOnClickListener(this@EventViewHolder::onItemClick)
        }

        private fun onItemClick(view: View) {
            // Miles-and-months types open the combined editor; every other type opens the interval
            // selection screen with the type passed separately.
            if (data.first.isWithMilesAndMonths) {
                context.startActivity(GloveboxEventMilesAndMonthsActivity.createIntent(context, vehicle, data.second))
            } else {
                context.startActivity(GloveboxEventIntervalSelectionActivity.createIntent(context, data.first, data.second, vehicle))
            }
        }
    }
}
