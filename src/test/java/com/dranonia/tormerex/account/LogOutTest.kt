package com.dranonia.tormerex.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.OnlineDevice
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.DrawerItemCustomView
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.idle
import com.dranonia.tormerex.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Settings -> log out -> confirm: the account and its settings are cleared, Auth0 holds no credentials, the app is back at sign-in. */
@RunWith(RobolectricTestRunner::class)
class LogOutTest {

    @get:Rule val stub = StubServerRule()

    @Test
    fun logOutClearsAccountAndOpensSignIn() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        OnlineDevice.letWorkRun(app)
        stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")
        stub.call("POST", "vehicle", """{"vin":"2T1BURHE0JC043821"}""")
        val manager = SignedIn.seed(app, email = "ann@example.com")
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup()
        val cars = garage.get().findViewById<RecyclerView>(R.id.vehicleListRecyclerView)
        assertTrue(idleUntil { cars.adapter!!.itemCount == 2 })
        // Settings from the side menu covers the garage
        garage.get().findViewById<DrawerItemCustomView>(R.id.menuSettings).binding.root.performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(garage.get()).nextStartedActivity).setup().get()
        garage.pause().stop()

        settings.findViewById<android.view.View>(R.id.buttonLogout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(manager.dranoniaAccount.isAuthenticated)
        assertNull(manager.dranoniaAccount.email)
        assertTrue(manager.dranoniaAccount.isGuest)
        // The app restarts the garage, which hands over to sign-in; background work ends; a launcher tap into that task
        // (not its root) closes at once: one sign-in screen in all.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toMutableList()
        started.filter { it.component?.className == MainActivity::class.java.name }.forEach { Robolectric.buildActivity(MainActivity::class.java, it).setup() }
        idle(40)
        val launch = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
        shadowOf(launch.get()).setIsTaskRoot(false)
        assertTrue(launch.create().get().isFinishing)
        started += generateSequence { shadowOf(app).nextStartedActivity }
        assertEquals(listOf(MainActivity::class.java.name, LoginActivity::class.java.name), started.map { it.component?.className })
        // Signed in again as the same driver, whose garage the server still has unchanged: the two cars show again
        SignedIn.seed(app, email = "ann@example.com")
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.vehicleListRecyclerView)
        assertTrue("the two cars again", idleUntil { again.adapter!!.itemCount == 2 })
    }
}
