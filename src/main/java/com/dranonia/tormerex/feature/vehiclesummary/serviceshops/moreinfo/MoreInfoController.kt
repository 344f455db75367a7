/*
 * Turns a ShopMoreInfoViewState into a vertical list of Epoxy models for one service shop, with
 * sections for opening hours, top services, serviced makes, amenities and description. Each
 * section is added only when its data is present, and each is preceded by a divider() call.
 * buildModels drives the order, and the private helpers each add one model to this controller,
 * most of them followed by a spacer. All spacing is a multiple of _4DP, and raw shop strings are
 * split on the fixed delimiters in the companion object.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.moreinfo

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.dranonia.entities.common.type.WeekDay
import com.dranonia.tormerex.MoreInfoDescriptionBindingModel
import com.dranonia.tormerex.MoreInfoServiceHoursModel
import com.dranonia.tormerex.MoreInfoSubTextModel
import com.dranonia.tormerex.MoreInfoTitleModel
import com.dranonia.tormerex.MoreInfoVehicleMakeLogoBindingModel
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseController
import com.dranonia.tormerex.util.Settings
import com.dranonia.tormerex.util.Utils

class MoreInfoController(private val viewModel: ShopMoreInfoViewModel, private val settings: Settings) :
    BaseController<ShopMoreInfoViewState>() {

    override fun getViewModel(): ShopMoreInfoViewModel = viewModel

    companion object {
        private const val NEW_VALUE_HOURS_TO = "to"
        private const val OLD_VALUE_HOURS_HYPHEN = "-"
        private const val DELIMITER_SEMI_COLON_WITH_SPACE = "; "
        private const val DELIMITER_SEMI_COLON = ";"
        private const val DELIMITER_BREAK = "<br/>"
        private const val DELIMITER_COLON_SPACE = ": "
    }

    /**
     * The pixel size of 4dp, computed once per controller, so for example _4DP * 6 is a 24dp gap.
     */
    private val _4DP = Utils.dpToPixels(4)

    override fun buildModels(viewState: ShopMoreInfoViewState) {
        val serviceShop = viewState.serviceShop
        serviceShop.shopProfile?.serviceHours?.let {
            addVerticalMargin(_4DP * 6)
            buildTitleWithBottomMargin(
                _4DP * 3,
                requireContext().resources.getString(R.string.label_open_hours)
            )
            // Entries are split on a bare ";" with no trimming, so "Monday: 8-5;Tuesday: 9-6"
            // yields two rows and each piece must keep the "day: hours" form.
            it.split(DELIMITER_SEMI_COLON).forEach { dailyHours ->
                buildServiceHoursWithBottomMargin(_4DP, dailyHours)
            }
            addVerticalMargin(_4DP * 5)
        }

        // The section appears only when there is at least one top service, and at most the first
        // five are listed.
        if (serviceShop.topServices.isNullOrEmpty().not()) {
            divider()

            addVerticalMargin(_4DP * 6)
            buildTitleWithBottomMargin(
                _4DP * 3,
                requireContext().resources.getString(R.string.label_top_services)
            )

            val subText =
                requireContext().getString(R.string.sub_text_top_services, serviceShop.companyName)
            buildSubtextItem(subText)
            addVerticalMargin(_4DP * 3)

            serviceShop.topServices.take(5).forEach {
                buildDescriptionItem(it)
                addVerticalMargin(_4DP)
            }
            addVerticalMargin(_4DP * 5)

        }
        // Makes are split between two views: the first five appear as logos in the carousel, and
        // any further makes appear as text below it.
        if (serviceShop.topMakes.isNullOrEmpty().not()) {
            divider()

            addVerticalMargin(_4DP * 6)
            buildTitleWithBottomMargin(
                _4DP * 4,
                requireContext().resources.getString(R.string.label_make_serviced)
            )
            buildDescriptionItem(
                isBold = true,
                description = requireContext().resources.getString(R.string.label_top_makes_serviced)
            )
            val subText =
                requireContext().getString(
                    R.string.sub_text_top_makes,
                    serviceShop.companyName
                )
            buildSubtextItem(subText)
            addVerticalMargin(_4DP * 3)

            buildShopLogosCarousel(serviceShop.topMakes)
            addVerticalMargin(_4DP * 3)
            // With seven makes, five logos are shown and the remaining two are joined with the
            // default ", " separator into one small text item.
            if (serviceShop.topMakes.size > 5) {
                buildDescriptionItem(
                    isBold = true,
                    description = requireContext().resources.getString(R.string.label_additional_makes_serviced)
                )
                buildDescriptionItem(
                    isSmall = true,
                    description = serviceShop.topMakes.drop(5).joinToString()
                )
            }

            addVerticalMargin(_4DP * 6)
        }
        serviceShop.shopProfile?.amenities?.let {
            divider()

            addVerticalMargin(_4DP * 6)
            buildTitleWithBottomMargin(
                _4DP * 2,
                requireContext().resources.getString(R.string.label_shop_amenities)
            )
            // Only the second "; "-separated part of each entry is shown
            it.split(DELIMITER_BREAK).forEach { amenity ->
                amenity
                    .split(DELIMITER_SEMI_COLON_WITH_SPACE)
                    .let { parsedValues ->
                        buildDescriptionItem(
                            description = parsedValues[1]
                        )
                    }
            }
        }
        // This 24dp spacer is added whether or not the amenities or description sections exist.
        addVerticalMargin(_4DP * 6)
        serviceShop.shopProfile?.shopDescription?.let {
            divider()

            addVerticalMargin(_4DP * 6)
            buildTitleWithBottomMargin(
                _4DP * 3,
                requireContext().getString(R.string.label_service_shop_description)
            )
            buildDescriptionItem(
                description = it
            )
            addVerticalMargin(_4DP * 6)
        }
    }

    /**
     * The description text also serves as the Epoxy id. Bold and small default to false, so plain
     * calls produce normal body text.
     */
    private fun buildDescriptionItem(description: String, isBold: Boolean = false, isSmall: Boolean = false) {
        MoreInfoDescriptionBindingModel()
            .setDescription(description)
            .setBold(isBold)
            .setSmall(isSmall)
            .id(description)
            .addTo(this)
    }

    /**
     * A spacer is built by passing the height to divider with 0 as its second argument.
     */
    private fun addVerticalMargin(verticalMargin: Int) {
        divider(verticalMargin, 0)
    }

    private fun buildShopLogosCarousel(topMakes: List<String>) {
        // Uses the Epoxy Carousel.Padding order of left, top, right, bottom and item spacing: 24dp
        // on both sides and between logos, with no vertical padding.
        val smallPadding = Carousel.Padding(_4DP * 6, 0, _4DP * 6, 0, _4DP * 6)
        CarouselModel_().apply {
            id("carousel")
            padding(smallPadding)
            this.models(topMakes.take(5).map { make ->
                MoreInfoVehicleMakeLogoBindingModel().apply {
                    setStringId(make)
                    imgContentDescription = make
                    // The logo address is the configured base URL followed by the make name and
                    // ".png", so the make string must match the image file name exactly.
                    setImgUrl(this@MoreInfoController.settings.makeImageBaseUrl + make + ".png")
                }
            })
        }.addTo(this)
    }

    /**
     * Part 0 of the entry is the day key, which is used as the id and looked up in WeekDay.daysMap
     * for the subtitle. Part 1 holds the hours.
     */
    private fun buildServiceHoursWithBottomMargin(verticalMargin: Int, dailyHours: String) {
        MoreInfoServiceHoursModel().apply {
            // Each entry is "<day>: <hours>"
            dailyHours.split(DELIMITER_COLON_SPACE).also { parsedValues ->
                id(parsedValues[0])
                setSubtitle(WeekDay.daysMap[parsedValues[0]])
                // The day key is compared case-insensitively with the current day's enum name.
                // Only today's row is explicitly enabled, and the other rows keep the model's
                // default.
                if (WeekDay.getCurrentDay().name.equals(parsedValues[0], ignoreCase = true)) {
                    setEnabled(true)
                }
                setHint(parsedValues[1])
                // The hint keeps the raw hours, while the label replaces every "-" with "to"
                // without adding spaces, so "8:00-17:00" becomes "8:00to17:00".
                setLabel(parsedValues[1].replace(OLD_VALUE_HOURS_HYPHEN, NEW_VALUE_HOURS_TO, ignoreCase = true))
            }
        }.addTo(this)
        addVerticalMargin(verticalMargin)
    }

    private fun buildSubtextItem(subText: String) {
        MoreInfoSubTextModel()
            .id(subText)
            .setSubText(subText)
            .addTo(this)
    }

    /**
     * The title text doubles as the model id, and the given margin is added beneath it.
     */
    private fun buildTitleWithBottomMargin(verticalMargin: Int, title: String) {
        MoreInfoTitleModel()
            .id(title)
            .setTitleText(title)
            .addTo(this)
        addVerticalMargin(verticalMargin)
    }
}
