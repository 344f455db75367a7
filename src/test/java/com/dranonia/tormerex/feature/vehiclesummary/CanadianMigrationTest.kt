package com.dranonia.tormerex.feature.vehiclesummary

import com.dranonia.standin.SignInServiceStandIn
import com.dranonia.tormerex.HostedLogin
import com.dranonia.tormerex.StubServerRule
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.tormerex.OnlineDevice
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.dialog.CanadianMigrationDialog
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.util.region.Region
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** A migrated Canadian account that has not agreed yet is asked on the car's summary; Continue records the agreement on the backend and keeps the user signed in. */
@RunWith(RobolectricTestRunner::class)
class CanadianMigrationTest {
    @get:Rule val stub = StubServerRule()
    // Continue renews the sign-in (resetToDefaults): the sign-in service stand-in answers it
    @get:Rule val hostedLogin = HostedLogin()

    @Test
    fun continueRecordsTheAgreementOnTheBackend() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        OnlineDevice.letWorkRun(app)
        fun account() = JSONObject(stub.call("GET", "account"))
        SignInServiceStandIn.signedInEarlier("driver@example.com", "auth0|1001", "refresh-auth0|1001")
        val manager = SignedIn.seed(app, region = Region.CA, accountId = account().getLong("id"))
        // after the sign-in's sync, which takes the account as the stub serves it (not Canadian)
        manager.dranoniaAccount.run { isCanadian = true; agreed = false }
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(7L).toContentValues().apply {
            put("make", "Honda"); put("model", "Civic"); put("year", "2018")
        })

        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, VehicleSummaryActivity.createIntent(app, Vehicle.createEmpty(7L))).setup().get()
        repeat(5) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
        val ask = summary.supportFragmentManager.fragments.filterIsInstance<CanadianMigrationDialog>().single()
        ask.requireView().findViewById<View>(R.id.fcmBtnContinue).performClick()

        assertTrue(idleUntil { account().getBoolean("agree") })
        // sent after the renewal had stored its credentials, not while: the user is still signed in
        assertTrue(manager.isUserLoggedIn())
    }
}
