package com.dranonia.tormerex.login

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.standin.SignInServiceStandIn
import com.dranonia.tormerex.HostedLogin
import com.dranonia.tormerex.R
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the launcher, a returning driver signs in through the hosted login and lands in their own garage. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val hostedLogin = HostedLogin()

    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    @Test
    fun signInMakesTheAccountReadyWithTheDriversCarsAndLogsTheLogin() {
        stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")
        stub.call("POST", "vehicle", """{"vin":"2T1BURHE0JC043821"}""")
        SignInServiceStandIn.accounts["ann@example.com"] =
            SignInServiceStandIn.Account("ann@example.com", "Secret123", "US", sub = "auth0|1001").apply { firstLogin = false }

        val garage = hostedLogin.signIn("ann@example.com", "Secret123")

        val cars = garage.findViewById<RecyclerView>(R.id.vehicleListRecyclerView)
        // The list fills after the vehicles are fetched, so idleUntil keeps pumping until the
        // adapter holds two items.
        assertTrue("the driver's two cars", idleUntil { cars.adapter!!.itemCount == 2 })
        assertTrue(app.dranoniaAccountManager.isUserLoggedIn())
        assertEquals(JSONObject(stub.call("GET", "account")).getLong("id"), app.dranoniaAccountManager.dranoniaAccount.accountId)
        // The login log is written after sign-in, so the account is read again until the field
        // appears.
        assertTrue("login log", idleUntil { JSONObject(stub.call("GET", "account")).has("firstLoginDate") })
    }
}
