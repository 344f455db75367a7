/*
 * Lets RecyclerView rows be dragged up or down but not swiped, and forwards each accepted move as
 * an (old, new) adapter-position pair to itemMovedAction.
 */
package com.dranonia.tormerex.feature.common.view.adapter

import android.util.Pair
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class VehicleReorderCallback(
    val itemMovedAction: (Pair<Int, Int>) -> Unit
    ) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        return makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning true tells ItemTouchHelper the move was applied, so dragging continues.
        itemMovedAction(Pair(viewHolder.adapterPosition, target.adapterPosition))
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    /**
     * Drags start only when code calls startDrag, not on long press.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }
}
