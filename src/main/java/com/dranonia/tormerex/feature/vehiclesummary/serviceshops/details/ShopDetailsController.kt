/*
 * Builds the list models for one service shop's details screen from the view state: a header, an
 * info block, optional action buttons, an optional coupon, then a review search-and-sort bar and
 * the reviews. Each call to buildModels rebuilds the whole list. User actions go to the view model
 * (sorting, search query, tracking), which produces a new state and triggers a new build. The only
 * state the controller keeps is whether the review list is expanded; it survives rebuilds and the
 * see-more button flips it.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details

import android.graphics.Color
import android.view.View
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.ShopReview
import com.dranonia.tormerex.R
import com.dranonia.tormerex.matButton
import com.dranonia.tormerex.seeMoreButton
import com.dranonia.tormerex.shopCoupon
import com.dranonia.tormerex.shopDetailsInfo
import com.dranonia.tormerex.shopHeader
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.common.view.base.BaseController
import com.dranonia.tormerex.feature.deeplink.BranchEventLogger
import com.dranonia.tormerex.feature.deeplink.BranchEventType
import com.dranonia.tormerex.feature.util.scrollToPositionTop
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews.shopReviewView
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.customviews.shopReviewsSearchAndSort
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy.ShopModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo.ShopMoreInfoActivity
import com.dranonia.tormerex.util.Utils
import com.dranonia.util.region.Region
import com.tormerex.mycarfaxviews.ExpandableTextView
import java.time.format.DateTimeFormatter
import org.ocpsoft.prettytime.PrettyTime

/**
 * Takes the view model it renders for, and getViewModel hands that same instance back to the base
 * class.
 */
class ShopDetailsController(private val viewModel: ShopDetailsViewModel) : BaseController<ShopDetailsViewState>() {

    override fun getViewModel(): ShopDetailsViewModel = viewModel

  /**
   * Set to true once the see-more button is tapped and never reset here, so all reviews stay shown
   * on every later rebuild of this controller.
   */
  private var isExpanded: Boolean = false

  /**
   * The package lookup runs once, on first read in the coupon branch, and lazy caches the result.
   * Because it calls requireContext, it must not be read before a context is available.
   */
  private val deviceHasPassWalletApp: Boolean by lazy {
    Utils.isPackageInstalled(requireContext(), "com.attidomobile.passwallet")
  }

