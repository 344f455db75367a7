/*
 * Shows a garage list in a RecyclerView: active vehicles first, then a footer row and the inactive
 * vehicles, but only when inactive vehicles exist. setVehicles merges each incoming list into
 * orderedVehicles and splits it by status into the two display lists. Once the user has dragged
 * vehicles, that drag order is kept. Each drag swaps two vehicles in both activeVehicles and
 * orderedVehicles and flags the order as changed. setEditMode snapshots orderedVehicles on entry
 * and restores the snapshot when an edit is canceled. saveState and restoreState carry the order
 * lists and flags through a Bundle under matching keys.
 */
package com.dranonia.tormerex.feature.common.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import com.dranonia.CarCareNetwork.api.voltron.receive.vehicle.VehicleStatus
import com.dranonia.database.util.RxDbHelper
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.MainActivityViewModel
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.VehicleFooterBinding
import com.dranonia.tormerex.databinding.VehicleItemBinding
import com.dranonia.tormerex.feature.common.view.viewholder.VehicleFooterHolder
import com.dranonia.tormerex.feature.common.view.viewholder.VehicleHolder
import com.dranonia.tormerex.network.queue.RequestQueueHelper
import com.dranonia.tormerex.service.VehiclePhotoCache
import com.dranonia.tormerex.workmanager.manager.VehicleWorkManager
import timber.log.Timber

class VehicleAdapter
/**
 * Constructor to VehicleAdapter
 */
