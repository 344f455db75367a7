package com.quamevo.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.auth0.android.provider.AuthenticationActivity
import com.dranonia.CarCareNetwork.managers.AuthManager
import com.dranonia.standin.SignInServiceStandIn
import com.quamevo.IdRes
import com.quamevo.utils.QuameVoContentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ST-2/3/6: the sign-in host, its hosted login and the password reset, against the Auth0 stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {

    @Before
    fun standIn() {
        // The provider the manifest declares (createIntent() takes its context)
        Robolectric.setupContentProvider(QuameVoContentProvider::class.java, "com.dranonia.tormerex.QuameVoContentProvider")
        SignInServiceStandIn.reset()
        AuthManager.networkingClient = SignInServiceStandIn
    }

    @After
    fun realClient() {
        AuthManager.networkingClient = null
    }

    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun forgotPasswordSendsTheResetAndShowsItWasSent() {
        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent("user-1")).setup().get()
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
        activity.findViewById<EditText>(IdRes.emailAddressInput).setText("driver")
        activity.findViewById<View>(IdRes.resetPasswordBtn).performClick()

        waitUntil { activity.findViewById<View>(IdRes.bannerErrorTxt).isShown }
        assertTrue(SignInServiceStandIn.passwordResetsSent.isEmpty())
    }

    @Test
    fun logInOpensTheHostedLoginAndARefusedSignInLeavesTheScreenUsable() {
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } }
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        // a plain browser: no Custom Tabs service to bind
        shadowOf(context).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        SignInServiceStandIn.accounts["driver@example.com"] = SignInServiceStandIn.Account("driver@example.com", "Secret123", "US")

        val controller = Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent()).setup()
        val activity = controller.get()
        activity.findViewById<View>(IdRes.loginBtn).performClick()
        assertFalse(activity.findViewById<View>(IdRes.nav_host_fragment).isEnabled)

        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        var browserIntent: Intent? = null
        waitUntil { shadowOf(auth.get()).nextStartedActivity?.also { browserIntent = it } != null }
        val authorizeUrl = browserIntent!!.data!!
        assertEquals("US", authorizeUrl.getQueryParameter("ext-country"))

        auth.newIntent(Intent().setData(SignInServiceStandIn.authorize(authorizeUrl, "driver@example.com", "wrong"))).resume()
        waitUntil { activity.findViewById<View>(IdRes.nav_host_fragment).isEnabled }
        assertFalse(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
