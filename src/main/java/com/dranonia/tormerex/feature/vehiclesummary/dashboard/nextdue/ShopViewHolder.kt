/*
 * Binds one shop row of the next-due list. Its views are looked up once, then handed with the
 * vehicle, event, shop, string resolver, tracking helper and shop callback to
 * EventNextDueCustomView.bindShopSection, which does all the rendering. The row keeps no data of
 * its own, so bind must be called again each time the row is reused.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.nextdue

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.feature.vehiclesummary.common.ServiceShopViewHolder
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventNextDueCustomView
import com.dranonia.tormerex.util.StringResolver
import com.google.android.material.button.MaterialButton

class ShopViewHolder(
	private val context: Context,
	itemView: View
) : RecyclerView.ViewHolder(itemView) {

	private val shopDetailsView = itemView.findViewById<View>(R.id.shopDetails)
	/**
	 * The nested shop details view gets its own binder, created once per row and reused on every
	 * bind.
	 */
	private val shopDetailsBinder = ServiceShopViewHolder(shopDetailsView)
	private val otherLocationView = itemView.findViewById<TextView>(R.id.otherLocationView)
	private val primaryButton = itemView.findViewById<MaterialButton>(R.id.primaryBtn)

	init {
		// Lets the row itself take focus.
		itemView.isFocusable = true
	}

	fun bind(
		vehicle: Vehicle,
		event: DashboardEvent,
		serviceShop: ServiceShop?,
		stringsProvider: StringResolver,
		carCareTrackingHelper: CarCareTrackingHelper, shopAction: (Pair<DashboardEvent, ServiceShop?>) -> Unit
	) {
		EventNextDueCustomView.bindShopSection(
			context = context,
			vehicle = vehicle,
			event = event,
			serviceShop = serviceShop,
			shopDetails = shopDetailsView,
			shopViewHolder = shopDetailsBinder,
			otherLocationView = otherLocationView,
			button = primaryButton,
			stringsProvider = stringsProvider,
			carCareTrackingHelper = carCareTrackingHelper, shopAction = shopAction,
		)
	}
}
