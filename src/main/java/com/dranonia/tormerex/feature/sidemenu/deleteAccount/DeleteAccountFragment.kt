/*
 * Renders the first account-deletion step as a Compose screen inside a fragment and wires its
 * callbacks. Continue navigates to the review fragment, the email-notification link opens that
 * settings activity, and back finishes the host activity.
 */
package com.dranonia.tormerex.feature.sidemenu.deleteAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.findNavController
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseFragment
import com.dranonia.tormerex.feature.sidemenu.settings.emailnotifications.EmailNotificationsActivity

class DeleteAccountFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is handed into the content so the continue callback can find the
        // navigation controller from it.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            ScreenContent(composeView)
        }
        return composeView
    }

    @Composable
    private fun ScreenContent(view: ComposeView) {
        val modifier = Modifier
        // The read-only state of the current account is passed as the Facebook-account flag and is
        // read again on each recomposition.
        val isFacebookAccount = dranoniaAccountManagerLazy.get().dranoniaAccount.isReadOnly()
        AccountDeletionConsScreen(modifier,
            isFacebookAccount,
            onContinueClick = { navigateToReview(view) },
            editEmailNotificationsClick = {
                activity?.startActivity(
                    EmailNotificationsActivity.createIntent(
                        requireContext()
                    )
                )
            },
            onBackClick = { closeScreen() }
        )
    }

    private fun navigateToReview(view: ComposeView) {
        view.findNavController()
            .navigate(R.id.reviewAndDeleteAccountFragment)
    }

    private fun closeScreen() {
        // activity is null once the fragment is detached, and then nothing happens.
        activity?.finish()
    }
}
