/*
 * Shows a fixed well-maintained message in the secondary text colour. A tap opens an info dialog
 * built from the stored vehicle, converted to its Kotlin entity form, and the current service
 * shop.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.database.util.VehicleStore
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.WellMaintainedBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.WellMaintainedInfoDialog

class ServiceShopViewHolder(
        private val binding: WellMaintainedBinding,
        private val rxDbHelper: VehicleStore)
    : RecyclerView.ViewHolder(binding.root) {

  private val context = itemView.context
  /**
   * Bind never sets this, so it holds whatever a caller assigned; when it is null, null is passed
   * to the dialog.
   */
  var serviceShop: ServiceShop? = null

  init {
    binding.root.setOnClickListener(this::onShopClick)
  }

  lateinit var vehicle: Vehicle

  fun onShopClick(@Suppress("UNUSED_PARAMETER") view: View) {
    val dialog = WellMaintainedInfoDialog.newInstance(
        com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle), serviceShop)
    // The item context must be a FragmentActivity, or this cast throws ClassCastException.
    dialog.addTo(context as FragmentActivity)
  }

  @SuppressLint("CheckResult")
  fun bind(vehicle: Vehicle) {
    this.vehicle = vehicle
    binding.wellMaintainedMessage.setText(R.string.msg_well_maintained_good)
    binding.wellMaintainedMessage.setTextColor(ContextCompat.getColor(context, R.color.text_secondary))
  }

}
