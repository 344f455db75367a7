/*
 * A RecyclerView row holder that draws one service shop and routes the row's taps. bindWithVehicle
 * stores the shop and, if given, a vehicle, then bindShop sets each view's visibility, text, color
 * and icon from the SourceType flags. A tap on the container or on the dashboard shop name opens
 * ShopDetailsActivity. A long click or the more icon opens a favorite/unfavorite popup, and any
 * pick there is pushed onto one PublishRelay shared by all holders. A vehicle must be set, by the
 * constructor or by bindWithVehicle, before the first bind, and the row must be bound before any
 * tap, because the lateinit vehicle and serviceShop are read there.
 */
package com.dranonia.tormerex.feature.vehiclesummary.common

import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.recyclerview.widget.RecyclerView
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * With a null vehicle no click, long-click or accessibility handlers are installed here at all;
 * rows built that way only react through views wired in bindShop.
 */
class ServiceShopViewHolder(val containerView: View, vehicle: Vehicle? = null, fromInviteShop: Boolean = false) : RecyclerView.ViewHolder(containerView) {

    private val context = containerView.context

    /**
     * Assigned in init or bindWithVehicle; bindShop reads vehicle.metric() on every bind, so
     * binding a holder that never got a vehicle throws UninitializedPropertyAccessException.
     */
    private lateinit var vehicle: Vehicle
    /**
     * Written by every bind and read later by the click, long-click and menu handlers, so those
     * handlers always act on the most recently bound shop.
     */
    private lateinit var serviceShop: ServiceShop
    private val fromInviteShop: Boolean

    init {
        this.fromInviteShop = fromInviteShop
        if (vehicle != null) {
            this.vehicle = vehicle
            if (!fromInviteShop) {
                // The lambda captures the constructor's vehicle, so a vehicle passed later to
                // bindWithVehicle does not change which vehicle this tap sends to the details
                // screen.
                containerView.setOnClickListener(View.OnClickListener { view: View? -> onShopClicked(this, vehicle, view) })
                containerView.setOnLongClickListener(View.OnLongClickListener { view: View? -> onContainerLongClick(this, view) })
            } else {
                // Invite rows take no touch clicks but still pass addAccessibilityActions to
                // AccessibilityUtils.setAccessibilityDelegate.
                containerView.setClickable(false)
                containerView.setLongClickable(false)
                AccessibilityUtils.setAccessibilityDelegate(containerView, Companion::addAccessibilityActions)
            }
        }
    }

