/*
 * Drives QuameVoMainActivity's sign-in screens under Robolectric, with a Compose rule for the
 * Compose-drawn parts and the HostedLogin rule. waitUntil pumps the main looper up to 1000 times
 * with 10 ms pauses, about ten seconds, for work that finishes off the main thread. hostedPage
 * turns the activity's next started intent into Auth0's AuthenticationActivity. It then waits for
 * the browser intent carrying the authorize url, which SignInServiceStandIn answers with a
 * redirect fed back through newIntent. The tests cover the deleted-account notice, a password
 * reset sent and one refused, a wrong then a right password, and sign-up in a chosen country.
 */
package com.quamevo.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.auth0.android.provider.AuthenticationActivity
import com.dranonia.standin.SignInServiceStandIn
import com.dranonia.tormerex.HostedLogin
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.quamevo.IdRes
import com.quamevo.StringIds
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** The sign-in host, its hosted login and the password reset, against the Auth0 stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val hostedLogin = HostedLogin()

    private fun waitUntil(condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        // After the last round the condition is checked once more, so a timeout fails with a
        // message instead of passing.
        assertTrue("timed out", condition())
    }

    @Test
    fun aDeletedAccountIsToldSoUntilDismissed() {
        // The deleted-account extra makes the screen show its notice, which must stay until okay
        // is pressed.
        val intent = QuameVoMainActivity.createIntent().putExtra(QuameVoMainActivity.extraIsAccountDeleted, true)
        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, intent).setup().get()
        compose.onNodeWithText(activity.getString(StringIds.account_deleted)).assertExists()
        compose.onNodeWithText(activity.getString(StringIds.okay)).performClick()
        compose.onNodeWithText(activity.getString(StringIds.account_deleted)).assertDoesNotExist()
    }

    @Test
    fun forgotPasswordSendsTheResetAndShowsItWasSent() {
        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent("user-1")).setup().get()
        // Idling after the click lets the move to the reset screen finish before its fields are
        // looked up.
        activity.findViewById<View>(IdRes.forgotPasswordTxt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(IdRes.emailAddressInput).setText("driver@example.com")
        activity.findViewById<View>(IdRes.resetPasswordBtn).performClick()

        waitUntil { activity.findViewById<TextView>(IdRes.emailTxt)?.text?.toString() == "driver@example.com" }
        assertEquals(listOf("driver@example.com"), SignInServiceStandIn.passwordResetsSent)
    }

    @Test
    fun aRefusedResetShowsTheError() {
        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent("user-1")).setup().get()
        activity.findViewById<View>(IdRes.forgotPasswordTxt).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "driver" is not a full address, so the reset is refused and none is recorded.
        activity.findViewById<EditText>(IdRes.emailAddressInput).setText("driver")
        activity.findViewById<View>(IdRes.resetPasswordBtn).performClick()

        waitUntil { activity.findViewById<View>(IdRes.bannerErrorTxt).isShown }
        assertTrue(SignInServiceStandIn.passwordResetsSent.isEmpty())
    }

    /** The hosted login page the app opened in the browser (through Auth0's AuthenticationActivity). */
    private fun hostedPage(from: Activity): Pair<ActivityController<AuthenticationActivity>, Uri> {
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        var browserIntent: Intent? = null
        // also keeps the intent while the check tests it, because nextStartedActivity consumes the
        // intent it returns.
        waitUntil { shadowOf(auth.get()).nextStartedActivity?.also { browserIntent = it } != null }
        return auth to browserIntent!!.data!!
    }

    @Test
    fun logInOpensTheHostedLoginARefusedSignInLeavesTheScreenUsableAndTheRightPasswordSignsIn() {
        SignInServiceStandIn.accounts["driver@example.com"] = SignInServiceStandIn.Account("driver@example.com", "Secret123", "US")

        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent()).setup().get()
        activity.findViewById<View>(IdRes.loginBtn).performClick()
        // The navigation host is disabled while the hosted login is open and must be enabled again
        // after a refused sign-in.
        assertFalse(activity.findViewById<View>(IdRes.nav_host_fragment).isEnabled)

        val (auth, authorizeUrl) = hostedPage(activity)
        assertEquals("US", authorizeUrl.getQueryParameter("ext-country"))
        // authorize turns the page url and credentials into the redirect the page would return;
        // the wrong password must leave the activity open, usable and with a cancelled result.
        auth.newIntent(Intent().setData(SignInServiceStandIn.authorize(authorizeUrl, "driver@example.com", "wrong"))).resume()
        waitUntil { activity.findViewById<View>(IdRes.nav_host_fragment).isEnabled }
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)

        // A second attempt opens a fresh hosted page, and the right password must end with
        // RESULT_OK.
        activity.findViewById<View>(IdRes.loginBtn).performClick()
        val (again, page) = hostedPage(activity)
        again.newIntent(Intent().setData(SignInServiceStandIn.authorize(page, "driver@example.com", "Secret123"))).resume()
        waitUntil { shadowOf(activity).resultCode == Activity.RESULT_OK }
    }

    @Test
    fun signUpInTheChosenCountryOpensTheHostedSignUp() {
        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent()).setup().get()
        activity.findViewById<View>(IdRes.signUpBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithText(activity.getString(StringIds.country_name_ca)).performClick()
        // The next button's label is matched in upper case, the form the screen shows it in.
        compose.onNodeWithText(activity.getString(StringIds.quamevo_next).uppercase(Locale.ROOT)).performClick()

        val (auth, authorizeUrl) = hostedPage(activity)
        // Sign-up goes through the same hosted page with screen_hint=signup, and the picked
        // country, CA, is sent as ext-country.
        assertEquals("signup", authorizeUrl.getQueryParameter("screen_hint"))
        assertEquals("CA", authorizeUrl.getQueryParameter("ext-country"))
        auth.newIntent(Intent().setData(SignInServiceStandIn.authorize(authorizeUrl, "new@example.com", "Secret123"))).resume()
        waitUntil { SignInServiceStandIn.accounts["new@example.com"]?.country == "CA" }
    }
}
