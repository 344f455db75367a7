/*
 * Shows a vehicle's previous tire sets as a list, one LastEventHolder row per FullTireSet. setSets
 * swaps in a new list and redraws every row; the list is empty until setSets is called. Each new
 * holder receives the same vehicle, account, tracking, repository and Optimizely dependencies,
 * plus a fixed "Previous Tires" label.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.previous

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.FullTireSet
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.ListItemLastEventBinding
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders.LastEventHolder
import com.dranonia.tormerex.network.coroutineRequests.repo.VehicleRepo
import com.dranonia.tormerex.optimizely.OptimizelyManager

class PreviousTiresAdapter(
    private var vehicle: Vehicle,
    private val dranoniaAccountManager: DranoniaAccountManager,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val vehicleRepo: VehicleRepo,
    private val carCareOptimizelyManager: OptimizelyManager
) : RecyclerView.Adapter<LastEventHolder>() {

    private var sets: List<FullTireSet> = emptyList()

    /**
     * Keeps the caller's list as it is and refreshes every row with notifyDataSetChanged, so no
     * per-item change animations run.
     */
    fun setSets(sets: List<FullTireSet>) {
        this.sets = sets
        notifyDataSetChanged()
    }

    override fun getItemCount() = sets.size

    override fun onBindViewHolder(holder: LastEventHolder, position: Int) {
        holder.setTireData(sets[position], null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LastEventHolder {
        val binding = ListItemLastEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LastEventHolder(binding, vehicle, carCareTrackingHelper, dranoniaAccountManager, "Previous Tires", vehicleRepo, carCareOptimizelyManager)
    }
}
