/*
 * Drives onboarding and the add-car finish through real activities, each one built by Robolectric
 * from the intent the previous screen started. The stub backend answers the requests, and a
 * geocoder shadow checks zips. Compose screens are searched through their semantics: composeRoots
 * finds every Compose root under the decor view, nodes flattens their unmerged trees, and tap
 * climbs from a text to its clickable ancestor. waitUntil moves the main looper's clock on in
 * small steps between checks, so both timed and background work get a chance to finish. Every
 * activity opened is remembered and shut down after each test.
 */
package com.dranonia.tormerex.feature.onboarding

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.addcar.AddACarActivity
import com.dranonia.tormerex.feature.vehiclesummary.VehicleSummaryActivity
import com.dranonia.tormerex.login.LoginActivity
import com.dranonia.tormerex.ZipGeocoder
import com.quamevo.utils.QuameVoContentProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** First-run onboarding and the add-car finish (zip, odometer, miles), against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ZipGeocoder::class])
class OnboardingTest {
    /**
     * Its server stores the vehicles that the tests create and later read back through stub.call.
     */
    @get:Rule val stub = StubServerRule()


    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
    /**
     * Filled by open, so stop can take every activity the test opened through pause, stop and
     * destroy.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // The sign-in library's provider is set up before each test, ahead of any activity that
        // might query it.
        Robolectric.setupContentProvider(QuameVoContentProvider::class.java, "com.dranonia.tormerex.QuameVoContentProvider")
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * Tries 200 rounds: each moves the main looper's clock on by 50 ms and runs what is due,
     * checks the condition, then sleeps 20 ms for background threads; that is 10 s of looper time
     * and at least 4 s of real time before the final check fails with "timed out".
     */
    private fun waitUntil(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", condition())
    }

