/*
 * Robolectric tests that drive FindShopsActivity against the StubServerRule backend. The screen is
 * opened from an intent, zip 94016 is typed and its geocoder suggestion picked, and rows of the
 * result list are found by their text and tapped. The outcome is checked either in the finder's
 * result intent or in the backend's vehicle record. Robolectric does not launch started
 * activities, so the suggest tests take the recorded intent, build AddSuggestedShopActivity
 * themselves and, where needed, pass its result back to the finder with receiveResult.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.kotlin.ServiceShop
import com.dranonia.entities.kotlin.Vehicle
import com.dranonia.entities.autovalue.Vehicle as AVVehicle
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.StubServerRule
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.common.view.custom.StateInputLayout
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.addshop.AddSuggestedShopActivity
import com.dranonia.tormerex.feature.vehiclesummary.serviceshops.views.SearchCompoundView
import com.dranonia.tormerex.ZipGeocoder
import com.google.android.gms.common.GoogleApiAvailability
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

/** Find a shop as the record editor starts it (FindShopsActivity.createIntent): a device with Play services, whose geocoder knows zip 94016. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ZipGeocoder::class, FindShopsActivityTest.PlayServices::class])
class FindShopsActivityTest {
    /**
     * Stub backend for the activities' network calls; the invite test also calls it directly to
     * create a vehicle and read it back.
     */
    @get:Rule val stub = StubServerRule()


    /**
     * Shadow that answers the Play services check with 0, which is ConnectionResult.SUCCESS, so
     * the finder behaves as on a device that has Play services.
     */
    @Implements(GoogleApiAvailability::class)
    class PlayServices {
        @Implementation
        protected fun isGooglePlayServicesAvailable(context: Context): Int = 0
    }

    /**
     * Thirty rounds of a 100 ms sleep followed by draining the main looper, about three seconds in
     * all, so work running off the main thread can post its results. It always waits the full
     * time, even if the work finishes early.
     */
    private fun settle() = repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

    /** The view showing [text], once the list has bound it (each row is scrolled to in turn); fails if none does. */
    private fun RecyclerView.row(text: String): View {
        // Stays null until some position's row shows the text; the block below returns whether it
        // was found, which is the condition handed to idleUntil.
        var found: View? = null
        idleUntil {
            // The !! throws if the list has no adapter yet.
            for (position in 0 until adapter!!.itemCount) {
                scrollToPosition(position)
                // A fixed 1080 by 3000 pixel measure and layout pass after each scroll, so the
                // scrolled-to rows are bound and attached before their text is searched.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 3000)
                // When findText returns null, continue skips the assignment and moves to the next
                // position; the first match ends the loop.
                found = findText(text) ?: continue
                break
            }
            found != null
        }
        // Throws IllegalStateException with the missing text if no row ever matched.
        return checkNotNull(found) { "no row shows $text" }
    }

    /** Taps the row holding this view. */
    private fun View.tap() = generateSequence(this) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()

    /** Opens the screen the record editor starts (or [intent]) and picks the zip's suggestion; returns it and its result list. */
    private fun findShopsNear94016(intent: Intent? = null): Pair<FindShopsActivity, RecyclerView> {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        // Unless the caller passes an intent, the finder is opened the way the record editor opens
        // it, for the seeded signed-in vehicle and that page's source label; setup runs the
        // activity through create, start and resume.
        val find = Robolectric.buildActivity(FindShopsActivity::class.java,
            intent ?: FindShopsActivity.createIntent(app, Vehicle.fromAutoValue(seedSignedInVehicle(app)), "Add Service Record Page"))
            .setup().get()
        // The startup work must settle before the zip is typed, or the search may run against a
        // screen that is not ready.
        settle()
        return find to find.searchZip("94016")
    }

    /** A zip search lists the shops near it, and the tapped one goes back to the caller. */
    @Test
    fun pickedShopIsReturned() {
        val (find, list) = findShopsNear94016()

        // In the stub's data, the shop shown as Main Street Auto has the comp code SHOP001, which
        // the next assertion expects.
        list.row("Main Street Auto").tap()

        assertEquals(Activity.RESULT_OK, shadowOf(find).resultCode)
        assertEquals("SHOP001", shadowOf(find).resultIntent.getParcelableExtra<ServiceShop>(FindShopsActivity.RESULT_SHOP)!!.compCode)
    }

    /** "find more" opens the suggest form; a shop without a name is refused; a named one goes back through the finder. */
    @Test
    fun suggestedShopNeedsANameAndIsReturned() {
        val (find, list) = findShopsNear94016()
        list.row(find.getString(R.string.find_more_shop_title)).tap()
        // Takes the intent the finder started when the "find more" row was tapped.
        val addIntent = shadowOf(find).nextStartedActivity
        assertEquals(AddSuggestedShopActivity::class.java.name, addIntent.component?.className)
        val add = Robolectric.buildActivity(AddSuggestedShopActivity::class.java, addIntent).setup().get()
        val name = add.findViewById<EditText>(R.id.shopNameEditText)
        add.findViewById<EditText>(R.id.shopCity).setText("Springfield")
        add.findViewById<StateInputLayout>(R.id.stateInputLayout).setSelectedState("CA")

        // The name is still empty here, so the click must keep the form open and put the
        // missing-name message on the name field.
        add.findViewById<View>(R.id.btnInviteShop).performClick()
        assertFalse(add.isFinishing)
        assertEquals(add.getString(R.string.msg_shop_missing_name), name.error?.toString())

        name.setText("Corner Garage")
        add.findViewById<View>(R.id.btnInviteShop).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        // Passes the form's result back to the finder, which is expected to forward the suggested
        // shop as its own result.
        shadowOf(find).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(add).resultIntent)
        assertEquals("Corner Garage", shadowOf(find).resultIntent.getParcelableExtra<ServiceShop>(FindShopsActivity.RESULT_SHOP)!!.companyName)
    }

    /** From an invite (as service history starts it): the suggested shop reaches the backend with its city, state and address. */
    @Test
    fun invitedSuggestedShopReachesTheBackend() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app)
        // The vehicle is created on the stub and then inserted locally under the same id, so the
        // phone and the backend refer to one vehicle.
        val id = JSONObject(stub.call("POST", "vehicle", """{"vin":"1HGCM82633A004352"}""")).getLong("id")
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, AVVehicle.createEmpty(id).toContentValues())
        val (find, list) = findShopsNear94016(FindShopsActivity.createInviteIntent(app, Vehicle.fromAutoValue(AVVehicle.createEmpty(id)), source = "Service History Main"))
        list.row(find.getString(R.string.find_more_shop_title)).tap()
        val add = Robolectric.buildActivity(AddSuggestedShopActivity::class.java, shadowOf(find).nextStartedActivity).setup().get()
        add.findViewById<EditText>(R.id.shopNameEditText).setText("Corner Garage")
        add.findViewById<EditText>(R.id.autoCompleteAddress).setText("5 Elm St")
        add.findViewById<EditText>(R.id.shopCity).setText("Springfield")
        add.findViewById<StateInputLayout>(R.id.stateInputLayout).setSelectedState("CA")
        add.findViewById<View>(R.id.btnInviteShop).performClick()
        var shop: JSONObject? = null
        // optJSONArray and optJSONObject return null while suggestedShops is missing or empty, so
        // the loop keeps polling until the first suggested shop appears.
        idleUntil { shop = JSONObject(stub.call("GET", "vehicle/$id")).getJSONObject("shops").optJSONArray("suggestedShops")?.optJSONObject(0); shop != null }
        // Compares the three fields in this order against the values typed into the form.
        assertEquals(listOf("Springfield", "CA", "5 Elm St"), listOf("city", "state", "address").map { shop!!.getString(it) })
    }
}

/** Types [zip] into the finder's location field and picks its suggestion; returns the result list. */
fun FindShopsActivity.searchZip(zip: String): RecyclerView {
    // The location field inside the finder's search bar.
    val city = findViewById<SearchCompoundView>(R.id.searchBarsLayout).binding.searchLocationText
    city.setText(zip)
    // Waits until the field's adapter holds at least one suggestion; with ZipGeocoder as a shadow,
    // that suggestion comes from the zip.
    idleUntil { city.adapter.count > 0 }
    // Calls the listener directly with no parent or view, choosing position 0, the first
    // suggestion.
    city.onItemClickListener.onItemClick(null, null, 0, 0)
    return findViewById(R.id.recyclerView)
}
