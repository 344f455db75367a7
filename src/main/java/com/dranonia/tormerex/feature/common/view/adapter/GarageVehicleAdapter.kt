/*
 * Drives the garage vehicle list: updateVehicles merges incoming vehicles into orderedVehicles,
 * then splits them by status into activeVehicles and inactiveVehicles. The adapter shows active
 * rows first, then a header row, then inactive rows. Once attachToRecyclerView has run, touching a
 * row's reorder button starts a drag, and VehicleReorderCallback reports each move to
 * handleItemMoved. handleItemMoved swaps the pair in both lists and rewrites their sort orders.
 * setEditMode snapshots the order into vehiclesBeforeEdit on entry and restores it on a cancelled
 * exit, while saveState and restoreState carry the flags and both ordered lists across a Bundle.
 */
package com.dranonia.tormerex.feature.common.view.adapter

import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.VehicleStatus
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.MainActivityViewModel
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemHeaderBinding
import com.dranonia.tormerex.databinding.ListItemVehicleBinding
import com.dranonia.tormerex.feature.common.view.viewholder.InactiveHeaderHolder
import com.dranonia.tormerex.feature.common.view.viewholder.VehicleHolder
import com.dranonia.tormerex.network.queue.DranoniaQueueManager
import com.dranonia.tormerex.service.VehiclePhotoCache
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import timber.log.Timber

