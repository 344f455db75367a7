/*
 * Holds the add-tires row. A click records an analytics event and opens TireAddInfoActivity with
 * the tire-rotation previous screen. bindTiresCount fills in the label text.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.detailscreen.viewholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.HolderItemAddTiresBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.addinfo.TireAddInfoPreviousScreen
import java.util.Locale

class TireRotationHolder(
    val binding: HolderItemAddTiresBinding,
    vehicle: Vehicle,
    carCareTrackingHelper: CarCareTrackingHelper
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context

    init {
        // The listener captures the constructor's vehicle and tracker, so neither needs to be kept
        // as a field.
        binding.addTiresBtn.setOnClickListener {
            carCareTrackingHelper.trackEvent(
                "AddTires - Bottom 2",
                "Tire Rotation",
                "Dashboard"
            )
            context.startActivity(
                TireAddInfoActivity.createIntent(context, vehicle, TireAddInfoPreviousScreen.TIRE_ROTATION, null)
            )
        }
    }

    fun bindTiresCount(tiresCount: Int) {
        binding.apply {
            // tiresCount both picks the plural form and serves as its format argument. The result
            // is lowercased with the device's default locale before it is placed into track_tire.
            tireAddMore.text = context.getString(
                R.string.track_tire,
                context.resources.getQuantityString(R.plurals.tires_count, tiresCount, tiresCount)
                .lowercase(Locale.getDefault())
            )
        }
    }
}
