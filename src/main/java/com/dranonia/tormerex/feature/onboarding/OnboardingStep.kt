/*
 * A fixed set of onboarding steps, each with a position index, an active flag and a title string
 * resource.
 */
package com.dranonia.tormerex.feature.onboarding

import androidx.annotation.StringRes
import com.dranonia.tormerex.R

sealed class OnboardingStep(val index: Int, val isActive: Boolean, @StringRes val title: Int) {
  /**
   * Only this step is created active.
   */
  object ZipCodeStep : OnboardingStep(0, true, R.string.label_zip_code)

  object OdometerStep : OnboardingStep(1, false, R.string.odometer)

  object MilesPerYearStep : OnboardingStep(2, false, R.string.miles_driver_per_yr)
}
