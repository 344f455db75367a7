/*
 * Shows a vehicle's major service status label and its interval. A tap logs an analytics event for
 * due-soon or overdue vehicles, then navigates to the schedule tab with arguments built from the
 * vehicle. The vehicle is stored at the end of bind, so a tap before bind throws.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.utils.EntitiesUtils
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.HolderItemMajorServiceBinding
import com.dranonia.tormerex.feature.vehiclesummary.maintschedule.ServiceScheduleFragment

class MajorServiceViewHolder(
    private val binding: HolderItemMajorServiceBinding,
    private val trackingHelper: CarCareTrackingHelper,
    private val navController: NavController) : RecyclerView.ViewHolder(binding.root) {

  lateinit var vehicle: Vehicle

  init {
    binding.root.setOnClickListener(this::onServiceClick)
  }

  fun onServiceClick(@Suppress("UNUSED_PARAMETER") view: View) {
    val v = vehicle
    // Logs only when the vehicle is due or overdue and its label is exactly "Due Soon" or "Over
    // Due"; any other label logs nothing. Navigation happens in every case.
    if (v.isDueOrOverdue) { // track due or past due
      val status = v.majorServiceLabel()
      when (status) {
        "Due Soon" -> trackingHelper.trackEvent("Major Service - Due Soon", "Dashboard", "Dashboard")
        "Over Due" -> trackingHelper.trackEvent("Major Service - Overdue", "Dashboard", "Dashboard")
        else -> {
        }
      }
    }
    navController.navigate(R.id.nav_tab_schedule, ServiceScheduleFragment.buildArgs(vehicle))
  }

  fun bind(vehicle: Vehicle) {
    val context = itemView.context
    binding.majorServiceStatus.text = vehicle.getStatusLabel(context)

    // The interval is formatted in kilometres or miles following vehicle.metric().
    binding.majorServiceMileage.text = context.getString(R.string.major_service_mileage,
        EntitiesUtils.formatMileageSimple(context, vehicle.majorServiceInterval(), vehicle.metric()))

    this.vehicle = vehicle
  }
}
