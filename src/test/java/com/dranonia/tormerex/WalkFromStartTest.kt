package com.dranonia.tormerex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.auth0.android.provider.AuthenticationActivity
import com.dranonia.standin.SignInServiceStandIn
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.idle
import com.dranonia.tormerex.login.LoginActivity
import com.quamevo.IdRes
import com.quamevo.activities.QuameVoMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The ways in from the start, walked by touch on a phone of 360 by 740 dp: sign-in, the garage, a car's summary and its
 * tabs, the side menu, add a car. Each control touched is more than 0 px, on the screen, and reached by the touch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class WalkFromStartTest {
    @get:Rule val stub = StubServerRule()
    @get:Rule val hostedLogin = HostedLogin()

    /** A finger's tap on the middle of [view], through [activity]'s window; [reached] tells that the touch got there. */
    private fun tap(activity: Activity, view: View, reached: () -> Boolean) {
        val name = view.resources.getResourceEntryName(view.id.takeIf { it != View.NO_ID } ?: (view.parent as View).id)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val window = activity.window.decorView
        assertTrue("$name is 0 px", view.width > 0 && view.height > 0)
        assertTrue("$name is off the screen", at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= window.width && at[1] + view.height <= window.height)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            window.dispatchTouchEvent(event)
            event.recycle()
        }
        assertTrue("$name is not reached by a touch", idleUntil(reached))
    }

    private fun started(from: Activity, screen: Class<*>): Intent? =
        generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == screen.name }

    @Test
    fun signInGarageSummaryTabsSideMenuAndAddACarAreReachedByTouch() {
        stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352","subModelId":1101}""")
        stub.call("POST", "vehicle", """{"vin":"2T1BURHE0JC043821","subModelId":2201}""")
        SignInServiceStandIn.accounts["ann@example.com"] =
            SignInServiceStandIn.Account("ann@example.com", "Secret123", "US", sub = "auth0|1001").apply { firstLogin = false; emailVerified = true }

        // The launcher hands over to the sign-in host, whose "Log in" opens the hosted login page.
        val garage = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val toLogin = shadowOf(garage).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin.intent).setup().get()
        val toHost = shadowOf(login).nextStartedActivityForResult
        val host = Robolectric.buildActivity(QuameVoMainActivity::class.java, toHost.intent).setup().get()
        idle(5)
        var toAuth: Intent? = null
        tap(host, host.findViewById(IdRes.loginBtn)) { started(host, AuthenticationActivity::class.java)?.also { toAuth = it } != null }
        val auth = Robolectric.buildActivity(AuthenticationActivity::class.java, toAuth).setup()
        var page: Uri? = null
        idleUntil { shadowOf(auth.get()).nextStartedActivity?.data?.also { page = it } != null }
        auth.newIntent(Intent().setData(SignInServiceStandIn.authorize(page!!, "ann@example.com", "Secret123"))).resume()
        assertTrue(idleUntil { shadowOf(host).resultCode == Activity.RESULT_OK })
        shadowOf(login).receiveResult(toHost.intent, Activity.RESULT_OK, shadowOf(host).resultIntent)
        assertTrue(idleUntil { login.isFinishing })
        shadowOf(garage).receiveResult(toLogin.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)

        // The garage lists both cars; a touch on the first opens its summary, whose tabs each open by touch.
        val cars = garage.findViewById<RecyclerView>(R.id.vehicleListRecyclerView)
        assertTrue("both cars", idleUntil { cars.adapter?.itemCount == 2 && cars.childCount == 2 })
        var toSummary: Intent? = null
        tap(garage, cars.getChildAt(0)) { started(garage, VehicleSummaryActivity::class.java)?.also { toSummary = it } != null }
        val summary = Robolectric.buildActivity(VehicleSummaryActivity::class.java, toSummary).setup().get()
        idle(5)
        val tabs = summary.binding.bottomNavigation
        for (tab in listOf(R.id.nav_tab_history, R.id.nav_tab_schedule, R.id.nav_tab_costs, R.id.nav_tab_shops, R.id.nav_tab_dashboard)) {
            tap(summary, tabs.findViewById(tab)) { tabs.selectedItemId == tab }
        }

        // The add-car button opens the add-car screen.
        tap(garage, garage.findViewById(R.id.addACarFab)) { started(garage, AddACarActivity::class.java) != null }

        // The toolbar's menu button opens the side menu, whose Settings item opens the settings.
        val toolbar = garage.findViewById<Toolbar>(R.id.toolbar)
        val menuButton = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single()
        val drawer = garage.findViewById<DrawerLayout>(R.id.drawer_layout)
        val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // drawn frame by frame as the screen would draw it, the drawer slides open
        tap(garage, menuButton) { garage.window.decorView.draw(frame); drawer.isDrawerOpen(GravityCompat.START) }
        tap(garage, garage.findViewById(R.id.menuSettings)) { started(garage, SettingsActivity::class.java) != null }
        assertEquals(2, cars.adapter!!.itemCount)
    }
}
