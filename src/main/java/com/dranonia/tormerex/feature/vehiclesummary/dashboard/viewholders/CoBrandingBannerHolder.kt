/*
 * Binds a dashboard banner for the user's service shop. setData picks the logo from a co-branding
 * flag read from the view model and shows the shop's company name. When a shop is present, it also
 * makes the whole item open a ServiceShopDialog. The dialog receives the vehicle, the shop
 * converted to its Kotlin entity, the coupon converted to its AutoValue form, a region and two
 * flags. Its favourite callback forwards the shop to the view model. Opening the dialog and its
 * dismiss callback each send a CobrandingBannerIcon tracking event, marked Open or Close.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.viewholders

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.kotlin.ShopProfileCoupon
import com.dranonia.tormerex.R
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.databinding.CoBrandingBannerBinding
import com.dranonia.tormerex.feature.dialog.ServiceShopDialog
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.DashboardViewModel
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import kotlinx.coroutines.runBlocking

class CoBrandingBannerHolder(
    private val binding: CoBrandingBannerBinding,
    private val fragmentActivity: FragmentActivity,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Computed once, when the holder is created, from whether the named package is installed on
     * the device. The same value goes to every dialog this holder opens.
     */
    private val hasPassWallet =
        Utils.isPackageInstalled(itemView.context, "com.attidomobile.passwallet")

    fun setData(
        vehicle: Vehicle,
        shop: ServiceShop?,
        coupon: ShopProfileCoupon?,
        isCanadian: Boolean,
        viewModel: DashboardViewModel,
        trackingHelper: CarCareTrackingHelper,
    ) {
        // runBlocking waits on the calling thread for the suspend call, so the flag is known
        // before binding continues. The same value picks the logo and is later passed to the
        // dialog.
        val shouldDisplayCourtesyOfInCoBranding = runBlocking { viewModel.isCoBrandingEnabled() }

        if (shouldDisplayCourtesyOfInCoBranding) {
            binding.logoImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    R.drawable.ic_arrow_right_24dp,
                    itemView.context.theme
                )
            )
        } else {
            binding.logoImage.setImageDrawable(
                ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    R.drawable.ic_favorite_shop_24dp,
                    itemView.context.theme
                )
            )
        }

        // With a null shop, or a shop whose company name is null, the title keeps the text it
        // already had.
        shop?.companyName()?.let { binding.titleText.text = it }
        // A listener is attached only when a shop is present. With a null shop no listener is set
        // here, so one attached by an earlier bind of this view stays in place.
        shop?.let { serviceShop ->
            binding.root.setOnClickListener {
                showServiceShopDialog(
                    vehicle,
                    serviceShop,
                    coupon,
                    isCanadian,
                    shouldDisplayCourtesyOfInCoBranding,
                    trackingHelper,
                    viewModel,
                )
            }
        }
    }

    private fun showServiceShopDialog(
        vehicle: Vehicle,
        serviceShop: ServiceShop,
        coupon: ShopProfileCoupon?,
        isCanadian: Boolean,
        isCobrandingEnabled: Boolean,
        trackingHelper: CarCareTrackingHelper,
        viewModel: DashboardViewModel,
    ) {
        // isCanadian true maps to Region.CA; anything else maps to Region.US.
        val dialog = ServiceShopDialog.newInstance(
            vehicle,
            com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop),
            coupon?.toAutoValue(),
            if (isCanadian) Region.CA else Region.US,
            hasPassWallet,
            isCobrandingEnabled,
        )
        dialog.setOnSetFavShopCallback { selectServiceShop(viewModel, serviceShop) }
        dialog.setOnDismissCallback { onDialogDismissed(trackingHelper) }
        dialog.addTo(fragmentActivity)

        // The Open event is sent right after the dialog is added; the matching Close event comes
        // from the dismiss callback set above.
        trackBannerState(trackingHelper, true)
    }

    private fun selectServiceShop(
        viewModel: DashboardViewModel,
        shop: ServiceShop,
    ) {
        viewModel.setShopAsFavourite(shop)
    }

    private fun onDialogDismissed(trackingHelper: CarCareTrackingHelper) {
        trackBannerState(trackingHelper, false)
    }

    private fun trackBannerState(
        trackingHelper: CarCareTrackingHelper,
        isOpen: Boolean,
    ) {
        // The event payload holds a single key whose value is Open or Close, depending on isOpen.
        val paramMap = HashMap<String, Any>()
        paramMap["Open-Close"] = if (isOpen) "Open" else "Close"
        trackingHelper.trackEvent("CobrandingBannerIcon", paramMap, true)
    }
}
