/*
 * Shows the confirmation screen after a password reset request and then leaves it on its own. The
 * layout is inflated with a branded context from the activity-scoped view model, and it shows the
 * email and footer visibility passed in the navigation arguments. Five seconds after the fragment
 * starts, it pops two back stack entries. A tap on the login text runs the view model's login
 * flow, and its result callback finishes the host activity with RESULT_OK. The delayed pops use
 * navController, so onViewCreated must assign it first.
 */
package com.quamevo.fragments

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.dranonia.core_analytics.BranchEventType
import com.dranonia.core_analytics.BranchTracker
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.region.Region
import com.quamevo.StringIds
import com.quamevo.databinding.FragmentRequestReceivedBinding
import com.quamevo.viewmodels.QuameVoViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ResetPasswordSuccessfulFragment : InstrumentedBaseFragment() {

    private val viewModel: QuameVoViewModel by activityViewModels()
    private val args: ResetPasswordSuccessfulFragmentArgs by navArgs()
    private lateinit var navController: NavController

    /**
     * Binds to the view already returned by onCreateView through requireView, so it can only be
     * read once that view exists.
     */
    private val binding: FragmentRequestReceivedBinding by viewLifecycleLazy {
        FragmentRequestReceivedBinding.bind(
            requireView()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Cloning the inflater onto the branded context makes the inflated layout take its theme
        // and resources from that context instead of the plain fragment context.
        return FragmentRequestReceivedBinding.inflate(
            inflater.cloneInContext(viewModel.createBrandedContext(requireContext())), container, false
        ).root
    }

    override fun onStart() {
        super.onStart()
        // The coroutine runs in the view lifecycle's scope, which is only available while a view
        // exists. If the view is destroyed before the 5000 ms delay ends, the job is cancelled and
        // no pop happens.
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(5000L)
                // Pop two back stack entries after the delay
                navController.popBackStack()
                navController.popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs before onStart, so this lateinit is already set when the delayed pops
        // read it.
        navController = Navigation.findNavController(view)

        binding.apply {
            emailTxt.text = args.email
            footer.isVisible = args.hideFooter.not()

            loginTxt.setOnClickListener {
                // finishWithLoginSuccess is passed as the callback that receives the login
                // outcome.
                viewModel.login(requireActivity(), ::finishWithLoginSuccess)
            }
        }

        // Set the information text, then send a focus event and request focus so that
        // screen readers read it out.
        binding.emailInformationTxt.apply {
            text = canadianResources.getString(StringIds.quamevo_email_sent_information, viewModel.region == Region.CA)
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            requestFocus()

        }
    }

    /**
     * The flag only reaches setFirstLogin. Tracking the event and finishing the activity with
     * RESULT_OK happen whether it is true or false.
     */
    private fun finishWithLoginSuccess(isSuccessful: Boolean) {
        viewModel.auth0Authenticator.setFirstLogin(isSuccessful)
        BranchTracker.trackEvent(BranchEventType.ACTION_LOG_IN, requireContext())
        requireActivity().let {
            it.setResult(Activity.RESULT_OK)
            it.finish()
        }
    }
}
