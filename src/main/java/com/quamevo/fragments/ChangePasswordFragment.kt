/*
 * Shows a change-password form, rates the new password against four rules as it is typed, and
 * sends both passwords to the auth server's change_password endpoint. Typing feeds
 * updatePasswordRequirements, which sets the requirement indicators and the passwordValid flag
 * that onSubmitClick reads. A valid submit launches a view-scoped coroutine: changePassword
 * fetches credentials, posts the request on the IO dispatcher, and then either finishes the
 * activity or routes a message to showError. showError and hideError share one banner, and
 * showError can be called from any thread.
 */
package com.quamevo.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dranonia.CarCareNetwork.managers.AuthManager
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.managers.LoginResult
import com.dranonia.core_analytics.tracking.TrackDepartment
import com.dranonia.core_analytics.tracking.TrackState
import com.dranonia.util.fragment.viewLifecycleLazy
import com.dranonia.util.view.AccessibilityUtils
import com.contentsquare.android.Contentsquare
import com.contentsquare.android.error.analysis.network.ErrorAnalysisInterceptor
import com.quamevo.R
import com.quamevo.databinding.FragmentChangePasswordBinding
import com.quamevo.utils.AnalyticsTracker
import com.quamevo.utils.ErrorMessages
import com.quamevo.utils.Validation
import com.quamevo.utils.addAfterTextChanged
import com.quamevo.utils.containsLowercase
import com.quamevo.utils.containsNumber
import com.quamevo.utils.containsUppercase
import com.quamevo.utils.hasMinLength
import com.quamevo.viewmodels.QuameVoViewModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import timber.log.Timber

class ChangePasswordFragment : InstrumentedBaseFragment() {

