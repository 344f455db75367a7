/*
 * Shows one selectable motor operation as a checkable row. bind copies the operation name and the
 * selected flag into the view. A tap calls toggleItem, which flips the check mark, copies the new
 * value into the item's selected flag and then runs the item's click action.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.viewholder

import android.view.View
import android.widget.CheckedTextView
import com.dranonia.tormerex.expandablerecyclerview.viewholders.ExpandableViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.SelectableMotorOperation
import timber.log.Timber

class OperationViewHolder(itemView: View) : ExpandableViewHolder(itemView) {
    fun bind(actionableItem: ActionableItem<SelectableMotorOperation>) {
        // A root that is not a CheckedTextView only gets a debug log, with no text, check state or
        // click listener.
        val cv = itemView as? CheckedTextView
        if (cv != null) {
            cv.text = actionableItem.item.motorOperation.displayName
            cv.isChecked = actionableItem.item.selected

            cv.setOnClickListener { toggleItem(cv, actionableItem, it) }
        } else {
            Timber.d("itemView for OperationViewHolder should be an instance of CheckedTextView")
        }
    }

    companion object {
        fun toggleItem(
            view: CheckedTextView,
            actionableItem: ActionableItem<SelectableMotorOperation>,
            clickedView: View
        ) {
            val checked = !view.isChecked
            view.isChecked = checked
            actionableItem.item.selected = checked

            actionableItem.onClickAction.invoke()
        }
    }
}