    private fun openShopDetails(vehicle: Vehicle?, serviceShop: ServiceShop) {
        // Shop details need the vehicle; without one the tap does nothing.
        vehicle ?: return
        // Both autovalue entities are converted to the kotlin entity types that
        // ShopDetailsActivity.newIntent takes.
        ContextCompat.startActivity(context, ShopDetailsActivity.newIntent(context, com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop), com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)), null)
    }

    /**
     * Its only caller here, bindWithVehicle, passes false for both search flags, so on that path
     * isDisplayDistance is false, showRecentBadge reduces to not being the invited screen, and
     * showRecentOrMenuButton reduces to not being the invited or details screen.
     */
    private fun bindShop(serviceShop: ServiceShop, sourceType: SourceType = SourceType.NONE, isShownInSearchList: Boolean = false, isCurrentLocationSearch: Boolean = false) {
        this.serviceShop = serviceShop
        val isDetailsSource = sourceType == SourceType.SHOP_DETAILS
        val isDashboardEvent = sourceType == SourceType.DASHBOARD_EVENT
        val isFindShopScreen = sourceType == SourceType.FIND_SHOP_SCREEN
        val isInvitedShopsScreen = sourceType == SourceType.INVITED_SHOPS_SCREEN

        val shopNameColor = if (isDetailsSource || isDashboardEvent) R.color.primary else R.color.text_primary
        val companyNameSize = if (isDetailsSource) R.dimen.text_size_xlarge else R.dimen.text_size_title
        // Distance needs all three: the find-shop screen, a current-location search and a positive
        // distance, e.g. a distance of 0 hides it even on that screen.
        val isDisplayDistance = isFindShopScreen == true && isCurrentLocationSearch == true && serviceShop.distance > 0
        // Rating, rating bar and review count are shown only on the find-shop screen, for shops
        // with a profile and a rating above 0.
        val isDisplayRating = isFindShopScreen == true && (serviceShop.shopProfile() != null) && serviceShop.rating > 0F
        val unitString = context.resources.getString(if (vehicle.metric()) R.string.unit_km else R.string.unit_mi)
        val showCoupon = serviceShop.isProfileFlagged
        // Example: on the find-shop screen in a search list, a shop that is neither recent nor
        // favorite gets no right icon, while the same shop outside a search list shows the menu
        // icon.
        val showRecentOrMenuButton = !isInvitedShopsScreen && !isDetailsSource && (isShownInSearchList == false || serviceShop.isVehicleRelRecent || serviceShop.isVehicleRelFavorite)
        val showNotEnrolled = !isInvitedShopsScreen && !(serviceShop.shopProfile() != null)
        val showRecentBadge = !isInvitedShopsScreen && isShownInSearchList == false

        val shopAddress = containerView.findViewById<TextView>(R.id.shopAddress)
        val shopRatingBar = containerView.findViewById<RatingBar>(R.id.shopRatingBar)
        val rightIcon = containerView.findViewById<ImageView>(R.id.rightIconView)
        val shopRating = containerView.findViewById<TextView>(R.id.shopRating)
        val shopReviews = containerView.findViewById<TextView>(R.id.shopReviews)
        val shopDistance = containerView.findViewById<TextView>(R.id.shopDistance)
        val shopLogo = containerView.findViewById<SimpleDraweeView>(R.id.shopLogo)
        val notEnrolled = containerView.findViewById<TextView>(R.id.notEnrolled)
        val couponAvailable = containerView.findViewById<View>(R.id.couponAvailableView)
        val shopName = containerView.findViewById<TextView>(R.id.shopCompName)
        val lifetimeDealerBadge = containerView.findViewById<View>(R.id.lifetimeDealerBadge)

        shopAddress.visibility = if (isDetailsSource) View.GONE else View.VISIBLE
        shopAddress.text = serviceShop.fullAddress
        AccessibilityUtils.setAccessibilityDelegate(shopAddress) { nodeInfoCompat: AccessibilityNodeInfoCompat -> addAddressAccessibility(serviceShop, nodeInfoCompat) }
        shopRatingBar.visibility = if (isDisplayRating) View.VISIBLE else View.GONE
        shopRating.visibility = if (isDisplayRating) View.VISIBLE else View.GONE
        shopReviews.visibility = if (isDisplayRating) View.VISIBLE else View.GONE
        shopRatingBar.rating = serviceShop.rating
        shopRating.text = serviceShop.rating.toString()
        // The plural form is picked by reviewCount, and reviewCount is also inserted as the format
        // argument, so e.g. 1 and 5 get different wording.
        shopReviews.text = context.getResources().getQuantityString(R.plurals.shop_reviews, serviceShop.reviewCount, serviceShop.reviewCount)
        notEnrolled.visibility = if (showNotEnrolled) View.VISIBLE else View.GONE
        shopLogo.visibility = if (isDashboardEvent) View.GONE else View.VISIBLE
        rightIcon.visibility = if (isDashboardEvent) View.GONE else View.VISIBLE
        shopDistance.visibility = if (isDisplayDistance) View.VISIBLE else View.GONE
        // Text is filled even when the view is hidden, so recycled rows never keep a previous
        // shop's distance.
        shopDistance.text = context.getResources().getString(R.string.shop_distance, serviceShop.distance, unitString)
        couponAvailable.visibility = if (showCoupon) View.VISIBLE else View.GONE
        shopName.setTextColor(ContextCompat.getColor(context, shopNameColor))
        shopName.setText(serviceShop.companyName())
        // This assignment comes after the dashboard one above and replaces it, so the final
        // visibility of rightIcon depends only on showRecentOrMenuButton.
        rightIcon.visibility = if (showRecentOrMenuButton) View.VISIBLE else View.GONE
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching getDimension, which returns pixels.
        shopName.setTextSize(0, context.getResources().getDimension(companyNameSize))
        lifetimeDealerBadge.visibility = if (serviceShop.lifetimeBadge()) View.VISIBLE else View.GONE

        if (showRecentBadge) {
            // When this branch is skipped, the compound drawable from a row's earlier bind is left
            // in place.
            shopName.setCompoundDrawablesWithIntrinsicBounds(if (serviceShop.isVehicleRelRecent) R.drawable.ic_favorite_fucsia_16dp else R.drawable.ic_access_time_gray_16dp, 0, 0, 0)
        }

        // On dashboard events the name itself is the tap target and is announced as a button; the
        // logo is not loaded because it is hidden.
        if (isDashboardEvent == true) {
            ViewCompat.setAccessibilityDelegate(shopName, ButtonAccessibilityDelegate())
            shopName.setOnClickListener { view: View? -> onShopDetailsClick(this, serviceShop, view) }
        } else {
            ViewUtils.loadShopLogo(context, shopLogo, serviceShop.serviceAdvantageName)
            if (showRecentOrMenuButton == true && isShownInSearchList == true) {
                rightIcon.setImageResource(if (serviceShop.isVehicleRelFavorite) R.drawable.ic_favorite_fucsia_24dp else R.drawable.ic_access_time_gray_24dp)
                // Clearing the listener matters because holders are recycled and an earlier bind
                // may have set the menu listener.
                rightIcon.setOnClickListener(null)
            } else if (showRecentOrMenuButton == true) {
                rightIcon.setImageResource(R.drawable.ic_more_vert_gray_20dp)
                rightIcon.setOnClickListener(View.OnClickListener { view: View -> onMenuButtonClick(this, view) })
            } else {
                // The image is cleared so a recycled row shows no stale icon.
                rightIcon.setImageDrawable(null)
            }
        }
    }

    /**
     * A null vehicle keeps the one already stored rather than clearing it.
     */
    fun bindWithVehicle(serviceShop: ServiceShop, sourceType: SourceType, vehicle: Vehicle? = null) {
        if (vehicle != null) {
            this.vehicle = vehicle
        }
        bindShop(serviceShop, sourceType, false, false)
    }

    /**
     * The popup is anchored to the given view: the right icon from either the icon tap or the
     * container long click.
     */
    private fun showContextMenu(view: View) {
        val popupMenu = PopupMenu(view.getContext(), view)
        popupMenu.menuInflater.inflate(R.menu.shop_context_menu, popupMenu.menu)
        val favoriteItem = popupMenu.menu.findItem(R.id.menuMarkAsFavorite)
        // Exactly one of the favorite and unfavorite items is visible, chosen by
        // isVehicleRelFavorite.
        favoriteItem.isVisible = !serviceShop.isVehicleRelFavorite
        val unfavoriteItem = popupMenu.menu.findItem(R.id.menuUnmarkAsFavorite)
        unfavoriteItem.isVisible = serviceShop.isVehicleRelFavorite
        popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { menuItem: MenuItem? -> onMenuItemClick(this, menuItem) })
        popupMenu.show()
    }

    /**
     * Reports the host's class as Button so accessibility services describe the dashboard shop
     * name as a button.
     */
    private class ButtonAccessibilityDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setClassName(Button::class.java.name)
        }
    }

    companion object {
        /**
         * Companion-level, so one relay is shared by every holder; subscribers get the shop but
         * not which menu item was chosen.
         */
        private val shopSubject = PublishRelay.create<ServiceShop>()
        fun getShopSubject(): PublishRelay<ServiceShop> {
            return shopSubject
        }

        private fun onShopClicked(holder: ServiceShopViewHolder, vehicle: Vehicle?, view: View?) {
            holder.openShopDetails(vehicle, holder.serviceShop)
        }

        private fun addAccessibilityActions(info: AccessibilityNodeInfoCompat) {
            info.addAction(AccessibilityActionCompat.ACTION_CLICK)
            info.addAction(AccessibilityActionCompat.ACTION_LONG_CLICK)
        }

        private fun addAddressAccessibility(serviceShop: ServiceShop, nodeInfoCompat: AccessibilityNodeInfoCompat) {
            val address = serviceShop.getFullAddress()
            // The address view's content description is built from the full address through
            // Utils.formatSearchInput, so it can differ from the text shown on screen.
            nodeInfoCompat.setContentDescription(Utils.formatSearchInput(address))
        }

        /**
         * The long click is consumed only when the right icon is visible, which is when
         * showRecentOrMenuButton was true at the last bind; otherwise false is returned and the
         * press is left unhandled.
         */
        private fun onContainerLongClick(holder: ServiceShopViewHolder, view: View?): Boolean {
            val rightIcon = holder.containerView.findViewById<ImageView>(R.id.rightIconView)
            if (rightIcon.getVisibility() == View.VISIBLE) {
                holder.showContextMenu(rightIcon)
                return true
            }
            return false
        }

        private fun onShopDetailsClick(holder: ServiceShopViewHolder, shop: ServiceShop, view: View?) {
            // Reads the lateinit vehicle, so a dashboard row on a holder that never received a
            // vehicle throws here instead of quietly doing nothing.
            val vehicle = holder.vehicle
            holder.openShopDetails(vehicle, shop)
        }

        private fun onMenuButtonClick(holder: ServiceShopViewHolder, view: View) {
            holder.showContextMenu(view)
        }

        private fun onMenuItemClick(holder: ServiceShopViewHolder, menuItem: MenuItem?): Boolean {
            // The same call runs for both the favorite and the unfavorite item, and true marks the
            // click as handled.
            shopSubject.accept(holder.serviceShop)
            return true
        }
    }
}
