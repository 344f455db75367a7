/*
 * Shows one service shop for a vehicle as a card. bindServiceShop fills the layout with the shop's
 * address, rating, distance, logo, badges and a favourite or recent icon. It also makes the
 * company name open the shop details screen and the action button dial the shop. buildSubtext
 * turns a ShopModel, converted from the same shop, into a spoken summary that is set as the card's
 * content description at bind time and again after each action click. showCallForAvailability and
 * hideActions change the button, banner and logo that bindServiceShop makes visible, so they only
 * last if called after binding.
 */
package com.dranonia.tormerex.feature.vehiclesummary.openrecalls

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import com.dranonia.database.util.VehicleDatabaseHelper
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ItemServiceShopOldBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import java.time.format.DateTimeFormatter

class ServiceShopView(context: Context) : RelativeLayout(context) {

    /**
     * Inflated once in init and attached to this view, so every later method can use it without a
     * null check.
     */
    private lateinit var binding: ItemServiceShopOldBinding
    // region Init
    internal lateinit var vehicleDB: VehicleDatabaseHelper

    init {
        // The only constructor takes no AttributeSet, so null is passed and no XML attributes are
        // read.
        inflateBinding(context, null)
    }

    private fun inflateBinding(context: Context, attrs: AttributeSet?) {
        binding = ItemServiceShopOldBinding
            .inflate(LayoutInflater.from(context), this, true)
    }
    // endregion

    // region GENERIC METHODS
    private fun buildSubtext(shop: ShopModel): String {
        // Pieces are joined with no separator of their own, so any spacing or punctuation between
        // them must come from the string resources; only the hours part adds its own leading
        // space.
        val sb = StringBuilder()
        sb.append(shop.name)

        if (shop.ratingVisibility == View.VISIBLE) {
            sb.append(context.resources.getString(R.string.shop_subtext_rating, shop.ratingText))
        }
        if (shop.numberOfReviews > 0) {
            sb.append(
                context.resources.getString(R.string.shop_subtext_reviews, shop.numberOfReviews)
            )
        }

        if (shop.favoritesVisibility == View.VISIBLE) {
            sb.append(
                context.resources.getString(
                    R.string.shop_subtext_favorites,
                    shop.numberOfFavorites.toString()
                )
            )
        }

        // A missing distance becomes 0, which picks the address-only phrase below instead of the
        // distance phrase.
        val distance = shop.distance?.toFloat() ?: 0f

        if (distance > 0) {
            // The unit follows the shop model's metric flag, which bindServiceShop takes from the
            // vehicle.
            val distanceUnit = context.resources.getString(if (shop.metric) R.string.label_km else R.string.label_miles)

            sb.append(
                context.resources.getString(
                    R.string.shop_subtext_distance_with_location,
                    distance.toString(),
                    distanceUnit,
                    shop.address
                )
            )
        } else {
            sb.append(
                context.resources.getString(R.string.shop_subtext_location, shop.address)
            )
        }

        if (shop.hoursVisibility == View.VISIBLE) {
            val openStatus = ShopModel.determineHoursStatus(shop.hours)
            // Formats times on a 12-hour clock with a marker, so 14:05 is read as "02:05 PM".
            val pattern = DateTimeFormatter.ofPattern("hh:mm a")

            sb.append(" ")

            if (openStatus is OpeningStatus.OpenStatus.OpenButClosesSoon) {
                sb.append(
                    context.resources.getString(R.string.closes_at, openStatus.closesAt.format(pattern))
                )
            } else if (openStatus is OpeningStatus.ClosedStatus) {
                sb.append(context.resources.getString(R.string.closed_now))
                sb.append(", ")
                // For ClosedStatus, the status's closesAt value fills the opens_at string.
                sb.append(
                    context.resources.getString(R.string.opens_at, openStatus.closesAt.format(pattern))
                )
            } else if (openStatus is OpeningStatus.ClosedForTheDay) {
                sb.append(context.resources.getString(R.string.closed_today))
                val todayWeekDay = WeekDay.getCurrentDay()
                // A reopening day counts as "tomorrow" when its ordinal is one more than today's.
                // Sunday followed by Monday is checked as a separate wrap case. Any other day uses
                // the "open at … on <day>" wording.
                if (openStatus.closesAt.first.ordinal == todayWeekDay.ordinal + 1 ||
                    todayWeekDay == WeekDay.sun && openStatus.closesAt.first == WeekDay.mon
                ) {
                    sb.append(", ")
                    sb.append(
                        context.resources.getString(
                            R.string.open_at_tomorrow,
                            openStatus.closesAt.second.format(pattern)
                        )
                    )
                } else {
                    sb.append(" ")
                    sb.append(
                        context.resources.getString(
                            R.string.open_at_on, openStatus.closesAt.second.format(pattern),
                            openStatus.closesAt.first.name.replaceFirstChar { it.uppercase() })
                    )
                }
            } else if (openStatus is OpeningStatus.TemporarilyClosed) {
                sb.append(context.resources.getString(R.string.temporarily_closed))
            } else {
                // Any other status, such as open and not closing soon, adds nothing after the
                // space.
                sb.append("")
            }
        }

        return sb.toString()
    }
    // endregion