  /**
   * Models are emitted in display order, each with a stable id (shop code, layout, string resource
   * or review id) so rebuilds can be diffed. A divider follows most blocks.
   */
  override fun buildModels(viewState: ShopDetailsViewState) {

    val shop = viewState.serviceShop
    // An expired coupon is treated the same as no coupon, so the coupon block is skipped.
    val couponContentData = viewState.shopProfileCoupon?.takeIf { it.isUnexpired }
    val isNotPremium = !viewModel.hasPremiumAccess
    val shopReviewList = viewState.shopReviews
    // Metric units come from the current vehicle and fall back to false when there is none. This
    // model feeds only the header's content description.
    val shopModel: ShopModel = ShopModel.fromServiceShop(shop, viewModel.getVehicle()?.metric ?: false, !viewModel.hasPremiumAccess)

    val shopContentDescription = generateShopContentDescription(shopModel)
    shopHeader {
      id(shop.compCode)
      setTitle(shopContentDescription)
      setShop(ShopModel.fromServiceShop(shop, false, isNotPremium))
      setShowDivider(true)
    }
    divider()

    shopDetailsInfo {
      id(R.layout.epoxy_holder_shop_details_info)
    }
    divider()

    // Tracking runs on every build that includes the badge, not once per screen.
    if (shop.lifetimeBadge){
      viewModel.trackLifetimeBadgeShown()
      matButton {
        id(R.string.lifetime_dealer_badge)
        setActionIcon(R.drawable.ic_lifetime_dealer_badge_20dp)
        setActionName(requireContext().getString(R.string.lifetime_dealer_badge))
        setActionDetails(requireContext().getString(R.string.lifetime_dealer_badge_details))
        setItemDescription(requireContext().getString(R.string.lifetime_dealer_badge_details))
        setShowDetails(true)
        setShowFullDetails(true)
        setShowActionEndIcon(true)
        setClickListener {
        }
      }
      divider()
    }

    getDirections {
      id(R.layout.epoxy_holder_get_directions)
      shop(shop)
      onClick {
        viewModel.trackShopDetailsEvent("DirectionsServiceShop", "Directions: ")
        BranchEventLogger.logEvent(BranchEventType.ACTION_DIRECTIONS_SERVICE_SHOP, requireContext())
        Utils.openDirections(shop, requireContext())
      }
    }
    divider()

    // The click listener's !! on webAddress relies on this check requiring both the flag and a
    // non-blank address.
    if (shop.hasWebAddress && !shop.webAddress.isNullOrBlank()) {
      matButton {
        id(R.string.label_visit_website)
        setActionIcon(R.drawable.ic_web_gray)
        setActionName(requireContext().getString(R.string.label_visit_website))
        setItemDescription(requireContext().getString(R.string.label_visit_website))
        setShowDetails(false)
        setClickListener { view ->
          viewModel.trackShopDetailsEvent("WebsiteServiceShop", "ClickedOut: ")
          BranchEventLogger.logEvent(BranchEventType.ACTION_SCHEDULE_APPOINTMENT, requireContext())
          viewModel.trackScheduleServiceClick()
          // openBrowser needs a BaseActivity, which is taken from the clicked view's context.
          Utils.openBrowser(view.context as BaseActivity, shop.webAddress!!)
        }
      }
      divider()
    }

    // The !! on detailPageUrl in the listener relies on this non-blank check.
    if (shop.dranonia4Life && !shop.detailPageUrl.isNullOrBlank()) {
      matButton {
        id(R.string.dealer_inventory)
        setActionIcon(R.drawable.ic_inventory)
        setActionName(requireContext().getString(R.string.dealer_inventory))
        setItemDescription(requireContext().getString(R.string.dealer_inventory))
        setShowDetails(false)
        setClickListener { view ->
          viewModel.trackShopDetailsEvent("WebsiteServiceShop", "ClickedOut: ")
          viewModel.trackScheduleServiceClick()
          Utils.openBrowser(view.context as BaseActivity, shop.detailPageUrl!!)
        }
      }
      divider()
    }

    if (shop.hasProfileContact) {
      matButton {
        id(R.string.btn_more_info)
        setActionIcon(R.drawable.ic_info_outline_gray_24dp)
        setActionName(requireContext().getString(R.string.btn_more_info))
        setItemDescription("${requireContext().getString(R.string.btn_more_info)} ${requireContext().getString(R.string.btn_more_info_2)}")
        setActionDetails(requireContext().getString(R.string.btn_more_info_2))
        setShowDetails(true)
        setClickListener { view ->
          viewModel.trackShopDetailsEvent("ShopMoreInfo", "MoreInfo: ")
          view.context.startActivity(ShopMoreInfoActivity.createIntent(view.context, shop))
        }
      }
      divider()
    }

    // The coupon is built only for non-premium users who have an unexpired coupon. Its visibility
    // follows whether the PassWallet package is installed on the device.
    if (isNotPremium) {
      val isPassWalletInstalled = deviceHasPassWalletApp
      val hasPremiumAccess = viewModel.hasPremiumAccess

      if (couponContentData != null) {
        shopCoupon {
          id(R.layout.epoxy_holder_shop_coupon)
          setSortOption(couponContentData)
          setServiceShop(shop)
          setVisible(isPassWalletInstalled)
          setRegion(if (hasPremiumAccess) Region.CA else Region.US)
        }
      }
    }

    // The bar stays while a query is active even if the query filters out every review, so the
    // user can still edit or clear it.
    if (shopReviewList.isNotEmpty() || viewState.shopReviewSearchQuery.isNotEmpty()) {
      transparentKeylineDivider()
      // Read before the search bar is added, so it equals the bar's own position. Scrolling to it
      // puts the bar at the top when the search field is tapped or typed into.
      val modelCountBuilt = modelCountBuiltSoFar
      shopReviewsSearchAndSort {
        id(R.layout.epoxy_holder_shop_sort)
        sortOptionsList(ShopReview.Sorting.sortOptions(requireContext()))
        resultCount(shopReviewList.size)
        // The chosen index maps straight onto Sorting.values(), so sortOptions must list its
        // options in the enum's order.
        sortItemSelected {sortOptionIndex ->
          viewModel.setSorting(ShopReview.Sorting.values()[sortOptionIndex])
        }
        itemContentDescription(requireContext().resources.getString(R.string.shop_review_search_sort_desc,
            requireContext().resources.getString(viewModel.getSorting().labelResId)))
        searchTextClicked {
          recyclerView?.scrollToPositionTop(modelCountBuilt)
          }
          afterSearchTextChanged { editable ->
          viewModel.setSearchQuery(editable.toString())
          recyclerView?.scrollToPositionTop(modelCountBuilt) }
          }
          divider()
      }

    if (shopReviewList.isNotEmpty()) {

      // When collapsed, at most DEFAULT_REVIEWS_COUNT reviews show. With 8 reviews, subList(0,
      // min(5, 8)) gives the first 5; with 3 reviews, subList(0, 3) gives all of them.
      val filteredReviewList = if (isExpanded) {
        shopReviewList
      } else
        shopReviewList.subList(0, DEFAULT_REVIEWS_COUNT.coerceAtMost(shopReviewList.size))

      filteredReviewList.forEach { shopReview ->
        val contentDescription =
            buildUserReviewContentDescription(shopReview)
        val shopReviewReplyContentDescription =
            buildShopReviewReplyContentDescription(
                shopReview,
                shop
            )
        shopReviewView {
          id(shopReview.id)
          shopName(shop.companyName)
          shopReview(shopReview)
          userReviewContentDescription(contentDescription)
          shopReviewReplyContentDescription(shopReviewReplyContentDescription)
          searchQuery(viewState.shopReviewSearchQuery)
          // Collapsing both text views without animation on unbind keeps a recycled row from
          // showing a previous review in its expanded state.
          unboundListener { _, view ->
            view.findViewById<ExpandableTextView>(R.id.reviewComment).collapse(animate = false)
            view.findViewById<ExpandableTextView>(R.id.responseComment).collapse(animate = false)
          }
        }
        divider()
      }

      // The button appears only while collapsed and only when reviews were cut off. With exactly 5
      // reviews it is not shown.
      if (!isExpanded && DEFAULT_REVIEWS_COUNT < shopReviewList.size) {
        seeMoreButton {
          id(R.layout.epoxy_holder_see_more_button)
          text(requireContext().getString(R.string.label_see_all_reviews))
          setClickListener {
            isExpanded = true
            // Rebuilding from currentData with isExpanded now true makes the branch above emit the
            // full list.
            setData(currentData)
          }
        }

        divider()
      }
      transparentKeylineDivider()
    }
  }

