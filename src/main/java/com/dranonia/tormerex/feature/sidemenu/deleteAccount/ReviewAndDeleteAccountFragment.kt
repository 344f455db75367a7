/*
 * Shows a Compose screen where the user reviews their reports inventory and confirms account
 * deletion. Once the view exists, the activity-scoped view model is asked to load the inventory,
 * which the composable collects as state. Confirming runs the deletion inside a non-cancellable
 * block and toggles a shared deleting flag that drives the loading UI. On success it rebuilds the
 * activity stack with login on top of main, then logs out.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import android.app.TaskStackBuilder
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.login.LoginActivity
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Instrumented
class ReviewAndDeleteAccountFragment : BaseFragment() {
    /**
     * Scoped to the activity, so the inventory and deletion calls share one view model instance
     * with other fragments of that activity.
     */
    private val viewModel: DeleteAccountViewModel by activityViewModels { viewModelFactory }
    /**
     * True while deletion runs; cleared on failure or when logout reports success or failure.
     * Passed to the UI as its loading state.
     */
    private val deleting = mutableStateOf(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fetchReportsInventory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            // Read once as a plain value, not collected, so later emissions from this flow do not
            // recompose the screen.
            val isEmailAuth = dranoniaAccountManagerLazy.get().dranoniaAccount.loggedInFlow.value
            val reportsInventory = viewModel.reportsInventory.collectAsState()

            fun onCancel() {
                Navigation.findNavController(this@apply).popBackStack()
            }

            DeleteReviewAccountUI(
                hideDetails = isEmailAuth,
                state = reportsInventory,
                loadingState = deleting,
                onBackClick = ::onCancel,
                deleteAccountClick = ::callDeleteAccount
            )
        }
    }

    private fun restartApp(context: Context) {
        // Main is pushed first and login second, so login is shown and main sits beneath it.
        val mainActivityIntent = MainActivity.createIntent(context, "")
        val loginActivityIntent = LoginActivity.newIntent(context, isAccountDeleted = true)
        TaskStackBuilder.create(context)
            .addNextIntent(mainActivityIntent)
            .addNextIntent(loginActivityIntent)
            .startActivities()
    }

    fun callDeleteAccount() {
        carCareTrackingHelper.trackEvent("Delete Account","Account Settings Page","Account Settings")
        // Taken before launching, so the coroutine keeps a context even if the fragment detaches
        // while deletion is pending.
        val context = requireActivity()
        lifecycleScope.launch(Dispatchers.Main) {
            deleting.value = true
            // NonCancellable lets the delete request, restart and logout finish even if the
            // lifecycle scope is cancelled while they run.
            withContext(NonCancellable) {
                when (viewModel.deleteAccount()) {
                    is Result.Failure -> {
                        deleting.value = false
                    }
                    is Result.Success -> {
                        // The restart starts before logout is requested; the logout callbacks only
                        // reset the loading flag.
                        restartApp(context)
                        dranoniaAccountManagerLazy.get().logout(
                            onLogOutSuccess = {
                                deleting.value = false
                            },
                            onLogOutFail = {
                                deleting.value = false
                            },
                            context = context
                        )
                    }
                }
            }
        }
    }
}
