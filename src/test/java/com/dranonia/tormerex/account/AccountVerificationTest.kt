package com.dranonia.tormerex.account

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.CarCareNetwork.managers.Auth0Authenticator
import com.dranonia.CarCareNetwork.managers.LoginResult
import com.dranonia.standin.SignInServiceStandIn
import com.dranonia.tormerex.HostedLogin
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** "Verify account" on the garage banner re-checks with the sign-in service and takes its answer. */
@RunWith(RobolectricTestRunner::class)
class AccountVerificationTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val hostedLogin = HostedLogin()

    @Test
    fun verifyAccountLiftsTheBannerOnlyOnceTheServiceSaysVerified() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")
        val ann = SignInServiceStandIn.Account("ann@example.com", "Secret123", "US", sub = "auth0|1001").apply { firstLogin = false }
        SignInServiceStandIn.accounts[ann.email] = ann
        val garage = hostedLogin.signIn(ann.email, ann.password)
        val banner = garage.findViewById<View>(R.id.unverifiedAccGarageBanner)
        val message = banner.findViewById<TextView>(R.id.message)
        assertTrue(idleUntil { banner.isShown && message.text.contains(garage.getString(R.string.verify_account)) })
        val seen = mutableListOf<Boolean>()
        // On the Unconfined dispatcher the collector starts at once in the calling thread, so
        // emissions are recorded without the main looper having to run.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { app.dranoniaAccountManager.dranoniaAccount.loggedInFlow.collect { seen += it } }
        // The cast fails the test if the stored credentials cannot be read.
        fun refreshToken() = (runBlocking { Auth0Authenticator(app).getCredentialsSuspending() } as LoginResult.Success).refreshToken
        fun verifyAccount() {
            val before = refreshToken()
            (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java).single().onClick(message)
            // Waiting for a new refresh token orders the assertions after the service has answered
            // and new credentials are stored.
            assertTrue("re-checked", idleUntil { refreshToken() != before })
        }

        verifyAccount()
        // Only a single false was seen, so the unverified answer did not change the logged-in
        // state.
        assertEquals(listOf(false), seen)
        assertTrue(banner.isShown)

        ann.emailVerified = true
        verifyAccount()
        assertTrue(idleUntil { !banner.isShown })
        // Cancelling stops the collector so it does not outlive the test.
        watch.cancel()
    }
}
