/*
 * Hosts the sign-in navigation graph and lays Compose overlays on top of it for a progress
 * spinner, an account-deleted dialog and a notification-permission rationale. The theme is picked
 * from the view model's region before the view exists. Intent extras, set by callers directly or
 * through createIntent, choose the start screen and which overlays appear.
 * setFragmentContainerEnabled and the loading extra both drive progressVisible, a Compose state,
 * so any write to it redraws the spinner.
 */
package com.quamevo.activities

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.dranonia.util.region.Region
import com.quamevo.IdRes
import com.quamevo.NavigationRes
import com.quamevo.StyleIds
import com.quamevo.databinding.ActivityStartupBinding
import com.quamevo.fragments.CarfoxCircularProgress
import com.quamevo.fragments.NotificationsPromptRationaleDialog
import com.quamevo.utils.QuameVoContentProvider
import com.quamevo.viewmodels.QuameVoViewModel
import kotlinx.coroutines.launch

/**
 * The sign-in host: the com.quamevo fragments in the nav graph, themed for the region. Finishes
 * with RESULT_OK once the user has signed in or signed up.
 */
class QuameVoMainActivity : AppCompatActivity() {

    val regionViewModel: QuameVoViewModel by ViewModelLazy(
        QuameVoViewModel::class, DefaultStoreProducer(this), DefaultFactoryProducer(this), DefaultExtrasProducer(null, this)
    )

    val binding by lazy { ActivityStartupBinding.inflate(layoutInflater) }

    private val progressVisible = mutableStateOf(false)

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        regionViewModel.setShowPrompt(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme has to run before super.onCreate and setContentView, or the inflated views
        // would not use the Canada or default style.
        setTheme(if (regionViewModel.region == Region.CA) StyleIds.DranoniaCanada else StyleIds.Dranonia)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // observeRegions runs in the activity's lifecycle scope, so it is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { observeRegions() }

        // A signed-in user (createIntent(userId)) comes to change the password.
        if (savedInstanceState == null && intent.hasExtra(extraUserId)) {
            val navController = (supportFragmentManager.findFragmentById(IdRes.nav_host_fragment) as NavHostFragment).navController
            // This runs only on first creation, because after recreation the NavHostFragment
            // restores its own graph and back stack. Setting the start destination to
            // changePasswordFragment skips the graph's normal start screen.
            navController.graph = navController.navInflater.inflate(NavigationRes.nav_graph)
                .apply { setStartDestination(IdRes.changePasswordFragment) }
        }

        // The spinner starts visible only when the caller asked for a loading screen; an absent
        // extra counts as false.
        progressVisible.value = intent.getBooleanExtra(extraShowLoadingScreen, false)
        // Reading progressVisible.value inside setContent subscribes the composable to it, so
        // later writes from setFragmentContainerEnabled redraw the spinner.
        binding.progressView.setContent { CarfoxCircularProgress(Modifier, progressVisible.value) }

        if (intent.getBooleanExtra(extraIsAccountDeleted, false)) {
            binding.deletePopUpDialog.setContent {
                // remember keeps the flag across recompositions, and either dismissing or pressing
                // OK sets it false and hides the dialog. The intent extra stays set, so a
                // recreated activity shows the dialog again.
                var shown by remember { mutableStateOf(true) }
                if (shown) AlertDialog(
                    onDismissRequest = { shown = false },
                    confirmButton = { TextButton(onClick = { shown = false }, content = QuameVoSingletons.okayButtonLambda) },
                    title = QuameVoSingletons.accountDeletedLambda
                )
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU) on, so on older
        // devices this block is skipped entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && regionViewModel.hasNotificationPermission()) {
            binding.notificationPermissionsRationale.setContent {
                var shown by remember { mutableStateOf(true) }
                NotificationsPromptRationaleDialog(shown) {
                    shown = false
                    // The prompt flag is set before the system request opens. The launcher's
                    // callback clears it whatever the user answers, since it ignores the granted
                    // result.
                    regionViewModel.setShowPrompt(true)
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * Disables the screens (and shows the progress) while the hosted login runs.
     */
    fun setFragmentContainerEnabled(enabled: Boolean) {
        findViewById<View>(IdRes.nav_host_fragment).isEnabled = enabled
        // The two values always move together: enabled true hides the spinner, and false shows it.
        progressVisible.value = !enabled
    }

    companion object {
        const val extraIsAccountDeleted = "extra_is_account_deleted"
        const val extraShowLoadingScreen = "extra_show_loading_screen"
        /**
         * Only createIntent(userId) sets this extra. Its presence alone selects the
         * change-password start, even when userId is null, because onCreate checks hasExtra rather
         * than the value.
         */
        private const val extraUserId = "extra_user_id"

        /**
         * The intent is built on the application context held by QuameVoContentProvider, so
         * callers need no Context of their own.
         */
        fun createIntent() = Intent(QuameVoContentProvider.appContext, QuameVoMainActivity::class.java)

        fun createIntent(userId: String?): Intent = createIntent().putExtra(extraUserId, userId)
    }
}