    // region Show/Hide Actions for Events
    fun showCallForAvailability() {
        // Turns the schedule button into an outlined "call for availability" button and hides the
        // banner title and logo.
        binding.apply {
            btnScheduleService.visibility = View.VISIBLE
            btnScheduleService.text = context.getString(R.string.label_call_for_availability)
            btnScheduleService.background = ContextCompat.getDrawable(context, R.drawable.blue_outline)
            btnScheduleService.setTextColor(ContextCompat.getColor(context, R.color.primary))
            txtBannerTitle.visibility = View.GONE
            shopLogo.visibility = View.GONE
        }
    }

    fun hideActions() {
        // Hides the action button, banner title and logo. Calling bindServiceShop again makes the
        // button and banner visible.
        binding.apply {
            btnScheduleService.visibility = View.GONE
            txtBannerTitle.visibility = View.GONE
            shopLogo.visibility = View.GONE
        }
    }
    // endregion

    // region Bind
    fun bindServiceShop(vehicle: Vehicle, serviceShop: ServiceShop, showAsFavourite: Boolean, showAsRecent: Boolean, onButtonClickExtraAction: (() -> Unit)?) {
        // The rating parts are shown only for enrolled shops, meaning those with a non-null
        // profile, and only when the rating is above zero. An enrolled shop rated 0 hides the bar,
        // the number and the review count.
        val shopHasDistance = serviceShop.distance > 0f
        val isEnrolled = serviceShop.shopProfile() != null
        val shopHasVisibleRating = isEnrolled && serviceShop.rating > 0f
        // The distance unit comes from the vehicle's metric setting, not from the shop.
        val distanceUnit = context?.resources?.getString(if (vehicle.metric()) R.string.unit_km else R.string.unit_mi)

        with(binding) {
            shopAddress.apply {
                text = serviceShop.getFullAddress()
                // Screen readers get a search-formatted version of the address instead of the raw
                // text. It is recomputed each time node info is requested.
                AccessibilityUtils.setAccessibilityDelegate(this) { accessibilityInfo ->
                    val addressLine = serviceShop.getFullAddress()
                    addressLine.let {
                        val formattedAddress = Utils.formatSearchInput(it)
                        accessibilityInfo.setContentDescription(formattedAddress)
                    }
                }
            }

            lifetimeDealerBadge.root.isVisible = serviceShop.lifetimeBadge()
            btnScheduleService.visibility = View.VISIBLE

            shopRatingBar.visibility = if (shopHasVisibleRating) View.VISIBLE else View.GONE
            shopRating.visibility = if (shopHasVisibleRating) View.VISIBLE else View.GONE
            shopReviews.visibility = if (shopHasVisibleRating) View.VISIBLE else View.GONE

            // The rating values are set even when their views are hidden, so the views never show
            // stale data from a previous bind.
            shopRatingBar.rating = serviceShop.rating
            shopRating.text = serviceShop.rating.toString()
            // The plural form is chosen by the review count, which also fills the format argument.
            shopReviews.text = context?.resources?.getQuantityString(
                R.plurals.shop_reviews,
                serviceShop.numberOfReviews(),
                serviceShop.numberOfReviews()
            )

            notEnrolled.isVisible = !isEnrolled

            with(shopLogo) {
                val provider = serviceShop.serviceAdvantageName
                // Both the visibility and the image source come from serviceAdvantageName. A blank
                // name hides the view, and any non-null name is passed to the loader.
                isVisible = !provider.isNullOrBlank()
                val logoUrl = serviceShop.serviceAdvantageName
                if (logoUrl != null) {
                    ViewUtils.loadShopLogo(
                        this@ServiceShopView.context, this,
                        logoUrl
                    )
                }

            }
            rightIconView.isVisible = false

            couponAvailableView.root.isVisible = serviceShop.isProfileFlagged
            shopDistance.isVisible = shopHasDistance
            // The text is filled even when the view is hidden. The number and unit are placed by
            // the shop_distance format.
            shopDistance.text = context.resources.getString(
                R.string.shop_distance, serviceShop.distance, distanceUnit
            )
            shopCompName.setTextColor(ContextCompat.getColor(context, R.color.primary))
            shopCompName.text = serviceShop.companyName()
            shopCompName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_title))

