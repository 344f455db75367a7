package com.quamevo.fragments

import android.widget.EditText
import android.widget.TextView
import com.auth0.android.request.NetworkingClient
import com.dranonia.CarCareNetwork.managers.AuthManager
import com.dranonia.standin.SignInServiceStandIn
import com.dranonia.tormerex.HostedLogin
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.quamevo.IdRes
import com.quamevo.activities.QuameVoMainActivity
import com.quamevo.utils.ErrorMessages
import com.quamevo.utils.PasswordAttribute
import com.quamevo.utils.Validation
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * In Settings > Account > password, signed in through the hosted login: the new password is checked against its
 * four rules while it is typed; a wrong current password is told (401); a right one changes it at the sign-in service.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordFragmentTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val hostedLogin = HostedLogin()

    @Test
    fun eachRuleFollowsTheTypedPasswordAndOnlyTheRightCurrentPasswordChangesIt() {
        val ann = SignInServiceStandIn.Account("ann@example.com", "Secret123", "US").also { SignInServiceStandIn.accounts[it.email] = it }
        hostedLogin.signIn(ann.email, ann.password)
        val account = Robolectric.buildActivity(SettingsAccountActivity::class.java).setup().get()
        account.findViewById<android.view.View>(R.id.buttonEditPassword).performClick()
        // The click only starts an activity. Its intent, taken from the shadow, builds the
        // QuameVoMainActivity that hosts the form, so the form is opened as the button would open
        // it.
        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        // A local function, so each call reads the four rule rows afresh after the text changes.
        // The order is minimum length, capital, lowercase, number.
        fun rules() = listOf(IdRes.minimumCharacterTxt, IdRes.oneCapitalTxt, IdRes.oneLowercaseTxt, IdRes.oneNumberTxt)
            .map { activity.findViewById<PasswordAttribute>(it)!!.validation }

        val newPassword = activity.findViewById<EditText>(IdRes.newPasswordInput)!!
        // "abcdefg1" has eight characters, lowercase letters and a digit but no capital, so only
        // the second rule is NOT_MET.
        newPassword.setText("abcdefg1")
        assertEquals(listOf(Validation.MET, Validation.NOT_MET, Validation.MET, Validation.MET), rules())
        // Eight accented letters meet the length rule. The test expects them to count as neither
        // capital nor lowercase, and there is no digit.
        newPassword.setText("ÉÀÇéàçüö")
        assertEquals(listOf(Validation.MET, Validation.NOT_MET, Validation.NOT_MET, Validation.NOT_MET), rules())
        val change = activity.findViewById<TextView>(IdRes.changePasswordBtn)!!
        // With a rule still unmet, the click is expected to show the requirements banner.
        change.performClick()
        val banner = activity.findViewById<TextView>(IdRes.bannerErrorTxt)!!
        assertTrue(idleUntil { banner.isShown })
        assertEquals(activity.getString(com.quamevo.R.string.password_does_not_meet_requirements), banner.text.toString())

        newPassword.setText("Abcdefg1")
        assertEquals(List(4) { Validation.MET }, rules())
        // "Secret12" is one character short of the stored "Secret123". The service refuses it, the
        // banner shows the current-password error and the stored password is unchanged.
        activity.findViewById<EditText>(IdRes.currentPasswordInput)!!.setText("Secret12")
        change.performClick()
        val wrongCurrent = activity.getString(com.quamevo.R.string.quamevo_change_password_error_current_password)
        assertTrue(idleUntil { banner.text.toString() == wrongCurrent })
        assertEquals("Secret123", ann.password)

        activity.findViewById<EditText>(IdRes.currentPasswordInput)!!.setText("Secret123")
        change.performClick()
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals("Abcdefg1", ann.password)
    }

    @Test
    fun aChangeWhileOfflineShowsTheGeneralError() {
        val ann = SignInServiceStandIn.Account("ann@example.com", "Secret123", "US").also { SignInServiceStandIn.accounts[it.email] = it }
        hostedLogin.signIn(ann.email, ann.password)
        // Opened directly from the intent factory with a user id, skipping the settings screen.
        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent("user-1")).setup().get()
        AuthManager.networkingClient = object : NetworkingClient by SignInServiceStandIn, Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response = throw IOException("offline")
        }
        // A password that meets all four rules and the right current password, so only the failed
        // request can cause the error.
        activity.findViewById<EditText>(IdRes.newPasswordInput)!!.setText("Abcdefg1")
        activity.findViewById<EditText>(IdRes.currentPasswordInput)!!.setText("Secret123")
        activity.findViewById<TextView>(IdRes.changePasswordBtn)!!.performClick()
        val banner = activity.findViewById<TextView>(IdRes.bannerErrorTxt)!!
        assertTrue(idleUntil { banner.text.toString() == activity.getString(ErrorMessages.generalErrorMessage) })
    }
}
