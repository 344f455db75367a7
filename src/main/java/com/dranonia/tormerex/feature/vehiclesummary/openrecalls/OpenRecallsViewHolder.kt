/*
 * Fills one recycler row with the vehicle's open recall count and, below it, a header that points
 * the user toward getting the recall repaired. bind sets the top labels and then observes the view
 * model's pair of UI version and shops. Each emission clears the shop container and the view
 * model's viewCache, then either hides the header or calls showShops. showShops draws one of three
 * layouts: a button that opens the shops tab, a list of nearest shops with dividers and a show
 * more toggle, or a single recent or favourite shop with a call button. viewCache maps view ids,
 * which are company name hashes, to views so that setOverflowVisibility can find and toggle the
 * shops past the third.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ItemRecallCustomHolderBinding
import com.dranonia.tormerex.feature.deeplink.BranchEventLogger
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.ExpandCollapseTextView
import com.dranonia.tormerex.feature.vehiclesummary.openrecalls.OpenRecallsViewModel.UI_VERSION
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment
import com.dranonia.tormerex.util.Utils

class OpenRecallsViewHolder(
    private val binding: ItemRecallCustomHolderBinding,
    private val navController: NavController
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by bind before the observer is added, and read later by the observer, showShops and the
     * click listeners.
     */
    private lateinit var vehicle: Vehicle
    private lateinit var viewModel: OpenRecallsViewModel
    /**
     * Holds the observer from the last bind so the next bind can detach it. Without this, a
     * recycled holder would gain one more observer per bind, and each would redraw the row.
     */
    private var shopsObserver: Observer<Pair<UI_VERSION, List<ServiceShop>?>>? = null

    fun bind(vehicle: Vehicle, viewModel: OpenRecallsViewModel, activityLifecycleOwner: LifecycleOwner) {
        // shopsObserver is only non-null after an earlier bind, so the lateinit viewModel it reads
        // is already set here. This detaches from the old view model, not the new one.
        shopsObserver?.let { this.viewModel.uiVersionAndShops.removeObserver(it) }
        this.vehicle = vehicle
        this.viewModel = viewModel
        // Only a count of exactly one picks the singular label. Zero and any larger count pick
        // label_recall_more.
        binding.layoutTop.openRecallsTitle.text = itemView.context.resources.getString(
            if (vehicle.numberOfRecallRecords() == 1) R.string.label_recall_single else R.string.label_recall_more
        )

        binding.layoutTop.openRecallsNumber.text = vehicle.numberOfRecallRecords().toString()
        binding.layoutTop.openRecallsDate.text = itemView.context.resources.getString(R.string.label_as_of_today)
        binding.layoutTop.disclosureIndicator.visibility = View.GONE

        // The observer is tied to the activity's lifecycle owner rather than to the row, which is
        // why bind removes it by hand on rebind.
        viewModel.uiVersionAndShops.observe(
            activityLifecycleOwner, Observer<Pair<UI_VERSION, List<ServiceShop>?>> { (version, shops) ->
                clearShops()

                // When remedy recalls exist, the header is hidden and no shops are drawn. Either
                // way, trackUiVersion below still runs for every emission.
                if (viewModel.hasRemedyRecalls(itemView.context)) {
                    binding.recallHeader.visibility = View.GONE
                } else {
                    showShops(version to shops)
                }

                viewModel.trackUiVersion(version, vehicle.dashboardStrength())
            }.also { shopsObserver = it }
        )
    }

    /**
     * removeAllViewsInLayout empties the container without requesting a layout pass. Clearing
     * viewCache as well matters, because showShops skips any shop whose id is still cached, so
     * stale entries would stop views from being re-added.
     */
    private fun clearShops() {
        binding.recallHeaderSuggestedShops.removeAllViewsInLayout()
        viewModel.viewCache.clear()
    }

    private fun showShops(uiVersionAndShops: Pair<UI_VERSION, List<ServiceShop>?>) {
        when (uiVersionAndShops.first) {
            // The shops tab is opened with a flag saying whether vehicle.reference is non-null,
            // together with the reference itself.
            UI_VERSION.REDIRECT_TO_SHOPS_TAB -> {
                binding.recallHeaderText.text =
                    itemView.context.getString(R.string.label_schedule_recall_repair_with_dealership, vehicle.reference)
                binding.recallHeaderButton.visibility = View.VISIBLE
                binding.recallHeaderButton.text =
                    binding.recallHeaderButton.context.getString(R.string.label_find_dealerships)
                binding.recallHeaderButton.setOnClickListener {
                    viewModel.trackFindDealershipsTap()
                    navController.navigate(
                        R.id.nav_tab_shops,
                        ServiceShopsFragment.createArguments(
                            vehicle.reference != null,
                            vehicle.reference
                        )
                    )
                }
            }
            UI_VERSION.NEAREST_SHOPS -> {
                val inflater = LayoutInflater.from(itemView.context)
                binding.recallHeaderText.text =
                    itemView.context.getString(R.string.label_schedule_recall_repair_with_dealership, vehicle.reference)
                binding.recallHeaderButton.visibility = View.GONE
                binding.recallHeaderSuggestedShops.visibility = View.VISIBLE

                // Drops shops whose name hash is already cached, so two shops with the same
                // companyName give one view. The index below counts only the shops left after this
                // filter.
                uiVersionAndShops.second!!
                    .filterNot { viewModel.viewCache.containsKey(it.companyName().hashCode()) }
                    .forEachIndexed { index, shop ->
                        val shopView = ServiceShopView(itemView.context).apply {
                            // The two flags compare the version to FAVOURITE_SHOP and RECENT_SHOP.
                            // The trailing lambda tracks a phone tap and a shop call through the
                            // view model.
                            bindServiceShop(
                                vehicle,
                                shop,
                                uiVersionAndShops.first == UI_VERSION.FAVOURITE_SHOP,
                                uiVersionAndShops.first == UI_VERSION.RECENT_SHOP
                            ) {
                                viewModel.trackPhoneTap()
                                viewModel.trackShopCall(shop)
                            }
                            showCallForAvailability()
                            // The name hash is the key shared by viewCache and
                            // setOverflowVisibility.
                            id = shop.companyName().hashCode()
                        }

                        binding.recallHeaderSuggestedShops.addView(
                            shopView,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )

                        // A divider follows every shop except the last index of the full list.
                        // With 5 shops, indexes 0 to 3 get dividers. The divider id hashes the
                        // name plus "_divider" so overflow toggling can find it.
                        if (index != uiVersionAndShops.second!!.size - 1) {
                            val divider = inflater.inflate(R.layout.holder_item_divider, binding.recallHeaderSuggestedShops, false)
                            divider.id = (shop.companyName() + "_divider").hashCode()
                            binding.recallHeaderSuggestedShops.addView(
                                divider,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            )
                            viewModel.viewCache[divider.id] = divider
                        } else if (index + 1 > 3 /*IMPROBABLE_MAGIC_NUMBERS*/) {
                            // Reached only at the last index when more than three shops are drawn.
                            // With 5 shops, the toggle is added after the 5th shop, at index 4.
                            // Its two callbacks show or hide the shops past the third.
                            ExpandCollapseTextView(itemView.context).apply {
                                setButtonTexts(
                                    itemView.context.getString(R.string.label_show_more_dealers) to
                                            itemView.context.getString(R.string.label_show_fewer_dealers),
                                    { setOverflowVisibility(uiVersionAndShops.second!!, true) },
                                    { setOverflowVisibility(uiVersionAndShops.second!!, false) }
                                )
                                // fixed id of the show more / show fewer toggle
                                id = 625281973
                            }.also {
                                binding.recallHeaderSuggestedShops.addView(
                                    it,
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                viewModel.viewCache[it.id] = it
                            }
                        }

                        // The shop view is cached after its divider or toggle. The order within
                        // the cache does not matter, because lookups go by id.
                        viewModel.viewCache[shopView.id] = shopView
                    }

                // Starts collapsed, so only the first three shops show until the toggle is tapped.
                // With three or fewer shops, this does nothing.
                setOverflowVisibility(uiVersionAndShops.second!!, false)
            }
            // Only the first shop is shown. The list must hold at least one shop here.
            UI_VERSION.RECENT_SHOP, UI_VERSION.FAVOURITE_SHOP -> {
                uiVersionAndShops.second?.firstOrNull()!!.let { dealership ->
                    binding.recallHeaderText.text =
                        itemView.context.getString(
                            R.string.label_shop_will_repair_recall,
                            dealership.companyName()
                        )

                    with(binding.recallHeaderButton) {
                        // The header button is offered only when the shop has a phone number. A
                        // tap logs BranchEventType.ACTION_CALL_SERVICE_SHOP, tracks the call and
                        // the tap, then starts a dial intent.
                        if (dealership.phoneNumber() != null) {
                            visibility = View.VISIBLE
                            text = context.getString(R.string.label_call_for_availability)

                            setOnClickListener {
                                BranchEventLogger.logEvent(
                                    BranchEventType.ACTION_CALL_SERVICE_SHOP,
                                    context
                                )
                                viewModel.trackShopCall(dealership)
                                viewModel.trackPhoneTap()
                                context.startActivity(Utils.createDialIntent(dealership.phoneNumber()))
                            }
                        } else {
                            visibility = View.GONE
                        }
                    }

                    // The container is made visible in this branch as well, since it may have been
                    // hidden by a layout not shown here.
                    binding.recallHeaderSuggestedShops.visibility = View.VISIBLE
                    ServiceShopView(itemView.context).apply {
                        bindServiceShop(
                            vehicle,
                            dealership,
                            uiVersionAndShops.first == UI_VERSION.FAVOURITE_SHOP,
                            uiVersionAndShops.first == UI_VERSION.RECENT_SHOP
                        ) {
                            viewModel.trackPhoneTap()
                        }
                        // The shop view's own actions are hidden. Calling is offered only through
                        // the header button above.
                        hideActions()
                        id = dealership.companyName().hashCode()
                    }
                        .also {
                            // The cache was cleared at the start of this emission, so the view is
                            // normally added. The check only skips it when a view with the same
                            // name hash is already present.
                            if (!viewModel.viewCache.containsKey(it.id)) {
                                binding.recallHeaderSuggestedShops.addView(
                                    it,
                                    LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    )
                                )
                                viewModel.viewCache[it.id] = it
                            }
                        }
                }
            }
        }
    }

    /**
     * Acts only on views already in viewCache, so it must run after showShops has filled the
     * cache. Passing visible as true sets VISIBLE, and false sets GONE.
     */
    private fun setOverflowVisibility(allShops: List<ServiceShop>, visible: Boolean) {
        if (allShops.isNotEmpty() && allShops.size > 3 /*IMPROBABLE_MAGIC_NUMBERS*/) {
            // Shops past the first three are toggled. They are matched by name hash, the id given
            // to each shop view. With 5 shops, takeLast(2) picks the 4th and 5th. Their dividers
            // are in idsToSet too, so they are toggled with them.
            val idsToSet = allShops.takeLast(allShops.size - 3 /*IMPROBABLE_MAGIC_NUMBERS*/)
                .flatMap { listOf(it.companyName().hashCode(), (it.companyName() + "_divider").hashCode()) }
            // Entries whose id is not in idsToSet, such as the first three shops and the toggle,
            // keep their current visibility.
            viewModel.viewCache.filter { idsToSet.contains(it.key) }.forEach {
                it.value.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