    /**
     * The controller is recorded before setup, so the activity is still shut down after the test
     * if setup throws.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    /**
     * A view that is itself a Compose root is not searched further; other view groups are searched
     * child by child, so roots nested anywhere, such as inside fragments, are found.
     */
    private fun View.composeRoots(): List<ViewRootForTest> = when (this) {
        is ViewRootForTest -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).composeRoots() }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    /**
     * Unmerged trees keep each text on its own node, so the node that shows a text and its
     * clickable parent can be told apart.
     */
    private fun Activity.nodes() = window.decorView.composeRoots().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

    /**
     * Matches whole texts exactly, not substrings; the first match in tree order wins.
     */
    private fun Activity.nodeWithText(text: String) =
        nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** Taps the clickable that holds [text], once it shows and is enabled. */
    private fun Activity.tap(text: String) {
        fun target(): SemanticsNode? {
            var node = nodeWithText(text) ?: return null
            // Climbs parents until a node has a click action; a text with no clickable ancestor,
            // or a clickable that is disabled, gives null and keeps the wait going.
            while (SemanticsActions.OnClick !in node.config) node = node.parent ?: return null
            return node.takeIf { SemanticsProperties.Disabled !in it.config }
        }
        var found: SemanticsNode? = null
        waitUntil { found = target(); found != null }
        // The click action is invoked directly, with no touch input.
        found!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The first sign-in opens the welcome screen; get started closes it and opens add-a-car. */
    @Test
    fun firstSignInWelcomesThenAddsACar() {
        // A vehicle is created on the stub backend before anyone signs in.
        stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")
        val garage = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        // The garage opened without a session starts the login screen; that intent is kept so the
        // login result can be delivered back against it.
        val toLogin = shadowOf(garage).nextStartedActivity
        val login = open(LoginActivity::class.java, toLogin)
        // the hosted sign-in page signs the new user in
        SignedIn.signInToAuth0(app, email = "ann@example.com", firstLogin = true)
        // Feeds an OK result to whatever login started, as the sign-in page would; login then
        // finishes with a result of its own.
        shadowOf(login).receiveResult(shadowOf(login).nextStartedActivity, Activity.RESULT_OK, Intent())
        waitUntil { login.isFinishing }
        // Hands login's actual result code and intent to the garage for the original request,
        // since Robolectric does not pass results between activities on its own.
        shadowOf(garage).receiveResult(toLogin, shadowOf(login).resultCode, shadowOf(login).resultIntent)

        // Waits until the next activity the garage starts is the onboarding screen, then opens it
        // from that same intent.
        waitUntil { shadowOf(garage).peekNextStartedActivity()?.component?.className == OnboardingActivity::class.java.name }
        val welcome = open(OnboardingActivity::class.java, shadowOf(garage).nextStartedActivity)
        welcome.tap(welcome.getString(R.string.onboarding_welcome_get_started))

        waitUntil { welcome.isFinishing }
        assertEquals(AddACarActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component?.className)
        // Get started must also record the add-a-car version in settings, not only open add-a-car.
        assertTrue(app.settings.isAddACarVersionEstablished())
    }

    /** A signed-in user adds a car by VIN from the garage and types [zip] on the zip step. */
    private fun addCarWithZipTyped(zip: String): AddACarActivity {
        // Seeded as signed in, so the first activity the garage starts is taken as add-a-car and
        // opened from the garage's intent.
        SignedIn.seed(app)
        val garage = open(MainActivity::class.java, Intent(app, MainActivity::class.java))
        waitUntil { shadowOf(garage).peekNextStartedActivity() != null }
        val addCar = open(AddACarActivity::class.java, shadowOf(garage).nextStartedActivity)
        addCar.findViewById<EditText>(R.id.vinInputText)!!.setText("1HGCM82633A004352")
        addCar.findViewById<View>(R.id.searchByVinBtn)!!.performClick()
        // Confirms the found car, closes the following dialog with OK, then waits for the zip
        // step's label before typing.
        addCar.tap(addCar.getString(R.string.onboarding_welcome_yes_this_is_my_car))
        addCar.tap(addCar.getString(R.string.btn_ok))
        waitUntil { addCar.nodeWithText(addCar.getString(R.string.label_zip_postal_code)) != null }
        // The zip field is the first node that accepts text and is filled through its SetText
        // action; idling lets the screen take in the new value.
        addCar.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(zip))
        shadowOf(Looper.getMainLooper()).idle()
        return addCar
    }

    /** A car added from the garage gets its zip (checked by the geocoder), odometer and miles confirmed, then the dashboard. */
    @Test
    fun addedCarConfirmsZipOdometerAndMilesThenOpensTheDashboard() {
        val addCar = addCarWithZipTyped("94016")
        // Invoking the field's IME action is how the typed zip is submitted; the next tap then
        // answers yes.
        addCar.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        addCar.tap(addCar.getString(R.string.btn_yes))
        // The question is built from its format string with the miles label in lower case, as the
        // screen builds it, so the exact match in nodeWithText can find it.
        waitUntil { addCar.nodeWithText(addCar.getString(R.string.onboarding_miles_does_this_estimate, addCar.getString(R.string.label_miles).lowercase())) != null }
        // Answering no is expected to bring up an empty mileage field, which is found by its empty
        // editable text.
        addCar.tap(addCar.getString(R.string.btn_no))
        waitUntil { addCar.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "" } }
        addCar.nodes().first { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15000"))
        addCar.tap(addCar.getString(R.string.label_continue))
        addCar.tap(addCar.getString(R.string.go_to_dashboard))

        waitUntil { addCar.isFinishing }
        assertEquals(VehicleSummaryActivity::class.java.name, shadowOf(addCar).nextStartedActivity.component?.className)
        // Read back from the stub backend: the first vehicle must carry the typed zip as its
        // postal code and the typed 15000 as miles per year.
        val car = JSONObject(stub.call("GET", "vehicles")).getJSONArray("vehicles").getJSONObject(0)
        assertEquals("94016", car.getJSONObject("ownership").getString("postalCode"))
        assertEquals(15000, car.getJSONObject("odometer").getJSONObject("average").getJSONObject("perYear").getInt("mi"))
    }

    /** The device geocoder: it answers from its own thread a second later, as the platform's may. */
    @Implements(Geocoder::class)
    class SlowGeocoder {
        @Implementation
        protected fun getFromLocationName(locationName: String, maxResults: Int, listener: Geocoder.GeocodeListener) {
            // Answers on a new thread after a 1 s sleep with one address whose postal code is the
            // searched text, so any typed zip is found.
            Thread { Thread.sleep(1000); listener.onGeocode(mutableListOf(Address(Locale.US).apply { postalCode = locationName })) }.start()
        }
    }

    /** Going on with a typed zip keeps the screen answering while the geocoder checks it; the zip is saved once found. */
    @Test
    @Config(shadows = [SlowGeocoder::class])
    fun zipCheckDoesNotHoldTheScreen() {
        val addCar = addCarWithZipTyped("94016")

        // Times only the IME action call: it must return in under 0.5 s (500,000,000 ns) although
        // the geocoder takes 1 s, so the lookup cannot run on the calling thread.
        val start = System.nanoTime()
        addCar.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        assertTrue(System.nanoTime() - start < 500_000_000)
        // The saved zip is then awaited through the backend; optString gives an empty string while
        // the postal code is missing.
        waitUntil { JSONObject(stub.call("GET", "vehicles")).getJSONArray("vehicles").getJSONObject(0).getJSONObject("ownership").optString("postalCode") == "94016" }
    }

    /** The device geocoder naming the place at a location (94016, CA): it takes a second, as over the network. */
    @Implements(Geocoder::class)
    class SlowReverseGeocoder {
        /**
         * Both overloads answer with the same single place.
         */
        private fun place() = mutableListOf(Address(Locale.US).apply { postalCode = "94016"; adminArea = "CA" })

        /**
         * The blocking overload sleeps on whichever thread calls it, so a call from the main
         * thread would show up in the timing check; the listener overload answers from a new
         * thread.
         */
        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
            Thread.sleep(1000)
            return place()
        }

        @Implementation
        protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int, listener: Geocoder.GeocodeListener) {
            Thread { Thread.sleep(1000); listener.onGeocode(place()) }.start()
        }
    }

    /** Using the device's location on the zip step keeps the screen answering while the place is named; its zip is then offered. */
    @Test
    @Config(shadows = [SlowReverseGeocoder::class])
    fun locationZipDoesNotHoldTheScreen() {
        // Location permissions are granted and a fresh last known GPS location is set, so a
        // location is at hand when the screen asks the location manager for one.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 37.7749; longitude = -122.4194; accuracy = 10f; time = System.currentTimeMillis() })
        // An empty zip leaves the field blank, so any zip shown afterwards can only come from the
        // location.
        val addCar = addCarWithZipTyped("")

        val start = System.nanoTime()
        // The location button is found by a content description that contains the use-my-location
        // label.
        addCar.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(addCar.getString(R.string.label_use_my_location)) == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // Measured across the click and a full drain of the main looper; if naming the place ran
        // on the main thread, the 1 s sleep would push this past 0.5 s.
        assertTrue(System.nanoTime() - start < 500_000_000)
        // The zip that the shadow names is then expected to appear as a text on the screen.
        waitUntil { addCar.nodeWithText("94016") != null }
    }
}