  /**
   * Returns an empty string when the review has no shop answer, which leaves the row with no reply
   * description.
   */
  private fun buildShopReviewReplyContentDescription(
    shopReview: ShopReview,
    shop: ServiceShop
  ): String {
    if (shopReview.answer == null) {
      return ""
    }

    // A null or empty author falls back to the generic user label.
    var reviewerName = shopReview.author
    if (reviewerName.isNullOrEmpty()) {
      reviewerName = requireContext().resources.getString(
          R.string.label_review_tormerex_user)
    }
    return requireContext().resources.getString(R.string.shop_review_reply_desc, shop.companyName, reviewerName, shopReview.answer!!.comments)
  }

  private fun buildUserReviewContentDescription(shopReview: ShopReview): String {
    val p = PrettyTime()
    // Same fallback as the reply description: a null or empty author becomes the generic user
    // label.
    var userName = shopReview.author
    if (userName.isNullOrEmpty()) {
      userName = requireContext().resources.getString(
          R.string.label_review_tormerex_user)
    }
    // The description carries the name, a relative time from PrettyTime such as "3 days ago", the
    // rating as a float string (4 becomes "4.0"), and the comment, or an empty string when the
    // comment is null.
    return requireContext().resources.getString(R.string.shop_user_review_desc,
        userName,
        p.format(shopReview.date),
        shopReview.rating.toFloat().toString(),
        if (shopReview.comments != null) shopReview.comments else "")
  }

