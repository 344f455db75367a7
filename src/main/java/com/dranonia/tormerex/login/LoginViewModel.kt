/*
 * Completes a sign-in once the external login has succeeded. It fetches garage account info for
 * the login's region and merges it with the login result into a UserLogin, which the account
 * manager stores. It then refreshes the garage, creates the profile, records the email as a known
 * user, sends analytics and starts a background login log. The follow-up steps read the stored
 * account, so they must run after it is created, and a failed account lookup is rethrown to the
 * caller before anything is stored.
 */
package com.dranonia.tormerex.login

import android.content.Context
import androidx.lifecycle.ViewModel
import com.dranonia.CarCareNetwork.managers.LoginResult
import com.dranonia.CarCareNetwork.repository.Result
import com.dranonia.core_analytics.FirebaseTrackingHelper
import com.dranonia.entities.kotlin.UserLogin
import com.dranonia.tormerex.account.DranoniaAccountManager
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import com.dranonia.tormerex.network.coroutineRequests.repo.AccountRepo
import com.dranonia.tormerex.network.coroutineRequests.repo.ProfileRepo
import com.dranonia.tormerex.util.Settings
import com.quamevo.utils.QuameVoAccountType
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

class LoginViewModel(private val context: Context,
                     private val accountRepo: AccountRepo,
                     private val profileRepo: ProfileRepo,
                     private val carCareTrackingHelper: CarCareTrackingHelper,
                     private val firebaseTrackingHelper: FirebaseTrackingHelper,
                     private val settings: Settings,
                     private val dranoniaAccountManager: DranoniaAccountManager
) : ViewModel() {

    fun rememberAccountEmail() {
        val email = dranoniaAccountManager.dranoniaAccount.email?.lowercase(Locale.ROOT)
        email?.run {
            // The flag is set before the list is updated, so it reflects whether the email was
            // known before this launch.
            settings.setUserLaunchedAppAgain(settings.getUsersThatLaunchedApp().contains(this))
            if (!settings.isUserLaunchedAppAgain()) {
                val usersThatLaunchedApp = settings.getUsersThatLaunchedApp().toMutableList()
                usersThatLaunchedApp.add(this)
                settings.setUsersThatLaunchedApp(usersThatLaunchedApp)
            }
        }
    }

    /**
     * Must be called from a coroutine; on Result.Failure the exception is rethrown and no account
     * is stored or tracked.
     */
    suspend fun createDranoniaAccount(quameVoResult: LoginResult.Success) {
        when (val accountResult = accountRepo.getGarageAccountInfo(quameVoResult.region.name)) {
            is Result.Success -> {
                Timber.i("Creating Dranonia Account")
                Timber.i("Account Verified: ${quameVoResult.isAccVerified}")

                val oneAccountId = accountResult.data.oneAccountId
                val accountID = accountResult.data.accountId

                // Arguments are positional and must follow the UserLogin constructor order; the
                // verified value is true when either the login is verified or the account is
                // Canadian.
                val accountLogin = UserLogin(
                    quameVoResult.email,
                    oneAccountId,
                    accountID,
                    quameVoResult.isSocial,
                    quameVoResult.token,
                    accountResult.data.agree,
                    accountResult.data.isCanadian,
                    accountResult.data.language,
                    quameVoResult.isAccVerified || accountResult.data.isCanadian,
                    quameVoResult.isFirstLogin,
                    quameVoResult.auth0ID

                )
                // Stored first because rememberAccountEmail and logLogin read email and accountId
                // back from dranoniaAccount.
                dranoniaAccountManager.dranoniaAccount.createDranoniaAccount(context, accountLogin)

                accountRepo.refreshGarageAsync()
                profileRepo.createProfile()
                rememberAccountEmail()
                // Always reports EMAIL here, whatever isSocial says.
                trackAuthSuccess(quameVoResult, oneAccountId, QuameVoAccountType.EMAIL)
                logLogin()
            }
            is Result.Failure -> throw accountResult.exception
        }
    }
    
    /**
     * Runs in the account manager's coroutineScope rather than the ViewModel's, so it returns at
     * once and is not cancelled when this ViewModel is cleared.
     */
    fun logLogin() {
        dranoniaAccountManager.coroutineScope.launch {
            accountRepo.logLogin(dranoniaAccountManager.dranoniaAccount.accountId)
        }
    }
    
    fun trackAuthSuccess(quameVoResult: LoginResult.Success, oneAccountId: String, accountType: QuameVoAccountType) {
        val oneAccountAttributes = hashMapOf(
            "oneaccountid" to oneAccountId
        )
        // The attribute key depends on first login; for example, a first Google login yields
        // oneaccountid plus signuptype set to "Google".
        val loginType = if (quameVoResult.isFirstLogin) "signuptype" else "logintype"
        when (accountType) {
            QuameVoAccountType.EMAIL -> oneAccountAttributes[loginType] = "Email"
            QuameVoAccountType.GOOGLE -> oneAccountAttributes[loginType] = "Google"
            QuameVoAccountType.FACEBOOK ->  oneAccountAttributes[loginType] = "Facebook"
            QuameVoAccountType.APPLE ->  oneAccountAttributes[loginType] = "Apple"
        }

        if (quameVoResult.isFirstLogin) {
            // Only a first login sets shouldTrackSignUpCar.
            settings.shouldTrackSignUpCar = true
            carCareTrackingHelper.trackEvent("Create Account Success", "Create Account Page", "", oneAccountAttributes)
            // Firebase sign-up and login events are sent only for EMAIL and FACEBOOK; GOOGLE and
            // APPLE send none.
            if (accountType == QuameVoAccountType.EMAIL) {
                firebaseTrackingHelper.trackSignUp(FirebaseTrackingHelper.Param.EMAIL)
            } else
                if (accountType == QuameVoAccountType.FACEBOOK) {
                    firebaseTrackingHelper.trackSignUp(FirebaseTrackingHelper.Param.FACEBOOK)
                }
        } else {
            carCareTrackingHelper.trackEvent("Login Success", "Login", "", oneAccountAttributes)
            if (accountType == QuameVoAccountType.EMAIL) {
                firebaseTrackingHelper.trackLogin(FirebaseTrackingHelper.Param.EMAIL)
            } else
                if (accountType == QuameVoAccountType.FACEBOOK) {
                    firebaseTrackingHelper.trackLogin(FirebaseTrackingHelper.Param.FACEBOOK)
                }
        }

        // Sent for every call, after the branch-specific events.
        carCareTrackingHelper.trackEvent(context, if (quameVoResult.isFirstLogin) "sign_up_success" else "login_success")
    }
}
