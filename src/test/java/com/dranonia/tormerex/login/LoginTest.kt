package com.dranonia.tormerex.login

import com.dranonia.tormerex.StubServerRule
import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.quamevo.utils.QuameVoContentProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** ST-5: the signed-out garage hands over to sign-in; once the hosted login returns OK the account is made ready. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule val stub = StubServerRule()

    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(QuameVoContentProvider::class.java, "com.dranonia.tormerex.QuameVoContentProvider")
    }

    /** Garage -> LoginActivity (the intent the garage builds) -> the sign-in host returns [resultCode]. */
    private fun signInReturns(resultCode: Int): LoginActivity {
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(garage).nextStartedActivity).setup().get()
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, resultCode, Intent())
        idleUntil { login.isFinishing }
        return login
    }

    @Test
    fun firstSignInCreatesAccountSyncsGarageAndLogsTheLogin() {
        stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")
        SignedIn.signInToAuth0(app, email = "ann@example.com", firstLogin = true)

        val login = signInReturns(Activity.RESULT_OK)

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(shadowOf(login).resultIntent.getBooleanExtra("show_welcome_screen", false))
        val account = JSONObject(stub.call("GET", "account"))
        val manager = app.dranoniaAccountManager
        assertTrue(manager.isUserLoggedIn())
        assertEquals(account.getLong("id"), manager.dranoniaAccount.accountId)
        fun storedCars() = app.contentResolver.query(VehicleContentProvider.vehicleUri, null, null, null, null)!!.use { it.count }
        idleUntil { storedCars() > 0 && JSONObject(stub.call("GET", "account")).has("firstLoginDate") }
        assertEquals(1, storedCars())
        assertTrue("login log", JSONObject(stub.call("GET", "account")).has("firstLoginDate"))
        stub.call("POST", "getMyProfile", """{"localization":"en_US"}""")
    }
}
