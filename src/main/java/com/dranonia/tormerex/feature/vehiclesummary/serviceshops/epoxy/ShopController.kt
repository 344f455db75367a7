/*
 * Builds the Epoxy list of service shops from each ServiceShopsViewState. An unfiltered state is
 * split by ShopListHeader into favorite, recent, featured and more sections, each under its own
 * header. Sections whose header isNearby() share a capped budget, and a show-all button lifts that
 * cap. A filtered state lists only nearby shops, with no headers and no cap, and adds a find-more
 * card when there are few results. Every shop becomes a carousel model with an accessibility
 * description built from its rating, reviews, favorites, distance and hours. nearbyShown is reset
 * on each build, isExpanded stays set once the button is tapped, and a one-shot flag skips the
 * scroll to top.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.epoxy

import android.view.View
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.tormerex.R
import com.dranonia.tormerex.btnBlue
import com.dranonia.tormerex.feature.common.view.base.BaseController
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewModel
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ServiceShopsViewState.ShopData
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.ShopListHeader
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.ShopDetailsActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.enums.OpeningStatus
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.FindShopsActivity
import com.dranonia.tormerex.itemFindMoreShop
import com.dranonia.tormerex.itemHeader
import com.dranonia.tormerex.shopCarousel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import java.time.format.DateTimeFormatter

internal class ShopController(private val viewModel: ServiceShopsViewModel) : BaseController<ServiceShopsViewState>() {

    override fun getViewModel(): ServiceShopsViewModel = viewModel

  companion object {
    private const val DEFAULT_NEARBY_SIZE = 10
    private const val MIN_SEARCH_RESULT_COUNT = 10
  }

  /**
   * Set just before the show-all rebuild so that build keeps the scroll position, and cleared by
   * the build listener after every build.
   */
  private var disableScrollToTopForNextBuild = false

  /**
   * Counts shops shown in capped sections during the current build. buildModels resets it, and
   * buildShowAllButtonConditionally compares it with the featured-plus-more total.
   */
  private var nearbyShown = 0

  /**
   * Once true it is never reset here, so nearby sections stay uncapped and the show-all button is
   * no longer built.
   */
  private var isExpanded = false

  init {
    // Runs after each model build and scrolls to the top unless the flag was set. Clearing the
    // flag means only the one rebuild it was set for keeps its position.
    addModelBuildListener {
      if (!disableScrollToTopForNextBuild) {
        recyclerView?.scrollToPosition(0)
      }
      disableScrollToTopForNextBuild = false
    }
  }

  override fun Flow<ServiceShopsViewState>.viewStateModifier(): Flow<ServiceShopsViewState> {
    // Drops state emissions whose shops list equals the previous one, even if other fields such as
    // filtered changed.
    return distinctUntilChangedBy { it.shops }
  }

  override fun buildModels(viewState: ServiceShopsViewState) {
    nearbyShown = 0
    val shopList = viewState.shops
    if (!viewState.filtered) {
      val shopFav = mutableListOf<ShopData>()
      val shopRecent = mutableListOf<ShopData>()
      val shopFeatured = mutableListOf<ShopData>()
      val shopMore = mutableListOf<ShopData>()
      for (shopData in shopList) {
        // Sections are built in the fixed order favorites, recent, featured, more, whatever order
        // the incoming list has.
        when (shopData.type) {
          ShopListHeader.FAV -> shopFav.add(shopData)
          ShopListHeader.RECENT -> shopRecent.add(shopData)
          ShopListHeader.FEATURED -> shopFeatured.add(shopData)
          ShopListHeader.MORE -> shopMore.add(shopData)
        }
      }
      buildShopModels(shopFav)
      buildShopModels(shopRecent)
      buildShopModels(shopFeatured)
      buildShopModels(shopMore)

      // Only featured and more counts are passed. For example, with 10 shown out of 12 the button
      // appears, while with 12 of 12 it does not.
      buildShowAllButtonConditionally(shopFeatured.size + shopMore.size)
    } else {
      val shopNearby = mutableListOf<ShopData>()
      for (shopData in shopList) {
        // The filtered branch builds neither headers nor the show-all button, and it ignores the
        // nearby budget.
        if (shopData.type.isNearby()) {
          shopNearby.add(shopData)
        }
      }

      for (shopData in shopNearby) {
        buildShopModel(shopData.shop)
      }

      // This compares the size of the whole shop list, including shops skipped by the nearby
      // filter above.
      if (shopList.size <= MIN_SEARCH_RESULT_COUNT) {
        itemFindMoreShop {
          setIds(R.layout.epoxy_holder_item_find_more_shop)
          setTitle(requireContext().resources.getString(R.string.find_more_shop_title))
          setMessage(requireContext().resources.getString(R.string.find_more_shop_add_message))
          setOnClick {
            requireContext().startActivity(
              FindShopsActivity.createInviteIntent(
                requireContext(),
                viewModel.vehicle.value,
                false,
                viewModel.searchedCity,
                viewModel.selectedMakes.joinToString(" "),
                "Service Shops Main"
              )
            )
          }
        }
      }
    }
  }

  private fun buildShopModels(shops: MutableList<ShopData>) {
    if (shops.isEmpty()) return

    // Every entry in a group has the same type because buildModels grouped them by type, so the
    // last entry's type names the section.
    val header = shops.last().type

    var thisShopList = shops
    // set amount of nearby shops to show
    if (!isExpanded && header.isNearby()) {
      // Groups whose header is nearby share one budget of DEFAULT_NEARBY_SIZE. nearbyShown is
      // summed: a first group of 4 sets it to 4, then a group of 8 gets min(10 - 4, 8) = 6 and
      // raises it to 10.
      val shownHere = (DEFAULT_NEARBY_SIZE - nearbyShown).coerceAtMost(shops.size)
      // subList is a view of the first shownHere entries. When the budget is already used up,
      // shownHere is 0.
      thisShopList = shops.subList(0, shownHere)
      nearbyShown += shownHere
    }

    // build header then shops
    if (thisShopList.isEmpty()) return

    itemHeader {
      // Each header type heads at most one section per build, so its string form works as a unique
      // id.
      id(header.toString())
      setHeader(header)
    }

    for (shopData in thisShopList) {
      val shop = shopData.shop
      buildShopModel(shop)
    }
  }

  private fun buildShopModel(shop: ServiceShop) {
    shopCarousel {
      // This model is used only to compose the content description, and setModel below is given
      // its own instance built from the same inputs.
      val shopModel =
        ShopModel.fromServiceShop(shop, viewModel.vehicle.value.metric, !viewModel.isSignedIn())
      val mcdEventInformation = generateShopContentDescription(shopModel)
      // compCode serves as the Epoxy id used for diffing this carousel.
      id(shop.compCode)
      setItemContentDescription(mcdEventInformation)
      setModel(
        ShopModel.fromServiceShop(
          shop,
          viewModel.vehicle.value.metric,
          !viewModel.isSignedIn()
        )
      )
      setClickListener { view ->
        val context = view.context
        // The vehicle is read when the shop is clicked, not when the model is built.
        context.startActivity(ShopDetailsActivity.newIntent(view.context, shop, viewModel.vehicle.value))
      }
    }

    // A divider follows every shop in both the sectioned and the filtered layouts.
    divider()
  }

  private fun buildShowAllButtonConditionally(nearbyShopsSize: Int) {
    // No button is built after expanding, or when the capped sections already showed at least as
    // many shops as featured plus more hold.
    if (isExpanded || nearbyShown >= nearbyShopsSize) return

    btnBlue {
      layout(R.layout.epoxy_holder_btn_blue)
      text(requireContext().getString(R.string.show_all_results))
      setClickHandler {
        isExpanded = true
        // Rebuilds from the same data with isExpanded now true, so every nearby shop is shown and
        // the list stays where the user tapped.
        disableScrollToTopForNextBuild = true
        setData(currentData)
      }
    }
  }

  /**
   * Appends the parts in a fixed order: name, then rating, reviews and favorites when present,
   * then distance with address or address alone, and finally the hours status.
   */
  private fun generateShopContentDescription(shopModel: ShopModel): String {
    val contentDescription = StringBuilder()
    contentDescription.append(shopModel.name)
    if (shopModel.ratingVisibility == View.VISIBLE) {
      contentDescription.append(
        requireContext().resources.getString(
          R.string.shop_subtext_rating,
          shopModel.ratingText
        )
      )
    }

    // Reviews are mentioned only for a positive count, so zero reviews adds nothing.
    if (shopModel.numberOfReviews > 0) {
      contentDescription.append(
        requireContext().resources.getString(
          R.string.shop_subtext_reviews,
          shopModel.numberOfReviews
        )
      )
    }

    if (shopModel.favoritesVisibility == View.VISIBLE) {
        contentDescription.append(
          requireContext().resources.getString(
            R.string.shop_subtext_favorites,
            shopModel.numberOfFavorites.toString()
          )
        )
    }

    val shopDistanceString =
      shopModel.distance
    // A null distance becomes 0, which selects the address-only text below. A non-numeric string
    // makes toFloat throw.
    val distanceFloat = shopDistanceString?.toFloat() ?: 0f
    if (distanceFloat > 0) {
      val units = if (shopModel.metric) {
        requireContext().resources.getString(R.string.label_km)
      } else {
        requireContext().resources.getString(R.string.label_miles)
      }
      contentDescription.append(
        requireContext().resources.getString(
          R.string.shop_subtext_distance_with_location,
          distanceFloat.toString(),
          units,
          shopModel.address,
        )
      )
    } else {
      contentDescription.append(
        requireContext().resources.getString(
          R.string.shop_subtext_location,
          shopModel.address
        )
      )
    }

    if (shopModel.hoursVisibility == View.VISIBLE) {
      val status = ShopModel.determineHoursStatus(shopModel.hours)
      val outputFormat = DateTimeFormatter.ofPattern("hh:mm a")
      contentDescription.append(" ")
      // OpenNow matches no specific branch and falls to else, so only the space appended above is
      // added for it.
      when (status) {
        is OpeningStatus.OpenStatus.OpenButClosesSoon -> {
          contentDescription.append(
            requireContext().resources.getString(
              R.string.closes_at,
              "${String.format(
                status.closesAt, outputFormat
              )}"
            )
          )
        }
        is OpeningStatus.ClosedStatus -> {
          // we're closed now, and will open later
          contentDescription.append(requireContext().resources.getString(R.string.closed_now))
          contentDescription.append(", ")
          contentDescription.append(requireContext().resources.getString(R.string.opens_at, String.format(status.opensAt, outputFormat)))
        }
        is OpeningStatus.ClosedForTheDay -> {
          // we're closed now, and will open next week day or next day
          contentDescription.append(requireContext().resources.getString(R.string.closed_today))
          val currentDay = WeekDay.getCurrentDay()
          // A weekday whose ordinal is one past today's, or Monday when today is Sunday, counts as
          // tomorrow. Any other day is named explicitly.
          if (status.opensAt.first.ordinal == currentDay.ordinal + 1 || (currentDay == WeekDay.sun && status.opensAt.first == WeekDay.mon)) {
            contentDescription.append(", ")
            contentDescription.append(requireContext().resources.getString(R.string.open_at_tomorrow, String.format(status.opensAt.second, outputFormat)))
          } else {
            contentDescription.append(" ")
            // The weekday enum name is capitalized for display, so mon reads as Mon.
            contentDescription.append(requireContext().resources.getString(R.string.open_at_on, String.format(status.opensAt.second, outputFormat), status.opensAt.first.name.replaceFirstChar { it.uppercase() }))
          }
        }
        is OpeningStatus.TemporarilyClosed -> {
          // we're temporarily closed
          contentDescription.append(requireContext().resources.getString(R.string.temporarily_closed))
        }
        else -> {
          contentDescription.append("")
        }
      }
    }
      // Parts are joined without separators beyond those already inside the string resources.
      return contentDescription.toString()
  }
}
