/*
 * Runs the screen where a user asks for a password-reset email through the activity-scoped view
 * model. Tapping reset shows a progress bar and calls the view model's resetPassword with two
 * callbacks. On success it navigates to the request-received screen with the email and footer
 * flag. On failure it maps the error code to a message and shows it in a banner, then moves
 * accessibility focus there. The login link runs the view model's login flow instead and finishes
 * the host activity.
 */
package com.quamevo.fragments

import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.dranonia.core_analytics.BranchEventType
import com.dranonia.core_analytics.BranchTracker
import com.dranonia.core_analytics.tracking.TrackDepartment
import com.dranonia.core_analytics.tracking.TrackState
import com.dranonia.util.fragment.viewLifecycleLazy
import com.quamevo.IdRes
import com.quamevo.databinding.FragmentForgotPasswordBinding
import com.quamevo.utils.AnalyticsTracker
import com.quamevo.utils.ErrorMessages
import com.quamevo.viewmodels.QuameVoViewModel
import kotlinx.coroutines.launch

class ForgotPasswordFragment : InstrumentedBaseFragment() {
    /**
     * Lazy because the view model is only reachable once the fragment is attached; the first use
     * is in onViewCreated.
     */
    private val analytics by lazy { createAnalytics() }

    private val navArgs by navArgs<ForgotPasswordFragmentArgs>()
    private val viewModel by activityViewModels<QuameVoViewModel>()

    private lateinit var navController: NavController

    /**
     * Binds to the root returned by onCreateView through requireView, so it must not be read
     * before onCreateView has returned.
     */
    private val binding by viewLifecycleLazy { bindView() }

    private fun createAnalytics() = AnalyticsTracker(viewModel.analyticsClient)

    private fun bindView(): FragmentForgotPasswordBinding =
        FragmentForgotPasswordBinding.bind(requireView())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The inflater is cloned with the branded context so the layout picks up that context's
        // theme and resources; this binding is only used to return its root.
        val binding = FragmentForgotPasswordBinding.inflate(
            viewModel.createBrandedContext(requireContext()).let(inflater::cloneInContext),
            container,
            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept for onResetSent; being lateinit, it must be set here before any reset can succeed.
        navController = Navigation.findNavController(view)

        // The footer is shown unless the caller passed hideFooter as true.
        binding.footer.isVisible = !navArgs.hideFooter

        binding.loginTxt.setOnClickListener(this::onLoginClicked)
        binding.resetPasswordBtn.setOnClickListener(this::onResetClicked)
        binding.errorBanner.closeErrorBtn.setOnClickListener(this::onDismissErrorClicked)

        // Each new view starts with the error banner hidden.
        hideErrorBanner()

        analytics.trackEvent(
            state = TrackState.FORGOT_PASSWORD,
            department = TrackDepartment.LOGIN,
        )

        setupAccessibility()
    }

    private fun hideErrorBanner() {
        binding.errorBanner.root.visibility = View.GONE
    }

    private fun onLoginClicked(v: View) {
        viewModel.login(requireActivity(), this::onLoginResult)
    }

    private fun onLoginResult(loginSucceeded: Boolean) {
        // The first-login flag follows the login result, but the tracking event and RESULT_OK
        // below are sent whether or not login succeeded.
        viewModel.auth0Authenticator.setFirstLogin(loginSucceeded)
        BranchTracker.trackEvent(BranchEventType.ACTION_LOG_IN, requireContext())
        requireActivity().setResult(Activity.RESULT_OK)
        requireActivity().finish()
    }

    private fun onResetClicked(v: View) {
        resetPassword(binding.emailAddressInput.text.toString())
    }

    private fun onDismissErrorClicked(v: View) {
        hideErrorBanner()
    }

    private fun onResetSent() {
        analytics.trackEvent(
            state = TrackState.FORGOT_PASSWORD_EMAIL_SENT,
            department = TrackDepartment.LOGIN,
        )
        // Skips the work if the view is already gone; the view lifecycle scope runs the UI changes
        // on the main thread, whatever thread called back.
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.quameVoProgressBar.isVisible = false

                // The email is read again from the input field and the footer flag is passed on,
                // so the next screen keeps the same footer setting.
                val bundle = ResetPasswordSuccessfulFragmentArgs(
                    email = binding.emailAddressInput.text.toString(),
                    hideFooter = navArgs.hideFooter,
                ).toBundle()
                navController.navigate(
                    IdRes.action_forgotPasswordFragment_to_requestReceivedFragment,
                    bundle
                )
            }
        }
    }

    private fun onResetFailed(errorCode: String) {
        view?.let {
            viewLifecycleOwner.lifecycleScope.launch {
                // A code missing from the map, or a null entry, falls back to the general message.
                val errorMessageResId = ErrorMessages.errorMessages.let { errorMessages ->
                    errorMessages[errorCode] ?: ErrorMessages.generalErrorMessage
                }
                showError(getString(errorMessageResId))
            }
        }
    }

    private fun setupAccessibility() {
        with(binding) {
            ViewCompat.setAccessibilityDelegate(
                errorBanner.bannerErrorTxt,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Tells accessibility services that the error text describes invalid
                        // input.
                        info.isContentInvalid = true
                    }
                }
            )

            ViewCompat.setAccessibilityDelegate(
                errorBanner.closeErrorBtn,
                object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        host: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        // Screen readers then announce the close control as a button.
                        info.className = Button::class.java.name
                    }
                }
            )
        }
    }

    private fun showError(errorMessage: String) {
        // Ends the loading state started in resetPassword before the banner is revealed.
        binding.quameVoProgressBar.isVisible = false
        binding.bannerHolder.isVisible = true
        binding.errorBanner.root.isVisible = true
        binding.errorBanner.bannerErrorTxt.run {
            text = errorMessage
            // Makes any links in the message text clickable.
            movementMethod = LinkMovementMethod.getInstance()

            // The announcement is queued on the text view and runs 200 ms later, after the banner
            // has been made visible.
            postDelayed({
                announceError(this)
            }, 200)
        }
    }

    // Moves accessibility focus to the error text so it gets read out
    private fun announceError(view: TextView) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        view.requestFocus()
    }

    private fun resetPassword(email: String) {
        binding.quameVoProgressBar.isVisible = true
        // The email goes to the view model as typed, with no local check, even when empty; the
        // progress bar stays up until one of the two callbacks hides it.
        viewModel.resetPassword(email, this::onResetSent, this::onResetFailed)
    }
}
