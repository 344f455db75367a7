/*
 * Shows the startup landing screen: a swipeable pager of splash pages with a dot indicator, a
 * region-dependent logo, header text and screenshot, and sign-up and login buttons. onCreateView
 * inflates the layout through a branded context from the activity-shared view model. onViewCreated
 * then adjusts margins, starts collecting the region flow to swap the logo, fetches the nav
 * controller, fills region content, wires the buttons, tracks the home-page state and builds the
 * pager. Login hands the host activity to the view model and disables the fragment container until
 * success or failure comes back.
 */
package com.quamevo.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dranonia.core_analytics.BranchEventType
import com.dranonia.core_analytics.BranchTracker
import com.dranonia.core_analytics.tracking.TrackDepartment
import com.dranonia.core_analytics.tracking.TrackState
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.region.Region
import com.dranonia.util.view.AdjustmentEdge
import com.dranonia.util.view.ViewMarginHelper
import com.quamevo.IdRes
import com.quamevo.R
import com.quamevo.activities.QuameVoMainActivity
import com.quamevo.databinding.FragmentStartupBinding
import com.quamevo.utils.AnalyticsTracker
import com.quamevo.utils.AppNameSpanFormatter
import com.quamevo.viewmodels.QuameVoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartupFragment : InstrumentedBaseFragment() {

    /**
     * Assigned in onViewCreated; both click handlers rely on it, so the buttons are wired only
     * after it is set.
     */
    private lateinit var navController: NavController
    private val viewModel by activityViewModels<QuameVoViewModel>()
    /**
     * Binds to the root already inflated in onCreateView rather than inflating again, so it can
     * only be read once that view exists.
     */
    private val binding: FragmentStartupBinding by viewLifecycleLazy {
        FragmentStartupBinding.bind(requireView())
    }
    /**
     * Lazy, so the view model's analytics client is not read until the first tracking call.
     */
    private val analyticsHelper: AnalyticsTracker by lazy {
        AnalyticsTracker(viewModel.analyticsClient)
    }

    /**
     * The dot count and the page count must match (5 for CA, 6 for US), because the page callback
     * passes the pager position straight to selectDot.
     */
    private fun setupDotsIndicator(region: Region) {
        with(DotsIndicator(requireContext())) {
            when (region) {
                Region.CA -> setDotsCount(5)
                Region.US -> setDotsCount(6)
            }

            binding.dotIndicatorLayout.addView(this)

            binding.viewpagerLanding.adapter = LandingPagerAdapter(
                fragmentCount = when(region) {
                    Region.CA -> 5
                    Region.US -> 6
                }
            )

            binding.viewpagerLanding.registerOnPageChangeCallback(
                DotsPageChangeListener(this)
            )
        }
    }

    /**
     * resolveId is asked for the Canadian variant only when the region is CA. The header and
     * screenshot are set once from the region passed in and are not refreshed by the region flow.
     */
    private fun updateRegionContent(region: Region) {
        val startupText = canadianResources.resolveId(
            R.string.quamevo_startup_text,
            region == Region.CA
        )
        binding.startupTextHeader.text = AppNameSpanFormatter(requireContext())
            .getTextWithBoldAppName(startupText)

        when(region) {
            Region.CA -> {
                binding.appScreenImg.setImageResource(R.drawable.app_screen_ca)
            }
            Region.US -> {
                binding.appScreenImg.setImageResource(R.drawable.app_screen)
            }
        }
    }

    /**
     * Called from the IO collector, so it switches to Main before touching the view. US gets its
     * own logo; CA and any other region get the Canadian one.
     */
    private suspend fun emitRegion(region: Region) {
        withContext(Dispatchers.Main) {

            var icon: Int? = null

            when (region) {
                Region.CA -> {
                    icon = R.drawable.ic_logo_dranonia_canada
                }
                Region.US -> {
                    icon = R.drawable.ic_dranonia_logo
                }
                else -> {
                    icon = R.drawable.ic_logo_dranonia_canada
                }
            }

            binding.dranoniaLogoImg.setImageResource(icon!!)
        }
    }


    private fun onRegionSelectClicked(view: View) {
        navController.navigate(R.id.action_startupFragment_to_regionSelectFragment)
    }

    private fun onLoginClicked(view: View) {
        // Get reference to host activity, which is
        // needed for authorization request, and tell
        // the host activity to disable the fragment
        // container while we launch the authorizer

        val hostActivity: QuameVoMainActivity = this.requireActivity() as QuameVoMainActivity
        hostActivity.setFragmentContainerEnabled(false)

        // message the view model login() function to
        // initiate the authorization request; the success
        // function is called only if the authorization is
        // successful; auth failures are received by the
        // failure function

        viewModel.login(
            hostActivity,
            { wasSet ->
                when {
                    // wasSet marks a first login on the authenticator, and the same flag picks the
                    // navigation path below.
                    wasSet -> {
                        viewModel.auth0Authenticator.setFirstLogin(true)
                    }
                    else -> {
                        viewModel.auth0Authenticator.setFirstLogin(false)
                    }
                }

                BranchTracker.trackEvent(
                    BranchEventType.ACTION_LOG_IN,
                    hostActivity.applicationContext)

                // The OK result is set before either path, so it applies whether the activity
                // finishes now or after the account-created screen.
                hostActivity.setResult(Activity.RESULT_OK)
                // A first login shows "account created" first, which then closes the activity.
                if (wasSet) navController.navigate(IdRes.accountCreatedSuccessActionFromStartup)
                else hostActivity.finish()
            },
            {
                onLoginError(hostActivity, it)
            }
        )
    }


    /**
     * Re-enables the container so the user can try again; the error is only printed to standard
     * output, not shown on screen.
     */
    private fun onLoginError(hostActivity: QuameVoMainActivity, error: String) {
        hostActivity.setFragmentContainerEnabled(true)
        val message: String = "Could not launch Login: $error"
        println(message)
    }

    /**
     * Keeps the selected dot in step with the page the user swipes to.
     */
    private class DotsPageChangeListener(private val dots: DotsIndicator) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            dots.selectDot(position)
        }
    }

    /**
     * Inner so it can use the child fragment manager and the view lifecycle, which ties the pages
     * to this fragment's view rather than to the fragment itself.
     */
    private inner class LandingPagerAdapter(
        private val fragmentCount: Int
    ) : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = fragmentCount

        /**
         * Each page gets its position under the "extras" key, e.g. the third page receives 2.
         */
        override fun createFragment(position: Int): Fragment  = SplashLandingPagerFragment().apply {
            arguments = bundleOf("extras" to position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with the branded context so the layout inflates with that context
        // instead of the plain fragment context.
        return FragmentStartupBinding.inflate(
            inflater.cloneInContext(viewModel.createBrandedContext(requireContext())), container, false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            ViewMarginHelper.adjust(
                dranoniaLogoImg,
                AdjustmentEdge.MARGIN_TOP
            )

            ViewMarginHelper.adjust(
                signUpBtn,
                AdjustmentEdge.MARGIN_BOTTOM
            )


            ViewMarginHelper.adjust(
                loginBtn,
                AdjustmentEdge.MARGIN_BOTTOM
            )

        }
        // Collect region changes off the main thread; the logo is updated on Main
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Collection runs until the view lifecycle scope is cancelled when the view is
            // destroyed.
            viewModel.regionFlow.collect {
                emitRegion(it)
            }
        }

        navController = Navigation.findNavController(view)

        // Uses the region value read at this moment; only the logo later follows regionFlow.
        updateRegionContent(viewModel.region)

        binding.signUpBtn.setOnClickListener { onRegionSelectClicked(it) }
        binding.loginBtn.setOnClickListener { onLoginClicked(it) }

        analyticsHelper.trackEvent(
            TrackState.STATE_HOME_PAGE,
            TrackDepartment.STARTUP_SCREEN
        )

        // Built last, after the other view setup, and only once per view, with the region current
        // at creation.
        setupDotsIndicator(viewModel.region)
    }
}
