package com.dranonia.tormerex

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import com.auth0.android.provider.AuthenticationActivity
import com.dranonia.CarCareNetwork.managers.AuthManager
import com.dranonia.standin.SignInServiceStandIn
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.login.LoginActivity
import com.quamevo.IdRes
import com.quamevo.activities.QuameVoMainActivity
import com.quamevo.utils.QuameVoContentProvider
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A sign-in through the app's own screens, as a user does it from the launcher: garage -> LoginActivity -> sign-in host
 * (QuameVoMainActivity) -> "Log in" -> the hosted login page of the Auth0 stand-in (SignInServiceStandIn), in a browser
 * -> back to the garage. As a rule (`@get:Rule val hostedLogin = HostedLogin()`): the test makes the stand-in's accounts.
 */
class HostedLogin : ExternalResource() {

    /** The app's Auth0 client talks to a fresh stand-in, and the device has a plain browser (no Custom Tabs). */
    override fun before() {
        Robolectric.setupContentProvider(QuameVoContentProvider::class.java, "com.dranonia.tormerex.QuameVoContentProvider")
        SignInServiceStandIn.reset()
        AuthManager.networkingClient = SignInServiceStandIn
        val app = RuntimeEnvironment.getApplication()
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com")), browser)
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    }

    override fun after() {
        AuthManager.networkingClient = null
    }

    /** From the launcher, types [passwords] in turn on the hosted page for [email]; the garage once sign-in has closed. */
    fun signIn(email: String, vararg passwords: String): MainActivity {
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val toLogin = shadowOf(garage).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin.intent).setup().get()
        val toHost = shadowOf(login).nextStartedActivityForResult
        val host = Robolectric.buildActivity(QuameVoMainActivity::class.java, toHost.intent).setup().get()
        for (password in passwords) {
            host.findViewById<View>(IdRes.loginBtn).performClick()
            val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, shadowOf(host).nextStartedActivity).setup()
            var page: Uri? = null
            idleUntil { shadowOf(auth.get()).nextStartedActivity?.data?.also { page = it } != null }
            auth.newIntent(Intent().setData(SignInServiceStandIn.authorize(page!!, email, password))).resume()
            idleUntil { host.findViewById<View>(IdRes.nav_host_fragment).isEnabled || shadowOf(host).resultCode == Activity.RESULT_OK }
        }
        assertTrue("signed in on the hosted page", idleUntil { shadowOf(host).resultCode == Activity.RESULT_OK })
        shadowOf(login).receiveResult(toHost.intent, Activity.RESULT_OK, shadowOf(host).resultIntent)
        assertTrue("sign-in screen closed", idleUntil { login.isFinishing })
        shadowOf(garage).receiveResult(toLogin.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        return garage
    }
}
