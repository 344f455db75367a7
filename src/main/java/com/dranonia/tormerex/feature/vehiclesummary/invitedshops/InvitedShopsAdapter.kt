/*
 * Backs the invited-shops list with a header row at position 0, followed by one row per shop. The
 * header is counted even before any shops are set, so the list always has at least one row. Shop
 * rows are bound with the vehicle passed in and tagged as coming from the invited-shops screen.
 */
package com.dranonia.tormerex.feature.vehiclesummary.invitedshops

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.vehiclesummary.common.ServiceShopViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.common.SourceType

class InvitedShopsAdapter(private val vehicle: Vehicle) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until setInvitedShops is first called, which the count treats as zero shops.
     */
    private var invitedShops: List<ServiceShop>? = null

    override fun getItemCount(): Int {
        // The extra one is the header, so three shops give four rows.
        return (invitedShops?.size ?: 0) + 1
    }

    fun setInvitedShops(invitedShops: List<ServiceShop>) {
        this.invitedShops = invitedShops
        // Every row is rebound, because no per-item differences are computed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 is the header and is never bound; a shop row at position p shows shop p - 1,
        // so position 1 shows the first shop.
        if (position > 0) {
            invitedShops?.let {
                it[position - 1]?.let { shop ->
                    (holder as? ServiceShopViewHolder)?.bindWithVehicle(shop, SourceType.INVITED_SHOPS_SCREEN)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The header reuses the shop view holder with only its view and no vehicle.
            0 -> ServiceShopViewHolder(inflater.inflate(R.layout.invited_shops_header, parent, false))
            else -> ServiceShopViewHolder(inflater.inflate(R.layout.item_service_shop_old, parent, false), vehicle, fromInviteShop = true)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
}
