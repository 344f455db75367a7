/*
 * Fills a RelativeLayout's inflated service shop row from a Vehicle and a ServiceShop, covering
 * name, address, rating, phone, distance, badges and action buttons. The binding is created at
 * construction and shared by every method. setDataForShop writes the fields and wires two taps:
 * the name opens the shop details screen, and the call button goes to onCallServiceShopClick.
 * showCallForAvailability and hideActions change the buttons after that. buildSubtext turns a
 * ShopModel into one spoken summary, which the call handler sets as the row container's content
 * description.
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
import com.dranonia.database.util.VehicleDatabase2
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.RecallsServiceShopDetailsBinding
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.util.ActivityLookup
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.view.AccessibilityUtils
import java.time.format.DateTimeFormatter

class RecallsServiceShopDetailsView
constructor(context: Context) : RelativeLayout(context) {
    // Assigned by init, which the init block calls during construction, so every public method can
    // use it right away.
    private lateinit var binding: RecallsServiceShopDetailsBinding
    internal lateinit var vehicleDB: VehicleDatabase2

    // The attribute set passed here is null, and init never reads it anyway.
    init {
        init(context, null)
    }

    fun init(context: Context, attributeSet: AttributeSet?) {
        binding = RecallsServiceShopDetailsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Restyles the call button as an outlined, primary-coloured "call for availability" button and
    // hides the schedule button and the phone link; a later setDataForShop makes the schedule
    // button visible again.
    fun showCallForAvailability() {
        binding.callButton.visibility = View.VISIBLE
        binding.callButton.text = context.getString(R.string.label_call_for_availability)
        binding.callButton.background = ContextCompat.getDrawable(context, R.drawable.blue_outline)
        binding.callButton.setTextColor(ContextCompat.getColor(context, R.color.primary))
        binding.scheduleButton.visibility = View.GONE
        binding.shopPhone.visibility = View.GONE
    }

    fun setDataForShop(
        vehicle: Vehicle,
        serviceShop: ServiceShop,
        showAsFavourite: Boolean,
        showAsRecent: Boolean,
        onButtonClickExtraAction: (() -> Unit)?
    ) {
        val distance: Float = serviceShop.distance.toFloat()
        val distanceVisible = distance > 0f
        // Ratings are shown only for partner shops with a positive rating; a non-partner rated 4.5
        // hides the bar, the value and the review count, although their values are still set.
        val ratingVisible = serviceShop.isPartner && serviceShop.rating > 0f

        val emergencyServiceProvider = serviceShop.isEmergencyServicesProvider
        // The km or mi label follows vehicle.metric() and fills the unit slot of shop_distance
        // next to the float distance.
        val unitType = context?.resources?.getString(if (vehicle.metric()) R.string.unit_km else R.string.unit_mi)
        // Non-partner shops show the call-for-availability label.
        val callForAvailability = !serviceShop.isPartner

        binding.shopAddress.text = serviceShop.address()
        // Accessibility services read the URL-encoded full address rather than the displayed
        // address text.
        AccessibilityUtils.setAccessibilityDelegate(binding.shopAddress) {

            it.setContentDescription(Utils.urlEncode(serviceShop.fullAddressForDecoding))
        }

        binding.emergencyLayout.root.visibility = if (emergencyServiceProvider) View.VISIBLE else View.GONE

        binding.callButton.visibility = View.VISIBLE

        binding.ratingBar.visibility = if (ratingVisible) View.VISIBLE else View.GONE
        binding.ratingValue.visibility = if (ratingVisible) View.VISIBLE else View.GONE
        binding.reviewCount.visibility = if (ratingVisible) View.VISIBLE else View.GONE
        binding.ratingBar.rating = serviceShop.rating
        binding.ratingValue.text = serviceShop.rating.toString()
        // reviewCount both selects the plural form and fills the number, so a count of 1 uses the
        // singular wording.
        binding.reviewCount.text = context?.resources?.getQuantityString(R.plurals.shop_reviews,
            serviceShop.reviewCount,
            serviceShop.reviewCount)

        binding.callForAvailabilityLabel.visibility = if (callForAvailability) View.VISIBLE else View.GONE
        // The phone view is hidden for null or blank numbers; a blank but non-null number still
        // gets a link set on the hidden view.
        binding.shopPhone.visibility = if (serviceShop.displayPhone.isNullOrBlank()) View.GONE else View.VISIBLE
        serviceShop.displayPhone?.let { ViewUtils.setPhoneLink(context, binding.shopPhone, it) }
        binding.otherProvidersLabel.visibility = View.GONE
        binding.featuredLayout.root.visibility = if (serviceShop.isFeatured) View.VISIBLE else View.GONE
        binding.shopDistance.visibility = if (distanceVisible) View.VISIBLE else View.GONE
        binding.shopDistance.text = context.resources.getString(R.string.shop_distance, distance, unitType)
        binding.shopCompName.setTextColor(ContextCompat.getColor(context, R.color.primary))
        binding.shopCompName.text = serviceShop.name

        binding.shopCompName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.text_size_title))

        binding.scheduleButton.text = context.getString(R.string.btn_schedule_service)
        binding.scheduleButton.visibility = View.VISIBLE

        // The favourite icon takes priority over the recent one, and either the shop's own flag or
        // the caller's override enables it; a shop that is both favourite and recent shows the
        // heart.
        val drawableRes = if (serviceShop.isFavorite || showAsFavourite) {
            R.drawable.ic_favorite_fucsia_16dp
        } else if (serviceShop.isRecent || showAsRecent) {
            R.drawable.ic_access_time_gray_16dp
        } else {
            null
        }

        drawableRes?.let {
            binding.shopCompName.setCompoundDrawablesWithIntrinsicBounds(
                it, 0, 0, 0
            )
        }
        // Each call replaces both listeners, so they capture the latest shop and vehicle.
        binding.shopCompName.setOnClickListener {
            openShopDetails(this, serviceShop, vehicle, it)
        }

        binding.callButton.setOnClickListener {
            onCallServiceShopClick(
                serviceShop,
                binding,
                this,
                vehicle,
                onButtonClickExtraAction,
                it
            )
        }
    }

    // Hides the call, schedule and phone actions; setDataForShop makes the call and schedule
    // buttons visible again.
    fun hideActions() {
        binding.callButton.visibility = View.GONE
        binding.scheduleButton.visibility = View.GONE
        binding.shopPhone.visibility = View.GONE
    }

    // Appends parts in a fixed order: name, rating, reviews, favourites, distance or location,
    // then hours. Each visibility field is compared with 0, the value of View.VISIBLE, so the
    // spoken text includes only what the row shows. Spacing between parts comes from the string
    // resources.
    fun buildSubtext(shopModel: ShopModel): String {
        val sb = StringBuilder()
        sb.append(shopModel.name)
        if (shopModel.ratingVisibility == 0) {
            sb.append(
                context.resources.getString(
                    R.string.shop_subtext_rating,
                    shopModel.rating
                )
            )
        }
        if (shopModel.reviewCount > 0) {
            sb.append(
                context.resources.getString(
                    R.string.shop_subtext_reviews,
                    shopModel.reviewCount
                )
            )
        }
        if (shopModel.favoritesVisibility == 0) {
            sb.append(
                context.resources.getString(
                    R.string.shop_subtext_favorites,
                    shopModel.favoritesCount.toString()
                )
            )
        }
        // There are three outcomes: a positive distance adds the distance, unit and location; a
        // zero, negative or null distance adds only the location. For example, 2.5 on a metric
        // model appends "2.5", the label_km text and the location.
        shopModel.distance?.let {
            if (it.toFloat() > 0f) {
                val unit = if (shopModel.metric()) R.string.label_km else R.string.label_miles
                sb.append(
                    context.resources.getString(
                        R.string.shop_subtext_distance_with_location,
                        it.toFloat().toString(),
                        context.resources.getString(unit),
                        shopModel.location
                    )
                )
            } else {
                sb.append(
                    context.resources.getString(
                        R.string.shop_subtext_location,
                        shopModel.location
                    )
                )
            }
        } ?: run {
            sb.append(
                context.resources.getString(
                    R.string.shop_subtext_location,
                    shopModel.location
                )
            )
        }
        // The opening status comes from ShopModel.determineHoursStatus, and a single space
        // separates it from the location part.
        if (shopModel.hoursVisibility == 0) {
            val status = ShopModel.determineHoursStatus(shopModel.hours)
            val formatter = DateTimeFormatter.ofPattern("hh:mm a")
            sb.append(" ")
            when (status) {
                is OpeningStatus.ClosedStatus -> {
                    sb.append(context.resources.getString(R.string.closed_now))
                    sb.append(", ")
                    sb.append(
                        context.resources.getString(
                            R.string.opens_at,
                            String.format(status.opensAt, formatter)
                        )
                    )
                }
                is OpeningStatus.ClosedForTheDay -> {
                    sb.append(context.resources.getString(R.string.closed_today))
                    // opensAt pairs the next opening day with its time; on sun with an opening day
                    // of mon, the tomorrow wording is used.
                    val currentDay = WeekDay.getCurrentDay()
                    val hours = status.opensAt
                    // Next opening day is tomorrow, with Sunday wrapping around to Monday
                    if (hours.first.ordinal == currentDay.ordinal + 1 || (currentDay == WeekDay.sun && hours.first == WeekDay.mon)) {
                        sb.append(", ")
                        sb.append(
                            context.resources.getString(
                                R.string.open_at_tomorrow,
                                String.format(hours.second, formatter)
                            )
                        )
                    } else {
                        // For any other day, the day name is spoken with its first letter
                        // uppercased, so mon becomes "Mon".
                        sb.append(" ")
                        sb.append(
                            context.resources.getString(
                                R.string.open_at_on,
                                String.format(
                                    hours.second, formatter
                                ),
                                hours.first.name.replaceFirstChar {
                                    it.uppercase()
                                }
                            )
                        )
                    }
                }
                is OpeningStatus.OpenStatus -> {
                    // An open shop gets only its closing time appended.
                    sb.append(
                        context.resources.getString(
                            R.string.closes_at,
                            String.format(
                                status.closesAt,
                                formatter
                            )
                        )
                    )
                }
                is OpeningStatus.TemporarilyClosed -> {
                    // A temporarily closed shop gets a fixed phrase and no time.
                    sb.append(context.resources.getString(R.string.temporarily_closed))
                }
                else -> {
                    sb.append("")
                }
            }
        }
        return sb.toString()
    }

    // Converts the AutoValue ServiceShop and Vehicle into their kotlin entity counterparts for the
    // details intent, started from this view's context.
    private fun openShopDetails(feedbackOnClick: RecallsServiceShopDetailsView, serviceShop : ServiceShop, vehicle: Vehicle,view: View) {
        feedbackOnClick.context?.startActivity(
            ShopDetailsActivity.newIntent(
                feedbackOnClick.context,
                com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop),
                com.dranonia.entities.kotlin.Vehicle.fromAutoValue(vehicle)
            )
        )
    }

    // Fires the caller's extra action and tracks ACTION_CALL_SERVICE_SHOP only when calling is
    // enabled, the phone is non-blank and the context resolves to an activity. The accessibility
    // updates below run on every tap, whether or not those checks pass.
    private fun onCallServiceShopClick(
        serviceShop : ServiceShop,
        recallsServiceShopDetailsBinding: RecallsServiceShopDetailsBinding,
        feedbackOnClick: RecallsServiceShopDetailsView,
        vehicle: Vehicle,
        onItemAction: (() -> Unit)?,
        view: View
    ) {
        if (serviceShop.isCallEnabled) {
            serviceShop.phone?.let { phoneNumber ->
                if (phoneNumber.isNotBlank()) {
                    // When ActivityLookup finds no activity, neither the extra action nor the
                    // tracking runs.
                    val activity = ActivityLookup.find(feedbackOnClick.context)
                    if (activity != null) {
                        serviceShop.phone?.let { shopId ->
                            onItemAction?.invoke()
                            Utils.trackEvent(
                                activity,
                                shopId,
                                BranchEventType.ACTION_CALL_SERVICE_SHOP
                            )
                        }
                    }
                }
            }
        }
        // Rebuilds the ShopModel with the vehicle's metric flag, so the spoken distance unit
        // matches the km or mi shown in the row.
        recallsServiceShopDetailsBinding.shopContainer.contentDescription = buildSubtext(
            ShopModel.fromServiceShop(com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(serviceShop),
                vehicle.metric())
        )

        // The clickable shop name is reported to accessibility services as a Button.
        AccessibilityUtils.setAccessibilityDelegate(recallsServiceShopDetailsBinding.shopCompName) {
            it.setClassName(Button::class.java.name)

        }
    }
}
