/*
 * Launches the onboarding screen from the given activity, using the intent that screen builds.
 */
package com.dranonia.tormerex

import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.onboarding.OnboardingActivity

fun startOnboarding(mainActivity: BaseActivity) {
  mainActivity.startActivity(
    OnboardingActivity.createIntent(mainActivity)
  )
}
