/*
 * Drives an expandable list of mileage service intervals, one group per schedule record keyed by
 * mileage, in which at most one group shows a single note child at a time. updateItemList stores
 * the records and picks the interval nearest the odometer reading. The first bind of that interval
 * scrolls to it and simulates a tap. onGroupExpanded and onGroupCollapsed then record the expanded
 * holder and group id that getChildCount reads. The expanded holder, lastExpandedGroupId and
 * pendingScroll are shared across binds and expansion callbacks, and resetExpandedState clears all
 * three.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel
import com.dranonia.tormerex.databinding.ListItemScheduleMiBinding
import com.dranonia.tormerex.databinding.ScheduleMiExpandedBinding
import com.bradalor.adapter.ExpandableAdapter
import timber.log.Timber
import kotlin.math.abs

class MileageIntervalsAdapter(
    private var vehicleMetric: Boolean,
    private var vehicleOdometerReading: Int
) : ExpandableAdapter<ServiceViewHolder, NoteViewHolder>() {

    /**
     * Mileage keys parsed as Int, in list order; only used to find the nearest interval.
     */
    private var groupIds = listOf<Int>()
    /**
     * Stays null until attached, and also when the RecyclerView's layout manager is not a
     * LinearLayoutManager.
     */
    private var layoutManager: LinearLayoutManager? = null

    // for automatically expand & scroll
    private var lastExpandedGroupId = RecyclerView.NO_ID
    private var majorServiceLabel: String? = null
    private var majorServiceValue: Int? = null
    private var expandedHolder: ServiceViewHolder? = null

    /**
     * Set once an automatic scroll-and-tap is scheduled so later binds don't schedule another;
     * only resetExpandedState or setPendingScroll clear it.
     */
    private var pendingScroll = false
    private var itemList: List<ServiceScheduleRecordModel> = emptyList()
    /**
     * Falls back to 0 for an empty list, so then only a record keyed 0 would auto-expand.
     */
    private var nearestIntervalMileage = 0

    fun updateItemList(itemList: List<ServiceScheduleRecordModel>) {
        this.itemList = itemList
        groupIds = itemList.map {
            it.key.toInt()
        }
        // Pick the interval closest to the odometer reading
        nearestIntervalMileage = groupIds.minByOrNull {
            abs(vehicleOdometerReading - it)
        } ?: 0
        rebuildGroups()
    }

    /**
     * Forgets the expanded group so the next bind of the nearest interval auto-expands again; the
     * holders' expanded visuals are left untouched.
     */
    fun resetExpandedState(scrollToTop: Boolean) {
        Timber.d("changedDrivingCondition")
        expandedHolder = null
        lastExpandedGroupId = RecyclerView.NO_ID
        pendingScroll = false
        if (scrollToTop) {
            layoutManager?.scrollToPositionWithOffset(0, 0)
        }
    }

    fun setVehicleMetric(vehicleMetric: Boolean) {
        // An unchanged unit skips the rebuild.
        if (this.vehicleMetric == vehicleMetric) return
        Timber.d("setVehicleMetric: vehicleMetric=$vehicleMetric")
        this.vehicleMetric = vehicleMetric
        rebuildGroups()
    }

    /**
     * Doesn't rebind rows, so the new label shows only when a row is next bound.
     */
    fun setMajorService(majorServiceLabel: String?, majorServiceValue: Int?) {
        this@MileageIntervalsAdapter.majorServiceLabel = majorServiceLabel
        this@MileageIntervalsAdapter.majorServiceValue = majorServiceValue
    }

    override fun getGroupCount() = itemList.size

    /**
     * Records without an id all share group id 0.
     */
    override fun getGroupId(groupPosition: Int): Long = itemList[groupPosition].id ?: 0L

    override fun getChildId(groupPosition: Int, childPosition: Int) = 1L

    override fun getChildCount(groupId: Long): Int {
        Timber.d("getChildrenCount groupId=$groupId & lastExpandedGroupId=$lastExpandedGroupId")
        // Only the group whose id matches lastExpandedGroupId gets its one note child.
        return if (lastExpandedGroupId == groupId) 1 else 0
    }

    override fun createGroupViewHolder(parent: ViewGroup): ServiceViewHolder {
        return ServiceViewHolder(
            ListItemScheduleMiBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindGroupViewHolder(
        holder: ServiceViewHolder,
        groupPosition: Int,
        expanded: Boolean
    ) {
        // On first bind, scroll to and expand the interval nearest the odometer reading
        if (itemList[groupPosition].key.toInt() == nearestIntervalMileage && !pendingScroll
            && expandedHolder == null && lastExpandedGroupId == RecyclerView.NO_ID
        ) {
            pendingScroll = true
            // The !! throws unless onAttachedToRecyclerView found a LinearLayoutManager. The tap
            // runs 100 ms later, after the scroll posted with zero delay.
            scrollToHolder(layoutManager!!, holder.getItemView(), groupPosition)
            holder.itemView.postDelayed({
                holder.itemView.performClick()
            }, 100)
        }

        // When the expanded group is rebound, scroll to it and expand it again
        if (!pendingScroll && expandedHolder != null && expandedHolder!!.itemId == holder.itemId) {
            pendingScroll = true
            expandedHolder = null
            lastExpandedGroupId = RecyclerView.NO_ID
            scrollToHolder(layoutManager!!, holder.getItemView(), groupPosition)
            holder.itemView.postDelayed({
                holder.itemView.performClick()
            }, 100)
        }
        holder.bindRecord(
            itemList[groupPosition],
            vehicleMetric,
            expanded,
            majorServiceLabel,
            majorServiceValue
        )
    }

    fun scrollToHolder(
        layoutManager: LinearLayoutManager,
        view: View,
        position: Int
    ) {
        // Posting, even with no delay, defers the scroll until the current bind or layout work
        // returns; offset 0 puts the row at the top.
        view.postDelayed({
            layoutManager.scrollToPositionWithOffset(position, 0)
        }, 0)
    }

    override fun createChildViewHolder(parent: ViewGroup): NoteViewHolder {
        return NoteViewHolder(
            ScheduleMiExpandedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindChildViewHolder(
        holder: NoteViewHolder,
        groupPosition: Int,
        childPosition: Int
    ) {
        holder.bindRecord(itemList[groupPosition])
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    }

    override fun onGroupExpanded(holder: ServiceViewHolder, groupId: Long) {
        Timber.d("onGroupExpanded: groupId=$groupId")

        // collapse previous
        expandedHolder?.let { previousHolder ->
            Timber.d("onGroupExpanded: collapse lastExpandedGroupId=$lastExpandedGroupId")
            // Must run before the fields are overwritten, since it needs the previous holder and
            // its group id.
            toggleGroupById(previousHolder, lastExpandedGroupId)
        }

        expandedHolder = holder
        lastExpandedGroupId = groupId

        holder.setExpanded(true)
        // Called after lastExpandedGroupId is set, so getChildCount now reports one child for this
        // group.
        updateGroupSize(groupId)

        layoutManager?.let {
            scrollToHolder(it, expandedHolder!!.itemView, expandedHolder!!.adapterPosition)
        }
    }

    override fun onGroupCollapsed(holder: ServiceViewHolder, groupId: Long) {
        Timber.d("onGroupCollapsed: groupId = $groupId")

        holder.setExpanded(false)
        expandedHolder = null
        lastExpandedGroupId = RecyclerView.NO_ID
    }

    fun setPendingScroll(isPendingScroll: Boolean) {
        pendingScroll = isPendingScroll
    }

}
