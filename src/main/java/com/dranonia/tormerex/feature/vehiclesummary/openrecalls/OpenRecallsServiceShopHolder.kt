/*
 * Binds the open-recalls card for one vehicle: a header with the recall count, then a message, an
 * action button and shop detail views chosen by the view model's UI version. bind moves the shop
 * observer from any earlier view model to the new one, registers it on the activity lifecycle,
 * then asks the view model to load shops. Each emission clears the container and the view model's
 * shop-view map before rebuilding. That map, keyed by hashed shop names, hashed divider names and
 * the toggle's id, is also what setExtraShopsVisible uses to hide or show everything past the
 * third shop. The companion's click handlers reach the holder's view model, vehicle and
 * NavController.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ServiceShopItemBinding
import com.dranonia.tormerex.feature.deeplink.BranchEventTracker
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.RecallsShopToggleView
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment
import com.dranonia.tormerex.util.Utils

class OpenRecallsServiceShopHolder(private val binding: ServiceShopItemBinding, private val navController: NavController) :
    RecyclerView.ViewHolder(binding.root) {

    private lateinit var vehicle: Vehicle
    private lateinit var viewModel: OpenRecallsViewModel
    /**
     * Kept so that a later bind can detach it from the previous view model's live data; null until
     * the first bind.
     */
    private var shopsObserver: Observer<Pair<OpenRecallsViewModel.UI_VERSION, List<ServiceShop>?>>? = null

    /**
     * Clearing the shared map together with the container keeps the containsKey checks in
     * bindUiState from treating the removed views as still present. It needs viewModel set, so it
     * is only reached from the observer.
     */
    private fun clearRecallViews() {
        binding.shopsContainer.removeAllViewsInLayout()
        viewModel.shopViews().clear()
    }

    fun bind(
        vehicle: Vehicle,
        favouriteShops: List<com.dranonia.entities.kotlin.ServiceShop>,
        recentShops: List<com.dranonia.entities.kotlin.ServiceShop>,
        viewModel: OpenRecallsViewModel,
        activityLifecycleOwner: LifecycleOwner
    ) {
        // Must run before viewModel is reassigned below: it detaches the old observer from the old
        // view model's live data, so the old data stops driving this holder. On the first bind
        // viewModel is uninitialized and nothing is removed.
        if (this::viewModel.isInitialized) shopsObserver?.let { this.viewModel.shopsUiData().removeObserver(it) }
        this.vehicle = vehicle
        this.viewModel = viewModel

        // Exactly one record picks the singular label; zero or any larger count picks the plural
        // one.
        binding.recallsHeader.recallLabel.text = itemView.context.resources.getString(
            if (vehicle.numberOfRecallRecords() == 1) R.string.label_recall_single else R.string.label_recall_more
        )
        binding.recallsHeader.recallCount.text = vehicle.numberOfRecallRecords().toString()
        binding.recallsHeader.recallDate.text = itemView.context.resources.getString(R.string.label_as_of_today)
        binding.recallsHeader.headerAction.visibility = View.GONE

        // The closure captures this call's vehicle and viewModel parameters. Each emission clears
        // the shop views, then either hides the section or builds the UI for the version, and
        // always reports the version as shown.
        val observer = Observer<Pair<OpenRecallsViewModel.UI_VERSION, List<ServiceShop>?>> { pair ->
            clearRecallViews()

            if (viewModel.isShopsSectionHidden(itemView.context)) {
                binding.shopsLayout.visibility = View.GONE
            } else {
                bindUiState(pair)
            }
            viewModel.onUiVersionShown(pair.first, vehicle.vehicleId())
        }
        shopsObserver = observer
        // Observed with the activity's lifecycle owner, so removal on rebind is what stops an old
        // observer.
        viewModel.shopsUiData().observe(activityLifecycleOwner, observer)

        // Called after the observer is registered.
        viewModel.loadShops(itemView.context, vehicle, favouriteShops, recentShops)
    }

    private fun bindUiState(pair: Pair<OpenRecallsViewModel.UI_VERSION, List<ServiceShop>?>) {
        when (pair.first) {

            OpenRecallsViewModel.UI_VERSION.FAVOURITE_SHOP,
            OpenRecallsViewModel.UI_VERSION.RECENT_SHOP -> {
                // Only the first shop is used; a null or empty list throws here.
                val shop = pair.second?.firstOrNull()!!

                binding.recallMessage.text = itemView.context.getString(
                    R.string.label_shop_will_repair_recall,
                    shop.name()
                )
                binding.actionButton.apply {
                    // The button is shown only when the shop has a phone number; tapping it runs
                    // onCallShopClicked.
                    if (shop.phone() != null) {
                        visibility = View.VISIBLE
                        text = context.getString(R.string.label_call_for_availability)
                        setOnClickListener { onCallShopClicked(this, this@OpenRecallsServiceShopHolder, shop, it) }
                    } else {
                        visibility = View.GONE
                    }
                }

                binding.shopsContainer.visibility = View.VISIBLE
                RecallsServiceShopDetailsView(itemView.context).apply {
                    setDataForShop(
                        vehicle,
                        shop,
                        pair.first == OpenRecallsViewModel.UI_VERSION.FAVOURITE_SHOP,
                        pair.first == OpenRecallsViewModel.UI_VERSION.RECENT_SHOP
                    ) {
                        viewModel.onShopActionClicked()
                    }
                    hideActions()
                    // The id is the hash of the shop name, or 0 when the name is null. The same
                    // key guards the map, so the view is added only if no view with that key is
                    // already stored.
                    this.id = shop.name()?.hashCode() ?: 0
                    if (!viewModel.shopViews().containsKey(this.id)) {
                        binding.shopsContainer.addView(
                            this,
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                        viewModel.shopViews()[this.id] = this
                    }
                }
            }

            // This version adds no shop views; the container was already emptied by
            // clearRecallViews.
            OpenRecallsViewModel.UI_VERSION.REDIRECT_TO_SHOPS_TAB -> {
                binding.recallMessage.text =
                    itemView.context.getString(R.string.label_schedule_recall_repair_with_dealership, vehicle.make())
                binding.actionButton.apply {
                    visibility = View.VISIBLE
                    text = context.getString(R.string.label_find_dealerships)
                    setOnClickListener { onFindDealersClicked(this@OpenRecallsServiceShopHolder, it) }
                }
            }

            OpenRecallsViewModel.UI_VERSION.NEAREST_SHOPS -> {
                val inflater = LayoutInflater.from(itemView.context)

                binding.recallMessage.text =
                    itemView.context.getString(R.string.label_schedule_recall_repair_with_dealership, vehicle.make())
                binding.actionButton.visibility = View.GONE
                binding.shopsContainer.visibility = View.VISIBLE
                // The filter runs over the whole list before the loop adds anything, so it only
                // checks keys already in the map at that point. The index below is the position in
                // the filtered list.
                pair.second!!.filter { !viewModel.shopViews().containsKey(it.name()?.hashCode() ?: 0) }
                    .forEachIndexed { index, shop ->
                        RecallsServiceShopDetailsView(itemView.context).apply {
                            // Both flags are false here, since this branch handles only
                            // NEAREST_SHOPS.
                            setDataForShop(
                                vehicle,
                                shop,
                                pair.first == OpenRecallsViewModel.UI_VERSION.FAVOURITE_SHOP,
                                pair.first == OpenRecallsViewModel.UI_VERSION.RECENT_SHOP
                            ) {
                                viewModel.onShopActionClicked()
                                viewModel.onShopSelected(shop)
                            }
                            showCallForAvailability()
                            this.id = shop.name()?.hashCode() ?: 0
                            binding.shopsContainer.addView(
                                this,
                                LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            )
                            // Every shop except the last gets a divider after it. The last one
                            // gets the toggle only when there are more than three. Example: with 5
                            // shops, dividers follow indexes 0 to 3 and index 4 gets the toggle.
                            // With 3 shops, 3 > 3 is false, so there is no toggle.
                            if (index != pair.second!!.size - 1) {
                                inflater.inflate(R.layout.holder_item_divider, binding.shopsContainer, false).let {
                                    // Divider ids hash the name plus a suffix, so they never match
                                    // a shop key; setExtraShopsVisible toggles them with their shop.
                                    it.id = "${shop.name()}_divider".hashCode()
                                    binding.shopsContainer.addView(
                                        it,
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                    viewModel.shopViews()[it.id] = it
                                }
                            } else if (index + 1 > 3) {
                                RecallsShopToggleView(itemView.context).apply {
                                    setLabelsAndActions(
                                        itemView.context.getString(R.string.label_show_more_dealers) to itemView.context.getString(
                                            R.string.label_show_fewer_dealers
                                        ), {
                                            setExtraShopsVisible(pair.second!!, true)
                                        }, {
                                            setExtraShopsVisible(pair.second!!, false)
                                        }
                                    )
                                }.apply {
                                    // The toggle's id is fixed and never built from a shop name,
                                    // so setExtraShopsVisible does not hide it.
                                    this.id = 625281973
                                    binding.shopsContainer.addView(
                                        this,
                                        LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                    )
                                    viewModel.shopViews()[this.id] = this
                                }
                            }
                            // Here `this` is the shop view; the nested apply above stored the
                            // toggle under its own id.
                            viewModel.shopViews()[this.id] = this
                        }
                    }
                // The list starts collapsed. With 5 shops, the last two and their dividers are set
                // to GONE.
                setExtraShopsVisible(pair.second!!, false)
            }

            else -> {}
        }
    }

    // Shows or hides the shop views beyond the first three.
    private fun setExtraShopsVisible(allShops: List<ServiceShop>, visible: Boolean) {
        // Lists of three or fewer have no extra shops, so nothing changes.
        if (allShops.isEmpty()) {
            return
        }

        if (allShops.size > 3) {
            // These are the shops after the third. For each one, both its view key and its divider
            // key are matched against the map. The last shop has no divider, so its divider key
            // finds nothing.
            allShops.takeLast(allShops.size - 3)
                .let { extraShops ->
                    viewModel.shopViews()
                        .filter { extraShops.flatMap { listOf(it.name()?.hashCode() ?: 0, "${it.name()}_divider".hashCode()) }.contains(it.key) }
                        .forEach {
                            it.value.visibility = if (visible) View.VISIBLE else View.GONE
                        }
                }
        }
    }

    companion object {
        /**
         * Tracks the event, records the selection and the action click on the view model, then
         * starts the dial intent. The listener is only set when phone() was non-null at bind.
         */
        private fun onCallShopClicked(
            button: Button,
            holder: OpenRecallsServiceShopHolder,
            shop: ServiceShop,
            view: View
        ) {
            BranchEventTracker.trackEvent(BranchEventType.ACTION_CALL_SERVICE_SHOP, button.context)
            holder.viewModel.onShopSelected(shop)
            holder.viewModel.onShopActionClicked()
            button.context.startActivity(Utils.createDialIntent(shop.phone()!!))
        }

        private fun onFindDealersClicked(holder: OpenRecallsServiceShopHolder, it: View) {
            holder.viewModel.onFindDealershipsClicked()
            // Opens the shops tab, passing whether the vehicle has a make together with the make
            // itself.
            holder.navController.navigate(
                R.id.nav_tab_shops,
                ServiceShopsFragment.createArguments(holder.vehicle.make() != null, holder.vehicle.make())
            )
        }
    }
}