    /**
     * Assigned in onViewCreated; onForgotPasswordClick relies on it being set before any click.
     */
    lateinit var navController: NavController
    /**
     * Starts false, so a submit before any typing shows the requirements error instead of calling
     * the server.
     */
    private var passwordValid: Boolean = false
    private val viewModel: QuameVoViewModel by activityViewModels()
    /**
     * Binds to the view already inflated in onCreateView on first access; requireView makes any
     * use outside the view's lifetime throw.
     */
    private val binding: FragmentChangePasswordBinding by viewLifecycleLazy {
        FragmentChangePasswordBinding.bind(requireView())
    }
    private val analytics: AnalyticsTracker by lazy {
        AnalyticsTracker(viewModel.analyticsClient)
    }
    /**
     * Created on first use, which happens inside changePassword on the IO dispatcher.
     */
    private val authenticator by lazy {
        Auth0Authenticator(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater is cloned with the branded context so the layout inflates with that
        // context's resources and theme.
        return FragmentChangePasswordBinding.inflate(
            inflater.cloneInContext(viewModel.createBrandedContext(requireContext())),
            container,
            false
        ).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        hideError()

        binding.errorBanner.closeErrorBtn.setOnClickListener(::onHideErrorClick)
        binding.forgotPasswordTxt.setOnClickListener(::onForgotPasswordClick)
        binding.changePasswordBtn.setOnClickListener(::onSubmitClick)
        binding.newPasswordInput.addAfterTextChanged(::onNewPasswordChanged)
        // Fires once per view creation, so returning to this screen tracks it again.
        analytics.trackEvent(TrackState.CHANGE_PASSWORD, TrackDepartment.LOGIN)
        setupAccessibility()
        // Both password inputs are masked so Contentsquare session capture does not record them.
        Contentsquare.mask(binding.currentPasswordInput)
        Contentsquare.mask(binding.newPasswordInput)
    }

    private fun setupAccessibility() {
        binding.currentPasswordLayout.endIconContentDescription = requireContext().getString(R.string.quamevo_change_password_reveal_current_password_icon)
        binding.newPasswordLayout.endIconContentDescription = requireContext().getString(R.string.quamevo_change_password_reveal_new_password_icon)
        // The delegate changes only the reported class name, so TalkBack reads the forgot-password
        // text as a button while click handling is unchanged.
        AccessibilityUtils.setAccessibilityDelegate(binding.forgotPasswordTxt) { info ->
            configureButtonRole(info)
        }
    }

    // Announce the link text as a button to accessibility services
    private fun configureButtonRole(info: AccessibilityNodeInfoCompat) {
        info.className = Button::class.java.name
    }

    private fun onNewPasswordChanged(password: String) {
        updatePasswordRequirements(password)
    }

    private fun onSubmitClick(view: View) {
        if(passwordValid) {
            // Tied to the view lifecycle, so destroying the view cancels the request coroutine and
            // the progress bar is never touched afterwards.
            viewLifecycleOwner.lifecycleScope.launch {
                binding.quameVoProgressBar.isVisible = true
                val currentPassword = binding.currentPasswordInput.text.toString()
                val newPassword = binding.newPasswordInput.text.toString()

                changePassword(currentPassword, newPassword)
                // Reached after every path in changePassword that returns normally, including the
                // IOException and error-response paths.
                binding.quameVoProgressBar.isGone = true
            }
        } else {
            showError(getString(R.string.password_does_not_meet_requirements))
        }
    }

    private fun onHideErrorClick(view: View) {
        hideError()
    }

    private fun onForgotPasswordClick(view: View) {
        navController.navigate(R.id.action_changePasswordFragment_to_forgotPasswordFragment)
    }

    private suspend fun changePassword(currentPassword: String, newPassword: String) {
        // The application context is captured on the main thread because requireContext would
        // throw if the fragment detaches while the request runs.
        val appContext = requireContext().applicationContext
        withContext(Dispatchers.IO) {
            // Only a Success result carries the token used as the Bearer header; Failure goes
            // straight to the banner.
            when (val temp = authenticator.getCredentialsSuspending()) {
                is LoginResult.Success -> {
                    // Without the tenant, its stand-in (AuthManager.networkingClient) answers this call too
                    val client = OkHttpClient.Builder().addInterceptor(ErrorAnalysisInterceptor())
                        .apply { (AuthManager.networkingClient as? Interceptor)?.let { addInterceptor(it) } }
                        .followRedirects(false).build()

                    val json = JSONObject()
                        .put("passwordOrToken", currentPassword) // user's current password
                        .put("newPassword", newPassword)
                        .toString()

                    val postBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                    val authManager = AuthManager.getAuthManager(appContext)
                    val request = Request.Builder()
                        .url(authManager.getConfig().baseUrl() + "dbconnections/change_password")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Authorization", "Bearer ${temp.token}")
                        .addHeader("userLanguage", ErrorMessages.regionCode)
                        .post(postBody)
                        .build()

                    val call = client.newCall(request)
                    val response = try {
                        FirebasePerfOkHttpClient.execute(call)
                    } catch (e: IOException) {
                        Timber.e("ChangePasswordFragment: Exception on Password change: ${e.message}")
                        showError(appContext.getString(ErrorMessages.generalErrorMessage))
                        // Leaves the whole withContext block, so no response handling runs after a
                        // network failure.
                        return@withContext
                    }
                    // The body is never read, and the status code, isSuccessful and message come
                    // from the status line, so they stay usable after closing.
                    response.close()

                    if (response.isSuccessful) {
                        // Success closes the whole hosting activity rather than just navigating
                        // back.
                        activity?.finish()
                    } else {
                        var message = response.message
                        // OkHttp reports an empty reason phrase over HTTP/2, so a fallback is
                        // chosen: a 401 becomes the wrong-current-password text and, for example,
                        // a 500 becomes the general error.
                        if (message.isEmpty()) {
                            message = if(response.code == 401) {
                                appContext.getString(R.string.quamevo_change_password_error_current_password)
                            } else {
                                appContext.getString(ErrorMessages.generalErrorMessage)
                            }
                        }

                        Timber.e("ChangePasswordFragment: Error Changing password: $message")
                        showError(message)
                    }
                }
                is LoginResult.Failure -> {
                    Timber.e("ChangePasswordFragment: Exception on Password change: ${temp.exception.message}")
                    showError(temp.exception.message ?: appContext.getString(ErrorMessages.generalErrorMessage))
                }
            }
        }
    }

    private fun updatePasswordRequirements(password: String) {
        binding.minimumCharacterTxt.validation = if(password.hasMinLength(MIN_PASSWORD_LENGTH)) {
            Validation.MET
        } else {
            Validation.NOT_MET
        }
        binding.oneCapitalTxt.validation = if(password.containsUppercase()) {
            Validation.MET
        } else {
            Validation.NOT_MET
        }
        binding.oneLowercaseTxt.validation = if(password.containsLowercase()) {
            Validation.MET
        } else {
            Validation.NOT_MET
        }
        binding.oneNumberTxt.validation = if(password.containsNumber()) {
            Validation.MET
        } else {
            Validation.NOT_MET
        }
        // Recomputed on every text change from the same four checks that drive the indicators, so
        // the flag always matches the last typed value.
        passwordValid = password.hasMinLength(MIN_PASSWORD_LENGTH) &&
            password.containsUppercase() &&
            password.containsLowercase() &&
            password.containsNumber()
    }

    private fun hideError() {
        // Both the holder and the banner root are hidden; showError makes both visible again.
        binding.changePasswordBannerHolder.isGone = true
        binding.errorBanner.root.isGone = true
    }

    private fun showError(errorMessage: String) {
        //show the view in case it's not already showing
        view?.let {
            // lifecycleScope runs on the main thread, so this hands view updates off the IO
            // dispatcher that changePassword calls from.
            viewLifecycleOwner.lifecycleScope.launch {
                binding.changePasswordBannerHolder.isVisible = true
                binding.errorBanner.root.isVisible = true
                binding.errorBanner.bannerErrorTxt.text = errorMessage
                // Needed so any links in server-supplied error text respond to taps.
                binding.errorBanner.bannerErrorTxt.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    companion object {
        /**
         * Shared by the length indicator and the passwordValid check, so changing it updates both.
         */
        const val MIN_PASSWORD_LENGTH = 8
    }
}
