/*
 * Shows the onboarding welcome screen in a Compose view and controls how the hosting activity
 * closes. System back and the screen's onBack both finish the activity with RESULT_OK. The
 * screen's continue action fetches a vehicle from the view model on the IO dispatcher, finishes
 * the activity, then starts AddACarActivity with that vehicle and isReturningUser false.
 */
package com.dranonia.tormerex.feature.onboarding.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.onboarding.OnboardingViewModel
import com.dranonia.tormerex.feature.onboarding.WelcomeScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WelcomeScreenFragment : BaseFragment() {

    /**
     * Scoped to this fragment and built through viewModelFactory.
     */
    private val viewModel: OnboardingViewModel by viewModels { viewModelFactory }

    private fun setResultAndFinish(activity: Activity) {
        activity.run {
            // The result is set before finish so the caller receives RESULT_OK.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        // Passing this ties the callback to the fragment's lifecycle and replaces the default back
        // behaviour while it is active.
        activity.onBackPressedDispatcher.addCallback(this) {
            setResultAndFinish(activity)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view's lifecycle, not on window detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WelcomeScreen(
                    viewModel,
                    onBack = { activity -> setResultAndFinish(activity) }
                ) {
                    // Loads the vehicle off the main thread, then closes onboarding and opens the add-a-car flow
                    lifecycleScope.launch {
                        val vehicle = withContext(Dispatchers.IO) {
                            viewModel.getVehicleOfC4lUser()
                        }
                        // This runs after the suspension, so requireActivity throws if the
                        // fragment was detached meanwhile.
                        setResultAndFinish(requireActivity())
                        startActivity(AddACarActivity.Companion.createIntent(requireContext(), vehicle, isReturningUser = false))
                    }
                }
            }
        }
    }
}
