/*
 * Drives sign-in by handing off to the QuameVo login screen as soon as it is created, showing a
 * loading status meanwhile. When that screen returns, it reads credentials from the authenticator
 * and asks the view model to create the account. It then finishes with RESULT_OK and a
 * show_welcome_screen flag. Cancellation or a credentials failure finishes without setting a
 * result, so the caller sees RESULT_CANCELED. A ServerException either relaunches the login
 * screen, whose result comes back through the same handler, or shows the server's message.
 */
package com.dranonia.tormerex.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.managers.LoginResult
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityLoginBinding
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.util.ViewTextUtils
import com.dranonia.tormerex.network.error.ServerException
import com.quamevo.activities.QuameVoMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LoginActivity : BaseActivity() {

    private val binding by lazy { ActivityLoginBinding.inflate(layoutInflater) }
    private val authenticator: Auth0Authenticator by lazy { Auth0Authenticator(applicationContext) }

    private val viewModel by viewModels<LoginViewModel> { viewModelFactory }

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. The first launch and every retry deliver their results here.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { quameVoActivityResult ->
            handleActivityResult(quameVoActivityResult)
        }

    companion object {
        /**
         * The is_account_deleted extra is read back in onCreate and forwarded to the login screen.
         */
        fun newIntent(context: Context, isAccountDeleted: Boolean = false): Intent =
            Intent(context, LoginActivity::class.java).apply {
                putExtra("is_account_deleted", isAccountDeleted)
            }
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled if the activity is destroyed mid-call.
     */
    private fun handleActivityResult(quameVoActivityResult: ActivityResult) {
        lifecycleScope.launch {
            if (quameVoActivityResult.resultCode != Activity.RESULT_OK) {
                finish()
                return@launch
            }

            when (val result = authenticator.getCredentialsSuspending()) {
                is LoginResult.Failure -> {
                    Timber.e(result.exception)
                    finish()
                }
                is LoginResult.Success -> {
                    Timber.d("QuameVo Login/SignUp successful")

                    try {
                        // If this throws ServerException, setResult and finish are skipped and the
                        // catch below decides what happens next.
                        viewModel.createDranoniaAccount(result)

                        setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("show_welcome_screen", result.isFirstLogin)
                        })
                        finish()
                    } catch (e: ServerException) {
                        // Any server error other than area unavailability restarts login. Area
                        // unavailability instead shows a toast and leaves this activity open on
                        // its loading status.
                        if (!e.isUnavailableInArea) {
                            activityLauncher.launch(QuameVoMainActivity.createIntent())
                        } else {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    this@LoginActivity, e.serverMessage, Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Suppresses the exit animation on every path that finishes this activity.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The loading status stays visible behind the login screen and while credentials and
        // account creation are pending.
        binding.listStatus.root.apply {
            visibility = View.VISIBLE
            ViewTextUtils.showListStatus(binding.listStatus.root, resources.getString(R.string.msg_loading), false)
        }

        val isAccountDeleted = intent.getBooleanExtra("is_account_deleted", false)

        // Starts login immediately, passing the deletion flag and setting the login screen's
        // loading-screen extra to false.
        activityLauncher.launch(
            QuameVoMainActivity.createIntent()
                .putExtra(QuameVoMainActivity.extraIsAccountDeleted, isAccountDeleted)
                .putExtra(QuameVoMainActivity.extraShowLoadingScreen, false)
        )
    }
}