  /**
   * Starts with the name, then adds optional fragments for rating, review count, favorites and
   * weekly favorite gains. Each is appended only when it is visible or positive. An opening-hours
   * sentence is added last, and only when hours are visible.
   */
  private fun generateShopContentDescription(shopModel: ShopModel): String {
    val statusDescription = StringBuilder()
    statusDescription.append(shopModel.name)
    if (shopModel.ratingVisibility == View.VISIBLE) {
      statusDescription.append(requireContext().resources.getString(R.string.shop_subtext_rating, shopModel.ratingText))
    }

    if (shopModel.numberOfReviews > 0) {
      statusDescription.append(requireContext().resources.getString(R.string.shop_subtext_reviews, shopModel.numberOfReviews))
    }

    if (shopModel.favoritesVisibility == View.VISIBLE) {
      statusDescription.append(requireContext().resources.getString(R.string.shop_subtext_favorites, shopModel.numberOfFavorites.toString()))
    }

    if (shopModel.favoritesGainedLastWeek > 0) {
      statusDescription.append(requireContext().resources.getString(R.string.shop_subtext_favorites_this_week, shopModel.favoritesGainedLastWeek.toString()))
    }

    if (shopModel.hoursVisibility == View.VISIBLE) {
      val openingStatus = ShopModel.determineHoursStatus(shopModel.hours)
      val sdf = DateTimeFormatter.ofPattern("hh:mm a")
      // Appended before the when, so it is present for every status, including those handled by
      // the else branch.
      statusDescription.append(". ")
      when (openingStatus) {
        is OpeningStatus.OpenStatus -> {
          statusDescription.append(requireContext().resources.getString(R.string.label_open))
          statusDescription.append(" ")
          statusDescription.append(requireContext().resources.getString(R.string.label_until_closing_time, String.format(openingStatus.closesAt, sdf)))
        }
        is OpeningStatus.ClosedStatus -> {
          statusDescription.append(requireContext().resources.getString(R.string.label_closed))
          statusDescription.append(", ")
          statusDescription.append(requireContext().resources.getString(R.string.opens_at, String.format(openingStatus.closesAt, sdf)))
        }
        is OpeningStatus.ClosedForTheDay -> {
          statusDescription.append(requireContext().resources.getString(R.string.closed_today))
          // Here closesAt is a pair of the next opening day and its time. When that day is not the
          // following day, the day's enum name is shown with its first letter capitalized, so mon
          // becomes "Mon".
          val currentDay = WeekDay.getCurrentDay()
          // Next opening is on the following day; Sunday wraps around to Monday
          if (openingStatus.closesAt.first.ordinal == currentDay.ordinal + 1 || (currentDay == WeekDay.sun && openingStatus.closesAt.first == WeekDay.mon)) {
            statusDescription.append(", ")
            statusDescription.append(requireContext().resources.getString(R.string.open_at_tomorrow,
                String.format(openingStatus.closesAt.second, sdf)))
          } else {
            statusDescription.append(" ")
            statusDescription.append(requireContext().resources.getString(R.string.open_at_on,
                String.format(openingStatus.closesAt.second, sdf),
                openingStatus.closesAt.first.name.replaceFirstChar { it.uppercase() }))
          }
        }
        is OpeningStatus.TemporarilyClosed -> {
          statusDescription.append(requireContext().resources.getString(R.string.temporarily_closed))
        }
        else -> {
          statusDescription.append("")
        }
      }
    }
    return statusDescription.toString()
  }

  /**
   * Adds a divider whose height is keyline_1 converted to whole pixels, drawn transparent, so it
   * serves as spacing around the review section.
   */
  private fun transparentKeylineDivider() {
    divider(requireContext().resources.getDimension(R.dimen.keyline_1).toInt(), color = Color.TRANSPARENT)
  }

  companion object {
    /**
     * The number of reviews shown before the list is expanded.
     */
    private const val DEFAULT_REVIEWS_COUNT = 5
  }
}
