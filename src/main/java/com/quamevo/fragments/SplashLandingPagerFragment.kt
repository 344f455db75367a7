/*
 * Renders a single onboarding slide. It builds a fixed list of six slides and picks one by the
 * integer stored under the "extras" argument. It then shows that slide's header and description
 * and its image for the current language. The region read from the shared view model changes only
 * the first slide's default image. Every other slide, and every French image, is the same for all
 * regions.
 */
package com.quamevo.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.region.Region
import com.dranonia.util.region.RegionDetector
import com.quamevo.DrawableRes
import com.quamevo.StringIds
import com.quamevo.databinding.FragmentSplashLandingPagerBinding
import com.quamevo.viewmodels.QuameVoViewModel

class SplashLandingPagerFragment : InstrumentedBaseFragment() {

    /**
     * Binds to the view inflated in onCreateView, so it is valid only after that view exists.
     */
    private val binding: FragmentSplashLandingPagerBinding by viewLifecycleLazy {
        FragmentSplashLandingPagerBinding.bind(
            requireView()
        )
    }
    private val viewModel: QuameVoViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentSplashLandingPagerBinding.inflate(
            inflater, container, false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageList = ArrayList<ScreenSlidePagerDataModel>()
        pageList.clear()

        // The region value is read once, when the view is created. CA gets the Canadian welcome
        // drawable, while any other value, including null, falls to the generic one. The French
        // drawable is identical in both branches.
        when (viewModel.regionState.value) {
            Region.CA -> {
                pageList.add(
                    ScreenSlidePagerDataModel(
                        getString(StringIds.welcome_to_carcare),
                        getString(StringIds.welcome_to_carcare_description),
                        DrawableRes.slide_screen_welcome_ca,
                        DrawableRes.slide_screen_welcome_fr
                    )
                )
            }
            else -> {
                pageList.add(
                    ScreenSlidePagerDataModel(
                        getString(StringIds.welcome_to_carcare),
                        getString(StringIds.welcome_to_carcare_description),
                        DrawableRes.slide_screen_welcome,
                        DrawableRes.slide_screen_welcome_fr
                    )
                )
            }
        }

        // The order of these adds fixes each slide's index: 0 is welcome, 1 recall alerts, 2
        // service reminders, 3 service history, 4 service shop and 5 the last value slide.
        pageList.add(
            ScreenSlidePagerDataModel(
                getString(StringIds.recall_alerts),
                getString(StringIds.recall_alerts_description),
                DrawableRes.slide_screen_open_recall,
                DrawableRes.slide_screen_open_recall_fr
            )
        )

        pageList.add(
            ScreenSlidePagerDataModel(
                getString(StringIds.service_reminders),
                getString(StringIds.service_reminders_description),
                DrawableRes.slide_screen_service_reminder,
                DrawableRes.slide_screen_service_reminder_fr
            )
        )

        pageList.add(
            ScreenSlidePagerDataModel(
                getString(StringIds.service_history),
                getString(StringIds.service_history_description),
                DrawableRes.slide_screen_service_history,
                DrawableRes.slide_screen_service_history_fr
            )
        )

        pageList.add(
            ScreenSlidePagerDataModel(
                getString(StringIds.service_shop),
                getString(StringIds.service_shop_description),
                DrawableRes.slide_screen_service_shop,
                DrawableRes.slide_screen_service_shop_fr
            )
        )

        pageList.add(
            ScreenSlidePagerDataModel(
                getString(StringIds.dranonia_value),
                getString(StringIds.dranonia_value_description),
                DrawableRes.slide_screen_hbv,
                DrawableRes.slide_screen_hbv_fr
            )
        )

        // Without arguments nothing is filled in and the views keep their layout defaults.
        // Bundle.getInt returns 0 for a missing key, so arguments that lack "extras" show the
        // welcome slide.
        arguments?.let {
            val position = it.getInt("extras")
            binding.apply {

                txtSliderHeading.text = pageList[position].header
                txtSliderDescription.text = pageList[position].description
                // The prefix check ignores case, so codes such as "fr", "FR" or "fr_CA" use
                // resourceIdFR. Any other code, for example "en", uses resourceID.
                if (RegionDetector.getLanguageCode().startsWith("fr", true)) {
                    imageSlider.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            pageList[position].resourceIdFR
                        )
                    )
                } else {
                    imageSlider.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            pageList[position].resourceID
                        )
                    )
                }
            }
        }
    }
}
