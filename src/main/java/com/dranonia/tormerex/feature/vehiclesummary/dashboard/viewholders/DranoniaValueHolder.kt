/*
 * Binds a dashboard card that shows a vehicle's formatted price and sale-type label, and handles
 * two taps. Tapping the card opens DranoniaValueActivity. Tapping the sell-car view asks the view
 * model for a trade-in lead token, turns it into a URL through GarageRepo and opens that URL in a
 * browser. setData stores the bound VehicleWithPrice that both click handlers read, so it must run
 * before either tap. The sell-car views are shown or hidden inside a coroutine in the view's
 * parent scope.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.VehicleWithPrice
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.DranoniaValueItemBinding
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.util.startActivityWithAnimation
import com.dranonia.tormerex.feature.util.parentScope
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardViewModel
import com.dranonia.tormerex.feature.vehiclesummary.price.DranoniaValueActivity
import com.dranonia.tormerex.network.coroutineRequests.repo.GarageRepo
import com.dranonia.tormerex.util.StringResolver
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import kotlinx.coroutines.launch

class DranoniaValueHolder(
    private val binding: DranoniaValueItemBinding,
    private val garageRepo: GarageRepo,
    private val carCareTrackingHelper: CarCareTrackingHelper,
    private val viewModel: DashboardViewModel,
    stringsProvider: StringResolver
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val GONE_VISIBILITY = 8
    }

    /**
     * Set only by setData. Both click handlers read it, so a tap before the first bind finds it
     * uninitialized and throws.
     */
    private lateinit var vehicleWithPrice: VehicleWithPrice
    /**
     * Null until a sell-car tap resolves a URL, after which it holds that URL. openValueActivity
     * passes this value, or an empty string while it is still null.
     */
    private var formattedValue: String? = null

    init {
        binding.root.setOnClickListener { openValueActivity(it) }

        binding.byDranonia.text = stringsProvider.getString(R.string.label_value_by_dranonia)
        binding.valueSellCar.setOnClickListener { startSellCar(it) }

        // announce the sell-car text as a button
        AccessibilityUtils.setAccessibilityDelegate(binding.valueSellCar) { info ->
            info.setClassName(Button::class.java.name)
        }
    }

    private fun openValueActivity(unused: View) {
        val ctx = binding.root.context
        carCareTrackingHelper.trackEvent(ctx, "tradein_value_tapped")

        ctx.startActivityWithAnimation(
            DranoniaValueActivity.createIntent(ctx, vehicleWithPrice, formattedValue.orEmpty())
        )
    }

    private fun startSellCar(v: View) {
        val ctx = binding.root.context
        carCareTrackingHelper.trackEvent(ctx, "sell_car_tapped")

        // If there is no base activity, or no parent scope on the next line, the tap only records
        // the tracking event.
        val activity = binding.root.context.baseActivity() ?: return
        binding.root.parentScope()?.launch {
            val token = viewModel.getVHRTradeInLeadToken(vehicleWithPrice.vehicle.id())
            // A null or empty token ends the tap with no URL fetch and no browser launch.
            if (!token.isNullOrEmpty()) {
                formattedValue = garageRepo.getTradeInUrl(token)
                Utils.openBrowser(activity, formattedValue.toString(), true)
            }
        }
    }

    fun setData(vehicleWithPrice: VehicleWithPrice) {
        val saleInfo = vehicleWithPrice.vehicle.price()
        // A vehicle with no price sets the amount text to null, and the sale-type label keeps
        // whatever text it had before.
        binding.valueAmount.text = saleInfo?.formattedPrice()
        saleInfo?.typeOfSale()?.let { saleType ->
            binding.saleType.setText(saleType.cfxValueLabelResId)
        }

        // the sell-car views only need updating when a different vehicle is bound
        if (!this::vehicleWithPrice.isInitialized || this.vehicleWithPrice.vehicle != vehicleWithPrice.vehicle) {
            // The condition above compares against the vehicle from the previous bind, because the
            // new value is stored only after this block. The first bind always takes this path,
            // since the lateinit field is not yet initialized.
            binding.root.parentScope()?.launch {
                if (vehicleWithPrice.vehicle.isTradeInLeadEligible()) {
                    binding.byDranonia.visibility = GONE_VISIBILITY
                    binding.valueCornerRibbon.visibility = View.VISIBLE
                    binding.valueSellCar.visibility = View.VISIBLE
                } else {
                    binding.byDranonia.visibility = View.VISIBLE
                    binding.valueCornerRibbon.visibility = GONE_VISIBILITY
                    binding.valueSellCar.visibility = GONE_VISIBILITY
                }
            }
        }

        // Must stay after the comparison above; storing it earlier would make every vehicle look
        // unchanged.
        this.vehicleWithPrice = vehicleWithPrice

        // Reads the sale-type text set earlier in this method. If typeOfSale was null, the text is
        // whatever the view already showed.
        ViewCompat.setAccessibilityPaneTitle(binding.root, binding.saleType.text.toString())

        // Labels this item and depends on the amount text
        // set at the start of setData.
        binding.root.contentDescription = binding.root.context.getString(
            R.string.content_desc_history_based_value_section, binding.valueAmount.text
        )
    }
}