class GarageVehicleAdapter(
    private val vehiclePhotoCache: VehiclePhotoCache,
    private val vehicleWorkManager: VehicleWorkManager,
    private val viewModel: MainActivityViewModel,
    private val rxDbHelper: VehicleStore,
    private val requestQueueHelper: DranoniaQueueManager,
    private val carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * The header view type is used only for the row at index activeVehicles.size.
         */
        private const val HEADER_VIEW_TYPE = 1
        private const val VEHICLE_VIEW_TYPE = 2

        private const val SAVE_STATE_IN_EDIT_MODE = "in_edit_mode"
        private const val SAVE_STATE_USER_MADE_CHANGES = "user_made_order_changes"
        private const val SAVE_STATE_VEHICLES_ORDERED = "vehicles_ordered"
        private const val SAVE_STATE_VEHICLES_BEFORE_EDIT = "vehicles_before_edit"
    }

    private var showPhotos: Boolean = false
    private var selectedVehicleId: Long = 0L

    /**
     * Set only by setEditMode and restoreState, and passed to every bound VehicleHolder.
     */
    private var inEditMode: Boolean = false
    /**
     * True once a drag has swapped vehicles; it makes updateVehicles keep the current order
     * instead of rebuilding it.
     */
    private var userMadeOrderChanges: Boolean = false

    /**
     * Stays null until attachToRecyclerView runs, and until then no reorder touch listener is
     * installed.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Holds every vehicle, active, inactive or of any other status, in display order;
     * activeVehicles and inactiveVehicles are rebuilt from it.
     */
    private var orderedVehicles: ArrayList<Vehicle> = ArrayList()
    /**
     * Snapshot of orderedVehicles taken on entering edit mode; a cancelled exit restores it.
     */
    private var vehiclesBeforeEdit: ArrayList<Vehicle> = ArrayList()
    private val activeVehicles: ArrayList<Vehicle> = ArrayList()
    private val inactiveVehicles: ArrayList<Vehicle> = ArrayList()

    /**
     * positions is (source, target) in adapter positions. The two vehicles swap places and each
     * gets sortOrder = its new index + 1, so dragging index 2 onto 3 gives the vehicle from 3
     * sortOrder 3 at index 2, and the dragged one sortOrder 4 at index 3.
     */
    private fun handleItemMoved(positions : Pair<Int, Int>) {
        val vehicleAtSourcePos = activeVehicles[positions.second].withSortOrder(positions.first + 1)
        val vehicleAtTargetPos = activeVehicles[positions.first].withSortOrder(positions.second + 1)
        // The dragged vehicle's index in orderedVehicles receives the other vehicle, and the
        // reverse, so both lists swap the same pair.
        val orderedSourceIndex = orderedVehicles.indexOfFirst { it.id() == vehicleAtTargetPos.id() }
        val orderedTargetIndex = orderedVehicles.indexOfFirst { it.id() == vehicleAtSourcePos.id() }

        Timber.d("onItemMoved: vehicle=${vehicleAtTargetPos.id()} & oldPosition=${positions.first} -> newPosition=${positions.second}")

        // Adapter positions index activeVehicles; the matching entries in orderedVehicles are found by id.
        activeVehicles.set(positions.first, vehicleAtSourcePos)
        activeVehicles.set(positions.second, vehicleAtTargetPos)

        orderedVehicles[orderedSourceIndex] = vehicleAtSourcePos
        orderedVehicles[orderedTargetIndex] = vehicleAtTargetPos

        userMadeOrderChanges = true

        notifyItemMoved(positions.first, positions.second)
    }

    private fun onReorderTouch(viewHolder: RecyclerView.ViewHolder, view: View , event: MotionEvent) : Boolean{
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            // The bang assumes the helper exists; onBindViewHolder installs this listener only
            // when it does.
            itemTouchHelper!!.startDrag(viewHolder)
        }
        // Returning false leaves the touch event unconsumed.
        return false
    }

    fun updateVehicles(newVehicles: List<Vehicle>) {
        Timber.d("Vehicle list size : ${newVehicles.size}")
        // Keyed by id in input order; with duplicate ids the later vehicle wins.
        val newOrderedVehicles = newVehicles.associateBy { vehicle -> vehicle.id() }.toMutableMap()

        //merge the new vehicles into the current order
        if (newOrderedVehicles.isNotEmpty()) {
            // After a user reorder, surviving vehicles keep their place and current object, and
            // only ids that are new stay in the map to be appended.
            if (userMadeOrderChanges) {
                val iterator = orderedVehicles.iterator()
                while (iterator.hasNext()) {
                    val vehicle = iterator.next()
                    if (newOrderedVehicles.keys.contains(vehicle.id())) {
                        newOrderedVehicles.remove(vehicle.id())
                    } else {
                        //vehicle was removed from DB, so we removed it from our ordering too
                        iterator.remove()
                    }
                }
                // Drops snapshot entries whose ids vanished, so a cancel cannot restore deleted
                // vehicles.
                vehiclesBeforeEdit.removeAll { before -> newVehicles.none { it.id() == before.id() } }
            } else {
                // Without user changes the order is rebuilt entirely from newVehicles' order.
                orderedVehicles.clear()
                vehiclesBeforeEdit.clear()
            }

            orderedVehicles.addAll(newOrderedVehicles.values)

            if (inEditMode) {
                // in edit mode the item order will change, so we keep an independent list
                vehiclesBeforeEdit.addAll(newOrderedVehicles.values)
                // In edit mode the appended vehicles also join the snapshot, which is re-sorted by
                // sortOrder.
                sortVehicles(vehiclesBeforeEdit)
            }

        } else {
            //vehicles list is empty
            orderedVehicles.clear()
            vehiclesBeforeEdit.clear()
            userMadeOrderChanges = false
        }

        // Vehicles whose status is neither ACTIVE nor INACTIVE land in neither list and are never
        // shown.
        inactiveVehicles.clear()
        activeVehicles.clear()
        for (vehicle in orderedVehicles) {
            when {
                vehicle.vehicleStatus() == VehicleStatus.INACTIVE.value -> {
                    inactiveVehicles.add(vehicle)
                }
                vehicle.vehicleStatus() == VehicleStatus.ACTIVE.value -> {
                    activeVehicles.add(vehicle)
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * The extra row is the inactive header, e.g. 3 active and 2 inactive give 6 rows with the
     * header at 3; with no inactive vehicles there is no header.
     */
    override fun getItemCount(): Int {
        return if (inactiveVehicles.size > 0) {
            inactiveVehicles.size + activeVehicles.size + 1
        } else {
            activeVehicles.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == activeVehicles.size) {
            HEADER_VIEW_TYPE
        } else {
            VEHICLE_VIEW_TYPE
        }
    }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        itemTouchHelper = ItemTouchHelper(VehicleReorderCallback(::handleItemMoved))
        itemTouchHelper!!.attachToRecyclerView(recyclerView)
    }

    /**
     * Returns the backing list itself, so later updates show through it.
     */
    fun getActiveVehicleList(): List<Vehicle> {
        return activeVehicles
    }

    /**
     * Maps a row to a vehicle: with 3 active, position 4 reads inactiveVehicles[0], and position 3
     * is the header, which gets null but is not a VehicleHolder.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val vehicle = if (position < activeVehicles.size) {
            activeVehicles[position]
        } else if (position > activeVehicles.size) {
            inactiveVehicles[position - activeVehicles.size - 1]
        } else {
            null
        }

        if (viewHolder is VehicleHolder) {
            viewHolder.bind(vehicle!!, vehiclePhotoCache, vehicle.id() == selectedVehicleId, inEditMode, requestQueueHelper, position)

            if (itemTouchHelper != null) {
                viewHolder.itemView.findViewById<ImageView>(R.id.reorderBtn).setOnTouchListener { view, event ->
                    onReorderTouch(viewHolder, view, event)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER_VIEW_TYPE) {
            // The header is inflated without a parent, unlike the vehicle row below.
            val view = ListItemHeaderBinding.inflate(LayoutInflater.from(viewGroup.context))
            InactiveHeaderHolder(view)
        } else {
            val view = ListItemVehicleBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            VehicleHolder(viewGroup, showPhotos, vehicleWorkManager, viewModel, rxDbHelper, carCareTrackingHelper, view)
        }
    }

    /**
     * Covers every vehicle in orderedVehicles, including inactive ones, in current order.
     */
    fun getOrderedVehicleIds(): LongArray {
        return orderedVehicles.map { vehicle -> vehicle.id() }.toLongArray()
    }

    fun getVehicleIdsBeforeEdit(): LongArray {
        return vehiclesBeforeEdit.map { vehicle -> vehicle.id() }.toLongArray()
    }

    fun getOrderedVehicleList(): List<Vehicle> {
        return orderedVehicles
    }

    /**
     * Returns true if there is any vehicles inactive
     */
    fun hasInactiveVehicles(): Boolean {
        return inactiveVehicles.size > 0
    }

    fun isInEditMode(): Boolean {
        return inEditMode
    }

    /**
     * The bundle must come from saveState, since a missing list throws. The active and inactive
     * lists are not rebuilt here, only by the next updateVehicles or a cancelled setEditMode.
     */
    fun restoreState(savedInstanceState: Bundle) {
        inEditMode = savedInstanceState.getBoolean(SAVE_STATE_IN_EDIT_MODE)
        userMadeOrderChanges = savedInstanceState.getBoolean(SAVE_STATE_USER_MADE_CHANGES)
        orderedVehicles = savedInstanceState.getParcelableArrayList<Vehicle>(SAVE_STATE_VEHICLES_ORDERED)!!
        vehiclesBeforeEdit = savedInstanceState.getParcelableArrayList<Vehicle>(SAVE_STATE_VEHICLES_BEFORE_EDIT)!!
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean(SAVE_STATE_IN_EDIT_MODE, inEditMode)
        outState.putBoolean(SAVE_STATE_USER_MADE_CHANGES, userMadeOrderChanges)
        outState.putParcelableArrayList(SAVE_STATE_VEHICLES_ORDERED, orderedVehicles)
        outState.putParcelableArrayList(SAVE_STATE_VEHICLES_BEFORE_EDIT, vehiclesBeforeEdit)
    }

    /**
     * Compares ids index by index; e.g. before [1,2,3] and now [2,1,3] differ at index 0, and
     * unequal sizes return false at once.
     */
    fun isOrderUnchanged(): Boolean {
        if (orderedVehicles.size == vehiclesBeforeEdit.size) {
            for (i in 0 until vehiclesBeforeEdit.size) {
                if (vehiclesBeforeEdit[i].id() != orderedVehicles[i].id()) {
                    return false
                }
            }

            Timber.d("SAME VEHICLE ORDER")
            return true

        } else {
            return false
        }
    }

    /**
     * Leaving without cancel keeps the new order and leaves the snapshot in place, so
     * isOrderUnchanged and getVehicleIdsBeforeEdit still compare against the pre-edit order.
     */
    fun setEditMode(isEditMode: Boolean, cancelled: Boolean) {
        Timber.d("Garage edit mode : $isEditMode")

        this.inEditMode = isEditMode

        if (isEditMode) {
            //we are now in edit mode
            vehiclesBeforeEdit.clear()
            vehiclesBeforeEdit.addAll(orderedVehicles) // copy the list we are about to modify
        } else {
            // we are leaving edit mode
            if (cancelled && userMadeOrderChanges) {
                //we cancelled the edit mode, we need to set the orderedVehicles to the list that we store
                orderedVehicles.clear()
                // The snapshot holds the vehicles as they were before withSortOrder, so their old
                // sort orders come back too.
                orderedVehicles.addAll(vehiclesBeforeEdit)
                vehiclesBeforeEdit.clear()
                activeVehicles.clear()
                // Only the active list is rebuilt, since drags reorder only active vehicles.
                activeVehicles.addAll(orderedVehicles.filter { it.vehicleStatus() == VehicleStatus.ACTIVE.value })
            }
            userMadeOrderChanges = false
        }

        notifyDataSetChanged()
    }

    /**
     * Sorts in place; e.g. sort orders [0, 2, 1] come out as 1, 2, 0.
     */
    fun sortVehicles(vehicleList: MutableList<Vehicle>) {
        // vehicles with sort order 0 go last; equal sort orders are ordered by id
        vehicleList.sortWith(Comparator { v1, v2 ->
            if (v1.sortOrder() == v2.sortOrder()) {
                // Ties on sortOrder fall back to ascending id.
                if (v1.id() < v2.id()) -1 else 1
            } else if (v1.sortOrder() < v2.sortOrder()) {
                // The smaller sortOrder goes first unless it is 0.
                if (v1.sortOrder() == 0) 1 else -1
            } else {
                if (v2.sortOrder() == 0) -1 else 1
            }
        })
    }
}
