/*
 * Binds one vehicle row in the feedback vehicle list. vehicleAction picks the mode: a remove mode
 * with a radio button and a spoken checked state, or a navigate mode with a disclosure indicator.
 * A tap on the row, or on the radio button in remove mode, stores the row as the adapter's
 * selected position, refreshes the list and runs the item's action. The thumbnail is loaded by
 * vehicle id through the photo cache.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.sidemenu.feedback.VehicleAction
import com.dranonia.tormerex.feature.sidemenu.feedback.adapter.VehicleAdapter
import com.dranonia.tormerex.feature.sidemenu.feedback.uimodel.UiVehicle
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.motor.helper.ActionableItem
import com.dranonia.tormerex.service.VehiclePhotoCache

class VehicleViewHolder(private val adapter: VehicleAdapter,
                                 vehicleItemView: View,
                                 private val photoCache: VehiclePhotoCache,
                                 private val vehicleAction: VehicleAction) :
  RecyclerView.ViewHolder(vehicleItemView) {

  val itemLayout: LinearLayout = vehicleItemView.findViewById(R.id.helpVehicleItemLayout)
  val removeRadioButton: AppCompatRadioButton = vehicleItemView.findViewById(R.id.removeVehicleRadioBtn)
  val thumbnail: ImageView = vehicleItemView.findViewById(R.id.vehicleThumbnail)
  val detailsText: TextView = vehicleItemView.findViewById(R.id.vehicleDetails)
  val disclosureIndicator: View = vehicleItemView.findViewById(R.id.disclosureIndicator)

  fun bind(actionableItem: ActionableItem<UiVehicle>,
           isChecked: Boolean) {
    // The row and the radio button share one handler, so tapping either has the same effect.
    itemLayout.setOnClickListener {
      performAction(actionableItem)
    }
    // Each branch sets the visibility of both views, so a recycled row does not keep the other
    // mode's controls.
    if (vehicleAction.isRemoveVehicleAction) {
      removeRadioButton.visibility = View.VISIBLE
      disclosureIndicator.visibility = View.GONE
      removeRadioButton.isChecked = isChecked
      removeRadioButton.setOnClickListener {
        performAction(actionableItem)
      }
      // Built from the state just set. For example, with isChecked true it reads description, then
      // ", ", then the status label, a space and the checked string.
      itemLayout.contentDescription = actionableItem.item.vehicleDetails +
          ", " + itemLayout.context.getString(R.string.status_label) +
          " " + if (removeRadioButton.isChecked) itemLayout.context.getString(R.string.checked)
      else itemLayout.context.getString(R.string.not_checked)
    } else {
      disclosureIndicator.visibility = View.VISIBLE
      removeRadioButton.visibility = View.GONE
    }
    // Passes ic_car_no_photo as the drawable argument together with the vehicle id.
    photoCache.loadThumbnail(thumbnail, actionableItem.item.vehicleId, R.drawable.ic_car_no_photo)
    detailsText.text = actionableItem.item.vehicleDetails
  }

  /**
   * The selection is stored before the callback, so the action sees the new selectedPosition.
   * adapterPosition is -1 (NO_POSITION) if the holder is no longer tied to an item.
   * notifyDataSetChanged rebinds every visible row, so each receives its isChecked value again.
   */
  private fun performAction(actionableItem: ActionableItem<UiVehicle>) {
    adapter.selectedPosition = adapterPosition
    adapter.notifyDataSetChanged()
    actionableItem.onClickAction.invoke()
  }
}
