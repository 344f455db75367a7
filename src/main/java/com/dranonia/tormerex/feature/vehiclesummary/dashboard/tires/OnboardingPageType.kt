/*
 * Lists the tire onboarding pages in display order, each pairing an illustration with a title and
 * subtitle string resource.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dranonia.tormerex.R

/**
 * Declaration order is the page order, since pages are looked up by position through entries.
 */
enum class OnboardingPageType(@DrawableRes val imgResId: Int, @StringRes val titleResId: Int, @StringRes val subtitleResId: Int) {
    PAGE_1(R.drawable.img_tires_onboarding_page_1, R.string.tire_info, R.string.tire_info_description),
    PAGE_2(R.drawable.img_tires_onboarding_page_2, R.string.tread_life, R.string.tread_life_description),
    PAGE_3(R.drawable.img_tires_onboarding_page_3, R.string.warranty_info, R.string.warranty_info_description),
    PAGE_4(R.drawable.img_tires_onboarding_page_4, R.string.get_started, R.string.add_tire_info_now),
}
