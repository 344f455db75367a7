/*
 * Binds a dashboard list row for the user's favorite service shop and wires its actions: details,
 * directions, call, scheduling, switching to the shops tab and marking a shop as favorite. setData
 * converts the incoming shop to the Kotlin entity, stores it both in favoriteShop and in the
 * binding, and attaches every click handler, so it must run before any click. Two view model
 * checks shape the row: one is answered synchronously and picks the courtesy or favorite text, the
 * other is awaited in a coroutine and picks whether tapping the row expands it or opens shop
 * details. Each action handler that logs does so before acting.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import android.view.View
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.FavoriteShopHolderBinding
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsFragment
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.optimizely.OptimizelyManager
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import com.dranonia.util.view.AccessibilityUtils
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.HashMap

/**
 * View holder showing the user's favorite shop with co-branding.
 */
class CoBrandingFavoriteShopHolder(
    val binding: FavoriteShopHolderBinding,
    val trackingHelper: CarCareTrackingHelper,
    private val isCanadian: Boolean,
    private val adjustRecyclerItemPosition: ActionListener,
    private val viewModel: DashboardViewModel,
    private val navController: NavController,
    private val carCareOptimizelyManager: OptimizelyManager,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only in setData; onShopDetailsClick reads it, so a row tap before the first setData
     * would throw UninitializedPropertyAccessException.
     */
    lateinit var vehicle: Vehicle

    /**
     * Computed once per holder on first access, which happens only when setData receives a
     * non-null coupon.
     */
    val passWalletInstalled: Boolean by lazy {
        Utils.isPackageInstalled(binding.root.context, "com.attidomobile.passwallet")
    }

    /**
     * Shared with the layout through setFavorite; it starts collapsed and setData does not reset
     * it, so a rebound holder keeps its last expanded state.
     */
    val isExpanded = ObservableBoolean(false)
    var favoriteShop: ServiceShop? = null

    /**
     * Held as fields so each rebind attaches the same listener instances instead of creating new
     * ones.
     */
    private val toggleListener = this::onToggleExpanded

    private val shopDetailsListener = this::onShopDetailsClick

    private fun onToggleExpanded(view: View) {
        isExpanded.set(!isExpanded.get())

        logBannerToggle(isExpanded.get())

        // Called after the flag flips, so the listener passed in through the constructor sees the
        // new expanded state.
        adjustRecyclerItemPosition.onAction()
    }

    private fun onShopDetailsClick(view: View) {
        // With no favorite shop bound, the tap does nothing.
        val shop = favoriteShop ?: return
        view.context.startActivity(ShopDetailsActivity.newIntent(
            view.context,
            shop,
            com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle),
        ))
    }

    /**
     * Binds the favorite shop, coupon and region and attaches the click listeners.
     */
    fun setData(
        vehicle: Vehicle,
        favoriteShop: com.dranonia.entities.autovalue.ServiceShop?,
        coupon: ShopProfileCoupon?,
    ) {
        Timber.d("favoriteShop: $favoriteShop")
        // A null shop leaves favoriteShop null, which turns the call and details actions into
        // no-ops.
        this.favoriteShop = if (favoriteShop != null) {
            ServiceShop.fromAutoValue(favoriteShop)
        } else {
            null
        }

        binding.shop = this.favoriteShop
        binding.setFavorite(isExpanded)

        binding.addFavoriteShopText.setOnClickListener(this::onServiceShopsClick)
        // The lambda captures this call's vehicle parameter rather than reading the vehicle field.
        binding.actionsBinding.viewDetailsButton.setOnClickListener { onViewShopDetails(vehicle, it) }
        // bindActionButton replaces this listener whenever a shop is bound, so it stays in effect
        // only when binding.shop is null.
        binding.actionsBinding.actionButton.setOnClickListener(this::onScheduleAppointmentClick)
        binding.actionsBinding.directionsButton.setOnClickListener(this::onDirectionsClick)
        binding.actionsBinding.callButton.setOnClickListener(this::onCallClick)

        // Announce the text as a button for accessibility services
        AccessibilityUtils.setAccessibilityDelegate(binding.addFavoriteShopText) { info: AccessibilityNodeInfoCompat ->
            info.className = Button::class.java.name
        }

        // Without a coupon, category, open state and region are left untouched in this call.
        if (coupon != null) {
            binding.setShopCategory(coupon)
            binding.setOpen(passWalletInstalled)
            binding.setRegion(if (isCanadian) Region.CA else Region.US)
        }

        this.vehicle = vehicle
        // runBlocking makes the caller wait for the suspend check, so the text and layout branch
        // below is decided before setData returns.
        val shouldDisplayCourtesyOfInCoBranding = runBlocking { viewModel.isCoBrandingEnabled() }
        // The banner shows only when the badge flag is exactly true; a null shop hides it.
        binding.actionsBinding.couponBanner.root.isVisible = this.favoriteShop?.hasLifetimeBadge == true

        if (shouldDisplayCourtesyOfInCoBranding) {
            binding.phoneView.text = binding.root.context.getString(R.string.co_branding_courtesy_of)
            binding.actionsBinding.courtesyLayout.isVisible = true
            binding.iconView.isGone = true
        } else {
            binding.phoneView.text = binding.root.context.getString(R.string.co_branding_my_favourite_shop)
            binding.actionsBinding.courtesyLayout.isGone = true
            binding.iconView.isVisible = true
        }

        // This coroutine belongs to the view model's scope, so the row keeps whatever click
        // listener and icons it had until the check completes.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            if (viewModel.shouldEnableExpandingForFavCoBrand()) {
                binding.shareIcon.isVisible = true
                binding.favoriteIcon.isGone = true
                binding.rowLayout.setOnClickListener(toggleListener)
            } else {
                binding.shareIcon.isGone = true
                binding.favoriteIcon.isVisible = true
                binding.rowLayout.setOnClickListener(shopDetailsListener)
            }
        }

        // Passes the original parameter, not the converted field; a null shop makes the click a
        // no-op.
        binding.actionsBinding.courtesyLayout.setOnClickListener { onFavoriteClick(favoriteShop, it) }
        bindActionButton(vehicle)
    }

    private fun bindActionButton(vehicle: Vehicle) {
        // Leaves the button untouched when no shop is bound.
        val shop = binding.shop ?: return
        val hasProfileName = shop.hasProfileName
        val hasPhoneNumber = shop.hasPhoneNumber

        with(binding.actionsBinding.actionButton) {
            // Example: no profile name but a phone number gives the contact text with the call
            // icon, while having neither gives the contact text with the web icon, and that button
            // then opens shop details.
            text = if (hasProfileName) {
                context.getString(R.string.btn_schedule_service)
            } else {
                context.getString(R.string.contact_shop)
            }
            setIconResource(
                if (hasProfileName.not() && hasPhoneNumber)
                    R.drawable.ic_call_24dp
                else
                    R.drawable.ic_web_white_24dp,
            )
            setIconTintResource(R.color.color_on_primary)
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
            setOnClickListener { v -> onContactButtonClick(hasProfileName, shop, hasPhoneNumber, vehicle, v) }
        }
    }

    private fun onContactButtonClick(
        hasProfileName: Boolean,
        shop: ServiceShop,
        hasPhoneNumber: Boolean,
        vehicle: Vehicle,
        view: View,
    ) {
        // The branches are tried in order: profile name opens the appointment URL, which becomes
        // an empty string when there is no profile, then phone dials, and otherwise shop details
        // open. The non-null assertion on baseActivity throws if the context yields none.
        if (hasProfileName) {
            logAppointment(shop)
            Utils.openBrowser(
                binding.root.context.baseActivity()!!,
                shop.shopProfile?.appointmentUrl.orEmpty(),
            )
        } else if (hasPhoneNumber) {
            logAppointment(shop)
            callServiceShop()
        } else {
            binding.root.context.startActivity(
                ShopDetailsActivity.newIntent(
                    binding.root.context,
                    shop,
                    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle),
                ),
            )
        }
    }

    private fun onFavoriteClick(shop: com.dranonia.entities.autovalue.ServiceShop?, view: View) {
        shop?.let { serviceShop ->
            logFavorite(serviceShop)
            // The courtesy layout is hidden right after the favorite request, whatever its result.
            viewModel.setShopAsFavourite(serviceShop)
            binding.actionsBinding.courtesyLayout.isVisible = false
        }
    }

    private fun onCallClick(view: View) {
        binding.shop?.let { shop ->
            logCall(shop)
            callServiceShop()
        }
    }

    private fun onDirectionsClick(view: View) {
        binding.shop?.let { shop ->
            logDirections(shop)
            Utils.openDirections(shop, binding.root.context)
        }
    }

    private fun onViewShopDetails(vehicle: Vehicle, v: View) {
        binding.shop?.also { shop ->
            binding.root.context.startActivity(
                ShopDetailsActivity.newIntent(
                    binding.root.context,
                    shop,
                    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle),
                ),
            )
        }
    }

    /**
     * Both this handler and onCallClick dial the shop and differ only in the tracking event they
     * log.
     */
    private fun onScheduleAppointmentClick(v: View) {
        binding.shop?.let { shop ->
            logAppointment(shop)
            callServiceShop()
        }
    }

    /**
     * Opens the service shops tab
     */
    private fun onServiceShopsClick(view: View) {
        navController.navigate(
            R.id.nav_tab_shops,
            ServiceShopsFragment.createArguments(false),
        )
    }

    private fun callServiceShop() {
        // Dials only when the favorite shop has a phone number and the context resolves to an
        // activity; otherwise nothing happens.
        favoriteShop?.phoneNumber?.let { number ->
            itemView.context.baseActivity()?.let { activity ->
                Utils.dialPhone(activity, number, BranchEventType.ACTION_CALL_SERVICE_SHOP)
            }
        }
    }

    private fun logFavorite(shop: com.dranonia.entities.autovalue.ServiceShop) {
        val map = HashMap<String, Any>()
        map["shopinfo"] = trackingHelper.buildShopInfo("Favorite: ", shop.companyName(), shop.compCode())
        // This is the one event sent with true as the last argument, and it is also reported to
        // the Optimizely manager.
        trackingHelper.trackEvent("FavoriteShop", map, true)
        carCareOptimizelyManager.trackEvent("FavoriteShop")
    }

    private fun logAppointment(shop: ServiceShop) {
        val map = HashMap<String, Any>()
        map["shopinfo"] = trackingHelper.buildShopInfo("Appointment: ", shop.companyName, shop.compCode)
        trackingHelper.trackEvent("ScheduleAppointment", map, false)
    }

    private fun logBannerToggle(isOpen: Boolean) {
        val map = HashMap<String, Any>()
        // Logs the state after the toggle, so opening the row records "Open".
        map["Open-Close"] = if (isOpen) "Open" else "Close"
        trackingHelper.trackEvent("CobrandingBannerIcon", map, false)
    }

    private fun logCall(shop: ServiceShop) {
        val map = HashMap<String, Any>()
        map["shopinfo"] = trackingHelper.buildShopInfo("Called: ", shop.companyName, shop.compCode)
        trackingHelper.trackEvent("CallServiceShop", map, false)
    }

    private fun logDirections(shop: ServiceShop) {
        val map = HashMap<String, Any>()
        map["shopinfo"] = trackingHelper.buildShopInfo("Directions: ", shop.companyName, shop.compCode)
        trackingHelper.trackEvent("DirectionsServiceShop", map, false)
    }
}