constructor(private val vehiclePhotoCache: VehiclePhotoCache, private val vehicleWorkManager: VehicleWorkManager,
            private val viewModel: MainActivityViewModel, private val rxDbHelper: RxDbHelper,
            private val requestQueueHelper: RequestQueueHelper, private val carCareTrackingHelper: CarCareTrackingHelper) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    // Rows before the footer; rebuilt from orderedVehicles by setVehicles and by a canceled
    // setEditMode, and swapped in place during drags.
    private val activeVehicles = ArrayList<Vehicle>()
    private val inactiveVehicles = ArrayList<Vehicle>()
    // Every vehicle in the user's order; a vehicle whose status is neither active nor inactive
    // stays here but appears in neither display list.
    private var orderedVehicles = ArrayList<Vehicle>()
    // Copy of orderedVehicles taken when edit mode starts, used to revert a canceled edit and by
    // hasSameVehicleOrder.
    private var vehiclesBeforeEdit: ArrayList<Vehicle> = ArrayList()
    // The vehicle whose id equals this value is bound as selected.
    private var selectedVehicleId: Long = 0
    private var reorderEnabled = false
    private var editMode = false
    // Set by any drag swap; while true, setVehicles keeps the existing order instead of taking the
    // incoming one.
    private var userMadeOrderChanges = false
    private var itemTouchHelper: ItemTouchHelper? = null

    private fun sortVehicles(vehicles: MutableList<Vehicle>) {
        vehicles.sortWith(Comparator { vehicle, vehicle2 -> compareVehicles(vehicle, vehicle2) })
    }

    // Sorts by ascending sortOrder, puts a sortOrder of 0 after every nonzero one, and breaks
    // sortOrder ties by ascending id; the result is only ever 1 or -1. Example: orders 0 and 3
    // take the v1 < v2 branch with v1 at 0, giving 1, so the zero-order vehicle sorts later.
    private fun compareVehicles(v1: Vehicle, v2: Vehicle): Int {
        val thisCompare =
            if (v1.sortOrder() == v2.sortOrder())
                v1.id() >= v2.id()
            else if (v1.sortOrder() < v2.sortOrder())
                v1.sortOrder() == 0
            else
                !(v2.sortOrder() == 0)
        return if (thisCompare)
            1
        else
            -1
    }

    fun setVehicles(newVehicles: List<Vehicle>) {
        Timber.d("Vehicle list size : " + newVehicles.size)

        // Put new vehicles into map to iterate through and compare
        // with our existing vehicles accordingly
        val newlyAddedVehicles = newVehicles.associateBy { it.id() }.toMutableMap()

        if (newlyAddedVehicles.isNotEmpty()) {
            // Keep the user's order and merge newly added vehicles
            // if user has made changes to vehicle order
            if(userMadeOrderChanges){
                // Kept entries stay the objects already in orderedVehicles; their fields are not
                // replaced by the incoming copies.
                val iterator = orderedVehicles.iterator()
                while (iterator.hasNext()) {
                    val v = iterator.next()
                    // Check if this existing vehicle still exists or not
                    if (newlyAddedVehicles.keys.contains(v.id())) {
                        // If it does exist, no need to add again, remove from new vehicle list
                        newlyAddedVehicles.remove(v.id())
                    } else {
                        // If it doesn't still exist, remove directly from user-ordered
                        // list of vehicles
                        iterator.remove()
                    }
                }
            }else{
                // No user ordering exists yet, so the incoming order replaces the old one
                // entirely.
                orderedVehicles.clear()
                vehiclesBeforeEdit.clear()
            }

            // Add any remaining NEW vehicles to user-ordered list
            orderedVehicles.addAll(newlyAddedVehicles.values)

            if(editMode){
                // While editing, the snapshot drops vanished vehicles and takes in new ones, then
                // is re-sorted, so a cancel reverts to a list that matches the current set.
                vehiclesBeforeEdit.removeAll { v -> newVehicles.none { it.id() == v.id() } }
                vehiclesBeforeEdit.addAll(newlyAddedVehicles.values)
                sortVehicles(vehiclesBeforeEdit)
            }
        } else {
            // An empty list also resets the change flag, so the next non-empty list is taken in
            // its own order.
            orderedVehicles.clear()
            vehiclesBeforeEdit.clear()
            userMadeOrderChanges = false
        }

        inactiveVehicles.clear()
        activeVehicles.clear()

        // Each status list keeps the relative order of orderedVehicles.
        for (vehicle in orderedVehicles) {
            when {
                vehicle.status() == VehicleStatus.INACTIVE.value -> inactiveVehicles.add(vehicle)
                vehicle.status() == VehicleStatus.ACTIVE.value -> activeVehicles.add(vehicle)
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: 3 active and 2 inactive give 6 rows, with the footer at position 3 and the
        // inactive vehicles at 4 and 5.
        return if (inactiveVehicles.size > 0) {
            // For inactive vehicles, a footer is shown (with item view type 1)
            activeVehicles.size + 1 + inactiveVehicles.size
        } else {
            activeVehicles.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With no inactive vehicles, positions end at activeVehicles.size - 1, so type 1 never
        // occurs.
        return if (position == activeVehicles.size) {
            1  // Footer
        } else{
            2  // Vehicles
        }
    }

    fun addDragAndDropSupport(recyclerView: androidx.recyclerview.widget.RecyclerView) {
        // Takes a pair of adapter positions (from, to) and swaps those two active vehicles, each
        // taking the other's 1-based slot as its sortOrder. Example: moving 0 to 1 gives the first
        // vehicle sortOrder 2 and the second sortOrder 1.
        itemTouchHelper = ItemTouchHelper(threadSafePositionchange {
            val vehicleOne = activeVehicles[it.first].withSortOrder(it.second+1)
            val vehicleTwo = activeVehicles[it.second].withSortOrder(it.first+1)
            // orderedVehicles also holds inactive vehicles, so its indices can differ from active
            // positions and are looked up by id.
            val orderedIndexOne = orderedVehicles.indexOfFirst { v -> v.id() == vehicleOne.id() }
            val orderedIndexTwo = orderedVehicles.indexOfFirst { v -> v.id() == vehicleTwo.id() }

            Timber.d("onItemMoved: vehicle=${vehicleOne.id()} & oldPosition=${it.first} -> newPosition=${it.second}")
            activeVehicles[it.first] = vehicleTwo
            activeVehicles[it.second] = vehicleOne
            orderedVehicles[orderedIndexOne] = vehicleTwo
            orderedVehicles[orderedIndexTwo] = vehicleOne
            userMadeOrderChanges = true
            notifyItemMoved(it.first,it.second)
        })

        itemTouchHelper!!.attachToRecyclerView(recyclerView)
    }

    override fun onBindViewHolder(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val vehicle: Vehicle? =
            when {
                position < activeVehicles.size -> activeVehicles[position]
                // Skips the footer row: with 3 active vehicles, position 4 maps to inactive index
                // 0.
                position > activeVehicles.size -> inactiveVehicles[position - activeVehicles.size - 1]
                else -> null
            }

        // The footer position yields null, and only a VehicleHolder reads the vehicle, so the !!
        // applies only to vehicle rows.
        if(viewHolder is VehicleHolder){
            viewHolder.bind(vehicle!!, vehiclePhotoCache, vehicle.id() ==
                    selectedVehicleId, editMode, requestQueueHelper, position)

            // The reorder handle is wired only after addDragAndDropSupport has created the helper.
            if(itemTouchHelper != null) {
                viewHolder.itemView.findViewById<ImageView>(R.id.reorderBtn).setOnTouchListener { view, event ->
                    onReorderTouch(viewHolder, view, event)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        if(viewType == 1){
            // The footer is inflated without a parent, unlike vehicle rows.
            val binding = VehicleFooterBinding.inflate(LayoutInflater.from(viewGroup.context))
            return VehicleFooterHolder(binding)
        }else{
            val binding = VehicleItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return VehicleHolder(viewGroup, reorderEnabled, vehicleWorkManager,
                viewModel, rxDbHelper, carCareTrackingHelper, binding)
        }
    }

    private fun onReorderTouch(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, view: View, event: MotionEvent): Boolean {
        // On press-down the holder is passed to the helper's H; returning false leaves the event
        // unconsumed.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            itemTouchHelper!!.H(viewHolder)
        }
        return false
    }
    // Returns the backing list itself, so callers see later drags and rebuilds.
    fun getActiveVehicles(): List<Vehicle> {
        return activeVehicles
    }

    fun getOrderedVehicleIds(): LongArray {
        return orderedVehicles.map { it.id() }.toLongArray()
    }

    // Ids of the pre-edit snapshot, in snapshot order.
    fun getVehicleIdsBeforeEdit(): LongArray {
        return vehiclesBeforeEdit.map { it.id() }.toLongArray()
    }

    fun getOrderedVehicles(): List<Vehicle> {
        return orderedVehicles
    }

    fun hasInactiveVehicles(): Boolean {
        return inactiveVehicles.size > 0
    }

    fun isInEditMode(): Boolean {
        return editMode
    }

    // Expects the keys written by saveState; a missing list key throws at !!. The display lists
    // are not rebuilt here and keep their contents until setVehicles or a canceled setEditMode.
    fun restoreState(savedInstanceState: Bundle) {
        editMode = savedInstanceState.getBoolean("in_edit_mode")
        userMadeOrderChanges = savedInstanceState.getBoolean("user_made_order_changes")
        orderedVehicles = savedInstanceState.getParcelableArrayList<Vehicle>("vehicles_ordered")!!
        vehiclesBeforeEdit = savedInstanceState.getParcelableArrayList<Vehicle>("vehicles_before_edit")!!
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean("in_edit_mode", editMode)
        outState.putBoolean("user_made_order_changes", userMadeOrderChanges)
        outState.putParcelableArrayList("vehicles_ordered", orderedVehicles)
        outState.putParcelableArrayList("vehicles_before_edit", vehiclesBeforeEdit)
    }

    // Compares ids position by position; a size difference counts as a changed order, and two
    // empty lists count as the same.
    fun hasSameVehicleOrder(): Boolean {
        var sameOrder = true

        if(orderedVehicles.size == vehiclesBeforeEdit.size){
            for(i in 0 until vehiclesBeforeEdit.size){
                if(vehiclesBeforeEdit[i].id() != orderedVehicles[i].id()){
                    sameOrder = false
                    break
                }
            }
        }else{
            sameOrder = false
        }

        if (sameOrder) {
            Timber.d("SAME VEHICLE ORDER")
        }

        return sameOrder
    }

    // Leaving edit mode without canceling keeps the new order and leaves the snapshot in place; a
    // canceled exit reverts only if a drag happened.
    fun setEditMode(editMode: Boolean, canceled: Boolean) {
        Timber.d("Garage edit mode : $editMode")
        this.editMode = editMode

        if(editMode){
            // Make a copy of the vehicles prior to edit
            // mode for reference and comparison purposes
            vehiclesBeforeEdit.clear()
            vehiclesBeforeEdit.addAll(orderedVehicles)
        }else{
            // Revert to original in case of edit cancelation
            if(canceled && userMadeOrderChanges){
                orderedVehicles.clear()
                orderedVehicles.addAll(vehiclesBeforeEdit)
                activeVehicles.clear()
                // Only activeVehicles is rebuilt, since drags only rearrange active vehicles.
                activeVehicles.addAll(orderedVehicles.filter { it.status() == VehicleStatus.ACTIVE.value })
                vehiclesBeforeEdit.clear()
            }

            userMadeOrderChanges = false
        }

        notifyDataSetChanged()
    }

    companion object
}
