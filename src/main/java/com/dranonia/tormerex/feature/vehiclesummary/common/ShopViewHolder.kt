/*
 * Renders one service shop row in a RecyclerView and sends the user's taps on it onward. The
 * constructor stores the vehicle and attaches row click and long-click listeners, or turns them
 * off in invite mode. bind or setData then store the shop, fill the views and choose what is
 * visible for the given SourceType and shop flags. A tap opens ShopDetailsActivity. A long press
 * or the more icon opens a popup menu, and any item chosen there pushes the shop onto the shared
 * companion relay. The vehicle must be set before setData runs, and setData must run before any
 * click, because both fields are lateinit.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common

import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.kotlin.ServiceShop as KotlinServiceShop
import com.dranonia.entities.kotlin.Vehicle as KotlinVehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer

class ShopViewHolder(
    override val containerView: View,
    vehicle: Vehicle? = null,
    private val fromInviteShop: Boolean = false
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * The relay lives in the companion object, so one subscriber gets shops from every holder
     * instance and only the shop is emitted.
     */
    companion object {
        // Emits the shop whose context menu item was clicked.
        val shopRelay: PublishRelay<ServiceShop> = PublishRelay.create()
    }

    /**
     * Set by the constructor when it gets a non-null vehicle, or by bind. setData reads
     * vehicle.metric(), so reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vehicle: Vehicle
    /**
     * Assigned only in setData, and read by the click, long-click and menu handlers.
     */
    lateinit var serviceShop: ServiceShop

    private val context = containerView.context

    init {
        // With a null vehicle, no listeners are attached here, so the row stays non-interactive
        // unless clicks are set elsewhere.
        if (vehicle != null) {
            this.vehicle = vehicle
            if (!fromInviteShop) {
                containerView.setOnClickListener { onContainerClick(this.vehicle, it) }
                containerView.setOnLongClickListener { onContainerLongClick(it) }
            } else {
                // Invite mode turns off clicks and also removes the click and long-click actions
                // from the accessibility node, so screen readers do not offer them.
                containerView.isClickable = false
                containerView.isLongClickable = false
                AccessibilityUtils.setAccessibilityDelegate(containerView) { info ->
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK)
                }
            }
        }
    }

    private fun onContainerClick(vehicle: Vehicle, view: View?): Unit = openShopDetails(vehicle, serviceShop)

    /**
     * Reuses the popup only while setData has left the right icon visible. Returning false leaves
     * the long click unhandled.
     */
    private fun onContainerLongClick(view: View?): Boolean {
        val rightIconView = containerView.findViewById<ImageView>(R.id.rightIconView)
        if (rightIconView.visibility == VISIBLE) {
            showContextMenu(rightIconView)
            return true
        }
        return false
    }

    fun openShopDetails(vehicle: Vehicle, serviceShop: ServiceShop) {
        // Both entities are converted with fromAutoValue before newIntent is called, and the
        // activity starts with no options bundle.
        ContextCompat.startActivity(
            context, ShopDetailsActivity.newIntent(
                context, KotlinServiceShop.fromAutoValue(serviceShop),
                KotlinVehicle.fromAutoValue(vehicle)
            ), null
        )
    }

    fun setData(
        serviceShop: ServiceShop,
        sourceType: SourceType = SourceType.NONE,
        isShownInSearchList: Boolean = false,
        isCurrentLocationSearch: Boolean = false,
    ) {
        this.serviceShop = serviceShop
        val shopDetails = sourceType == SourceType.SHOP_DETAILS
        val dashboardEvent = sourceType == SourceType.DASHBOARD_EVENT
        val findShopScreen = sourceType == SourceType.FIND_SHOP_SCREEN
        val invitedScreen = sourceType == SourceType.INVITED_SHOPS_SCREEN
        // For example, SHOP_DETAILS gives the primary color at xlarge size, DASHBOARD_EVENT gives
        // the primary color at title size, and any other type gives text_primary at title size.
        val textColor = if (shopDetails || dashboardEvent) R.color.primary else R.color.text_primary
        val textSize = if (shopDetails) R.dimen.text_size_xlarge else R.dimen.text_size_title
        // Shown only on the find-shop screen during a current-location search, so a distance of 0
        // keeps the label hidden.
        val showDistance = findShopScreen && isCurrentLocationSearch && serviceShop.distance > 0
        val showRating = findShopScreen && (serviceShop.shopProfile() != null) && serviceShop.rating > 0
        val unit = if (vehicle.metric()) context.resources.getString(R.string.unit_km) else context.resources.getString(R.string.unit_mi)
        val showCoupon = serviceShop.shopProfile()?.couponParticipant() == true
        // Hidden on the invited and shop-details screens. In a search list it is shown only for
        // favorite or recent shops, and elsewhere it is always shown.
        val showRightIcon = (!invitedScreen && !shopDetails) && (!isShownInSearchList || serviceShop.isVehicleRelFavorite() || serviceShop.isVehicleRelRecent())
        // A shop with no profile counts as not enrolled, except on the invited screen.
        val showNotEnrolled = !invitedScreen && !(serviceShop.shopProfile() != null)
        val showShopIconTitle = !invitedScreen && !isShownInSearchList

        val shopAddress = containerView.findViewById<TextView>(R.id.shopAddress)
        val shopRatingBar = containerView.findViewById<RatingBar>(R.id.shopRatingBar)
        val rightIconView = containerView.findViewById<ImageView>(R.id.rightIconView)
        val shopRatingView = containerView.findViewById<TextView>(R.id.shopRating)
        val shopReviews = containerView.findViewById<TextView>(R.id.shopReviews)
        val shopDistance = containerView.findViewById<TextView>(R.id.shopDistance)
        val shopLogoSimpleDraweeView = containerView.findViewById<SimpleDraweeView>(R.id.shopLogo)
        val notEnrolled = containerView.findViewById<TextView>(R.id.notEnrolled)
        val couponAvailable = containerView.findViewById<View>(R.id.couponAvailableView)
        val shopCompanyNameTv = containerView.findViewById<TextView>(R.id.shopCompName)
        val lifetimeDealerBadge = containerView.findViewById<View>(R.id.lifetimeDealerBadge)

        shopAddress.visibility = if (shopDetails) GONE else VISIBLE
        shopAddress.text = serviceShop.address()
        // The visible text is address(), while screen readers announce getFullAddress().
        AccessibilityUtils.setAccessibilityDelegate(shopAddress) { info ->
            info.setContentDescription(serviceShop.getFullAddress())
        }

        shopRatingBar.visibility = if (showRating) VISIBLE else GONE
        shopRatingView.visibility = if (showRating) VISIBLE else GONE
        shopReviews.visibility = if (showRating) VISIBLE else GONE

        // The rating and review texts are filled even when showRating hides them.
        shopRatingBar.rating = serviceShop.rating
        shopRatingView.text = serviceShop.rating.toString()
        // reviewCount is passed twice: once to pick the plural form and once as the format
        // argument.
        shopReviews.text = context.resources.getQuantityString(R.plurals.shop_reviews, serviceShop.reviewCount, serviceShop.reviewCount)
        notEnrolled.visibility = if (showNotEnrolled) VISIBLE else GONE
        shopLogoSimpleDraweeView.visibility = if (dashboardEvent) GONE else VISIBLE
        rightIconView.visibility = if (dashboardEvent) GONE else VISIBLE
        shopDistance.visibility = if (showDistance) VISIBLE else GONE

        shopDistance.text = context.resources.getString(R.string.shop_distance, serviceShop.distance, unit)

        couponAvailable.visibility = if (showCoupon) VISIBLE else GONE

        shopCompanyNameTv.setTextColor(ContextCompat.getColor(context, textColor))
        shopCompanyNameTv.text = serviceShop.companyName()

        // This assignment comes after the dashboard one above, so showRightIcon decides the icon's
        // final visibility, while dashboard events keep it hidden.
        rightIconView.visibility = if (showRightIcon && !dashboardEvent) VISIBLE else GONE

        // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
        // a second time.
        shopCompanyNameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(textSize))
        lifetimeDealerBadge.visibility = if (serviceShop.lifetimeBadge()) VISIBLE else GONE

        if (showShopIconTitle) {
            // A favorite gets the heart icon. Any other shop gets the clock icon, whether or not
            // it is recent.
            shopCompanyNameTv.setCompoundDrawablesWithIntrinsicBounds(
                if (serviceShop.isVehicleRelFavorite()) R.drawable.ic_favorite_fucsia_16dp else R.drawable.ic_access_time_gray_16dp,
                0,
                0,
                0
            )
        }

        // On dashboard events the company name becomes the tap target and is announced as a
        // button. The logo is not loaded because it is hidden.
        if (dashboardEvent) {
            ViewCompat.setAccessibilityDelegate(shopCompanyNameTv, ButtonRoleDelegate())
            shopCompanyNameTv.setOnClickListener { onShopNameClick(serviceShop, it) }
        } else {
            ViewUtils.loadShopLogo(context, shopLogoSimpleDraweeView, serviceShop.shopProfile()?.logoUrl())

            // In a search list the right icon only marks the shop as favorite or recent, so its
            // click listener is cleared. Elsewhere it is the more-vert button that opens the
            // popup.
            if (showRightIcon && isShownInSearchList) {
                rightIconView.setImageResource(if (serviceShop.isVehicleRelFavorite()) R.drawable.ic_favorite_fucsia_24dp else R.drawable.ic_access_time_gray_24dp)
                rightIconView.setOnClickListener(null)
            } else if (showRightIcon) {
                rightIconView.setImageResource(R.drawable.ic_more_vert_gray_20dp)
                rightIconView.setOnClickListener { onMoreIconClick(it) }
            } else {
                rightIconView.setImageDrawable(null)
            }
        }
    }

    private fun onShopNameClick(serviceShop: ServiceShop, view: View?) = openShopDetails(vehicle, serviceShop)
    /**
     * The click listener passes in the tapped view, so the non-null assertion holds for calls from
     * that listener.
     */
    private fun onMoreIconClick(view: View?): Unit = showContextMenu(view!!)

    /**
     * Keeps the previously stored vehicle when none is passed. All other setData flags take their
     * false defaults, so no distance is shown and the row is not treated as a search-list entry.
     */
    fun bind(serviceShop: ServiceShop, sourceType: SourceType, vehicle: Vehicle? = null) {
        vehicle?.let { this.vehicle = vehicle }
        setData(serviceShop, sourceType)
    }

    fun showContextMenu(view: View) {
        PopupMenu(view.context, view).apply {
            menuInflater.inflate(R.menu.shop_context_menu, menu)
            // Exactly one of mark and unmark is visible, chosen from the shop's current favorite
            // state.
            menu.findItem(R.id.menuMarkAsFavorite).isVisible = !serviceShop.isVehicleRelFavorite()
            menu.findItem(R.id.menuUnmarkAsFavorite).isVisible = serviceShop.isVehicleRelFavorite()
            setOnMenuItemClickListener { onMenuItemClick(it) }
        }.show()
    }

    /**
     * Every menu item emits the same shop and consumes the click by returning true.
     */
    private fun onMenuItemClick(it: MenuItem?): Boolean {
        shopRelay.accept(serviceShop)
        return true
    }

    class ButtonRoleDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Reporting the Button class name makes accessibility services announce the host view
            // as a button.
            info.setClassName(Button::class.java.name)
        }
    }
}
