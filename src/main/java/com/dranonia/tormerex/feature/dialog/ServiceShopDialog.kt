/*
 * Shows a card dialog for one service shop that offers calling, directions, scheduling or contact,
 * shop details and marking the shop as favourite. newInstance packs the vehicle, the shop, an
 * optional coupon, the region and two flags into the arguments bundle under string keys.
 * onViewCreated reads them back by the same keys, pushes them into the binding and wires the
 * buttons. Each button handler records an analytics event through the track methods before it
 * acts. Two callbacks are set from outside: one runs on every dismissal, and the other must be set
 * before the favourite button is tapped.
 */
package com.dranonia.tormerex.feature.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dranonia.entities.autovalue.ShopProfileCoupon
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.CoBrandingBannerBinding2
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import com.google.android.material.button.MaterialButton

class ServiceShopDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated, bindButton and the click handlers use it after the
     * view exists.
     */
    private lateinit var binding: CoBrandingBannerBinding2

    /**
     * Invoked from onDismiss, so it runs whatever closes the dialog, including the logo tap.
     */
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Has no default: a favourite tap before setOnSetFavShopCallback throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSetFavShop: () -> Unit

    companion object {
        private const val GONE_VISIBILITY = View.GONE

        fun newInstance(
            vehicle: Vehicle,
            shop: ServiceShop,
            coupon: ShopProfileCoupon?,
            region: Region,
            couponCanBeImported: Boolean,
            shouldDisplayCourtesyOf: Boolean
        ): ServiceShopDialog {

            val dialog = ServiceShopDialog()
            val bundle = Bundle()

            with(bundle) {
                // These keys must match the ones read in onViewCreated. coupon may be null;
                // getParcelable then returns null and the coupon binding step is skipped.
                putSerializable("vehicle", vehicle)
                putParcelable("shop", shop)
                putParcelable("coupon", coupon)
                putSerializable("region", region)
                putBoolean("can_be_imported", couponCanBeImported)
                putBoolean("courtesy_of", shouldDisplayCourtesyOf)
            }

            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CoBrandingBannerBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // The 0.92 width ratio is handed to the base class helper on every resume, not once at
        // creation.
        applyWidthRatio(0.92f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every argument is read as nullable; with no arguments bundle all values are null and
        // each binding step below is skipped.
        val vehicle = arguments?.getSerializable("vehicle") as Vehicle?
        val serviceShop = arguments?.getParcelable<ServiceShop>("shop")
        val coupon = arguments?.getParcelable<ShopProfileCoupon>("coupon")
        val region = arguments?.getSerializable("region") as Region?
        val canBeImported = arguments?.getBoolean("can_be_imported")
        val shouldDisplayCourtesyOf = arguments?.getBoolean("courtesy_of", false)

        with(binding) {
            serviceShop?.let {
                setServiceShop(it)
            }
            coupon?.let {
                // Converts the autovalue coupon into the Kotlin ShopProfileCoupon that the binding
                // setter takes.
                setBrandingInfo(com.dranonia.entities.kotlin.ShopProfileCoupon.fromAutoValue(it))
            }
            region?.let {
                setRegion(it)
            }
            canBeImported?.let {
                setBannerEnabled(it)
            }

            // The badge shows only when hasLifetimeBadge is exactly true; a null shop hides it.
            brandingLogo.root.visibility = if (serviceShop?.hasLifetimeBadge == true) View.VISIBLE else GONE_VISIBILITY
            // The hours label and rating row are always hidden in this dialog.
            brandingLink.hoursLabel.visibility = GONE_VISIBILITY
            brandingLink.ratingLayout.root.visibility = GONE_VISIBILITY
            // The handlers take the nullable shop themselves and ignore shop actions when it is
            // null.
            bannerTitle.setOnClickListener { onShopDetailsClick(serviceShop, vehicle) }
            brandingLink.callButton.setOnClickListener { onCallClick(serviceShop, this) }
            brandingLink.directionsButton.setOnClickListener { onDirectionsClick(serviceShop) }
            brandingLink.favoriteButton.setOnClickListener { onFavoriteClick(serviceShop, this@ServiceShopDialog, this) }

            //Set Favorite Shop based on ShouldDisplayCourtesyOf
            if(shouldDisplayCourtesyOf == true){
                bannerSubtitle.text = root.context.getString(R.string.co_branding_courtesy_of)
                brandingLink.favoriteButton.visibility = View.VISIBLE
            }
            else {
                bannerSubtitle.text = root.context.getString(R.string.co_branding_my_favourite_shop)
                bannerSubtitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_favorite_shop_24dp, 0, 0, 0)
                brandingLink.favoriteButton.visibility = GONE_VISIBILITY
            }

            bannerTitle.text = serviceShop?.companyName
            // A logo tap closes the dialog through dismiss, which also triggers onDismissCallback
            // via onDismiss.
            logo.setOnClickListener { closeDialog() }

            bindButton(serviceShop, vehicle)
        }
    }

    private fun onShopDetailsClick(shop: ServiceShop?, vehicle: Vehicle?) {
        openShopDetails(shop, vehicle)
    }

    private fun onCallClick(shop: ServiceShop?, bb: CoBrandingBannerBinding2) {
        shop?.let {
            // Both the check and the !! depend on the view context resolving to a BaseActivity; if
            // it does not, the tap neither tracks nor calls.
            if (bb.root.context.baseActivity() != null) {
                trackCall(it)
                // A call tap emits CallServiceShop here, and callShop then adds phoneTap.
                callShop(it, bb.root.context.baseActivity()!!)
            }
        }
    }

    private fun onDirectionsClick(shop: ServiceShop?) {
        shop?.let {
            trackDirections(it)
            Utils.openDirections(it, requireContext())
        }
    }

    private fun onFavoriteClick(shop: ServiceShop?, dialog: ServiceShopDialog, bb: CoBrandingBannerBinding2) {
        shop?.let {
            trackFavorite(it)
            dialog.onSetFavShop.invoke()
            // Hidden after the callback, so the favourite tracking cannot be repeated from this
            // dialog instance.
            bb.brandingLink.favoriteButton.visibility = GONE_VISIBILITY
        }
    }

    fun setOnDismissCallback(onDismiss: () -> Unit) {
        onDismissCallback = onDismiss
    }

    fun setOnSetFavShopCallback(onSetFav: () -> Unit){
        onSetFavShop = onSetFav
    }

    /**
     * Scheduling takes precedence over calling, and calling over opening details; the flags are
     * the ones computed in bindButton.
     */
    private fun onActionClick(canSchedule: Boolean, shop: ServiceShop?, canCall: Boolean, vehicle: Vehicle?) {
        if (canSchedule) {
            shop?.let {
                if (binding.root.context.baseActivity() != null) {

                    trackAppointment(it)
                    Utils.openBrowser(
                        binding.root.context.baseActivity()!!,
                        it.shopProfile?.appointmentUrl ?: ""
                    )
                }
            }
        } else {
            if (canCall) {
                shop?.let {
                    if (binding.root.context.baseActivity() != null) {
                        // The call path also records ScheduleAppointment rather than
                        // CallServiceShop.
                        trackAppointment(it)
                        callShop(it, binding.root.context.baseActivity()!!)
                    }
                }
            } else {
                // With neither option the button opens shop details, which does nothing unless
                // both the shop and the vehicle are present.
                openShopDetails(shop, vehicle)
            }
        }
    }

    private fun bindButton(shop: ServiceShop?, vehicle: Vehicle?) {
        // Example: a shop with a profile name gets "schedule service", a web icon and the browser;
        // with no profile name but a phone, it gets "contact shop", a call icon and the dialer;
        // with neither, it gets "contact shop", a web icon and details. A null shop makes both
        // flags false.
        val canSchedule = shop?.hasProfileName == true
        val canCall = shop?.hasPhoneNumber == true

        binding.brandingLink.actionButton.apply {
            text = if (canSchedule) {
                getString(R.string.btn_schedule_service)
            } else {
                getString(R.string.contact_shop)
            }

            if (canSchedule || !canCall) {
                setIconResource(R.drawable.ic_web_white_24dp)
            } else {
                setIconResource(R.drawable.ic_call_24dp)
            }

            setIconTintResource(R.color.color_on_primary)
            iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START

            setOnClickListener {
                onActionClick(canSchedule, shop, canCall, vehicle)
            }
        }
    }

    fun callShop(shop: ServiceShop?, activity: BaseActivity) {
        // When the shop or its phone number is null, nothing happens, not even the phoneTap event.
        shop?.phoneNumber?.let { phone ->
            carcareOptimizelyManager.trackEvent("phoneTap", "serviceConnection")
            Utils.dialPhone(activity, phone, BranchEventType.ACTION_CALL_SERVICE_SHOP)
        }
    }

    fun closeDialog() {
        dismiss()
    }

    fun openShopDetails(shop: ServiceShop?, vehicle: Vehicle?) {
        // Both values are required; otherwise the call is a silent no-op.
        if (shop != null && vehicle != null) {
            binding.root.context.startActivity(
                ShopDetailsActivity.newIntent(
                    binding.root.context,
                    shop,
                    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)
                )
            )
        }
    }

    /**
     * Each track method sends one dimension, shopinfo, built from an action prefix plus the shop's
     * companyName and compCode, under the event name for that action.
     */
    fun trackCall(shop: ServiceShop) {
        val dimensions: HashMap<String, Any> = HashMap<String, Any>()
        dimensions["shopinfo"] = carCareTrackingHelper
            .buildShopInfo("Called: ", shop.companyName, shop.compCode)
        carCareTrackingHelper
            .trackEvent("CallServiceShop", dimensions, true)
    }

    fun trackDirections(shop: ServiceShop) {
        val dimensions: HashMap<String, Any> = HashMap<String, Any>()
        dimensions["shopinfo"] = carCareTrackingHelper
            .buildShopInfo("Directions: ", shop.companyName, shop.compCode)
        carCareTrackingHelper
            .trackEvent("DirectionsServiceShop", dimensions, true)
    }

    fun trackAppointment(shop: ServiceShop) {
        val dimensions: HashMap<String, Any> = HashMap<String, Any>()
        dimensions["shopinfo"] = carCareTrackingHelper
            .buildShopInfo("Appointment: ", shop.companyName, shop.compCode)
        carCareTrackingHelper
            .trackEvent("ScheduleAppointment", dimensions, true)
    }

    fun trackFavorite(shop: ServiceShop) {
        val dimensions: HashMap<String, Any> = HashMap<String, Any>()
        dimensions["shopinfo"] = carCareTrackingHelper
            .buildShopInfo("Favorite: ", shop.companyName, shop.compCode)
        carCareTrackingHelper
            .trackEvent("FavoriteShop", dimensions, true)
        // Favourites are also reported to the Optimizely manager under the same name, which the
        // other track methods do not do.
        carcareOptimizelyManager.trackEvent("FavoriteShop")
    }
}