            txtBannerTitle.text = context.getString(R.string.btn_schedule_service)
            txtBannerTitle.visibility = View.VISIBLE

            // Favourite takes priority over recent. Each can come from the shop's own flag or from
            // the caller's flag.
            val compoundDrawablesResId = when {
                serviceShop.isVehicleRelFavorite || showAsFavourite -> R.drawable.ic_favorite_fucsia_16dp
                serviceShop.isVehicleRelRecent || showAsRecent -> R.drawable.ic_access_time_gray_16dp
                else -> null
            }

            // A null resource becomes 0, which clears the start drawable left by an earlier bind.
            shopCompName.setCompoundDrawablesWithIntrinsicBounds(compoundDrawablesResId ?: 0, 0 , 0, 0)


            shopCompName.setOnClickListener {
                openShopDetails(serviceShop, vehicle)
            }

            // The shop is converted from the AutoValue entity to the Kotlin entity and then to a
            // ShopModel, so buildSubtext can use the display fields it expects.
            content.contentDescription = buildSubtext(
                ShopModel.fromServiceShop(
                    com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop),
                    vehicle.metric()
                )
            )
            // The company name is clickable, so it is announced as a button.
            AccessibilityUtils.setAccessibilityDelegate(shopCompName) { accessibilityInfo ->
                markAsButton(accessibilityInfo)
            }

            btnScheduleService.setOnClickListener { view ->
                onCallClick(serviceShop, vehicle, onButtonClickExtraAction, view)
            }
        }
    }
    // endregion

    // region Click Handlers
    private fun onCallClick(serviceShop: ServiceShop, vehicle: Vehicle, buttonClickExt: (() -> Unit)?, view: View) {
        // Dialing needs all of these: the shop's phone flag, a non-blank number, and a context
        // that resolves to a BaseActivity. The extra action runs just before dialing, so it is
        // skipped whenever any of these checks fails.
        if (serviceShop.hasPhone() && !serviceShop.phoneNumber().isNullOrBlank()) {
            val activity: BaseActivity? = context.baseActivity()
            if (activity != null) {
                val phoneNumber = serviceShop.phoneNumber()
                if (phoneNumber != null) {
                    buttonClickExt?.invoke()
                    Utils.dialPhone(activity, phoneNumber, BranchEventType.ACTION_CALL_SERVICE_SHOP)
                }
            }
        }

        // The content description and the name's accessibility delegate are refreshed whether or
        // not a call was placed.
        with(binding) {
            content.contentDescription = buildSubtext(
                ShopModel.fromServiceShop(
                    com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop),
                    vehicle.metric()
                )
            )

            shopCompName.apply {
                AccessibilityUtils.setAccessibilityDelegate(this) { accessibilityInfo ->
                    markAsButton(accessibilityInfo)
                }
            }

        }
    }

    private fun markAsButton(accessibilityInfo: AccessibilityNodeInfoCompat) {
        // Only the reported class name changes, which makes accessibility services announce the
        // view as a button.
        accessibilityInfo.setClassName(Button::class.java.name)
    }

    private fun openShopDetails(serviceShop: ServiceShop, vehicle: Vehicle) {
        // Both AutoValue entities are converted to their Kotlin counterparts because the details
        // intent takes those types.
        context?.let {
            context.startActivity(
                ShopDetailsActivity.newIntent(
                    context,
                    com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop),
                    com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)
                )
            )
        }
    }
    // endregion
}
