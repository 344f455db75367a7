/*
 * Exercises the settings screen's debug menu under Robolectric for a seeded signed-in user. Each
 * test opens the screen with debug options on, clicks one menu item, and fills and confirms the
 * dialog it shows. It then reads the result back from app settings, the account, the clipboard, an
 * experiment object or the content provider. openScreen must run before any menu click, because
 * seeding and enabling happen there and the activity is built only after them. pick and ok both
 * idle the main looper so fragment transactions and click handlers finish before the next step
 * reads their effects.
 */
package com.dranonia.tormerex.feature.qa

import android.app.Dialog
import android.content.ClipboardManager
import android.content.DialogInterface
import android.widget.EditText
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.account.FraudStatus
import com.dranonia.tormerex.optimizely.variations.GeneralVariationTypes
import com.dranonia.tormerex.optimizely.variations.OilChangeLayoutVariationTypes
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsActivity
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.view.ServiceRecordDetailsActivity
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.VehicleRecord
import android.content.ContentUris
import android.content.ContentValues
import com.dranonia.tormerex.util.ServerVariant
import com.deque.mobile.devtools.AxeDevTools
import com.dranonia.util.region.Region
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The debug menu (on after the About screen's taps) of a signed-in user's screen. */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {
    /**
     * The shared application object, used both to seed state and to read settings and the account
     * for assertions.
     */
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    /**
     * Seeding and enabling debug options come before the build, so the activity is created with
     * both already in place; setup() takes it through create, start and resume so menu items can
     * be clicked at once.
     */
    private fun openScreen(): SettingsActivity {
        SignedIn.seed(app)
        app.settings.enableDebugOptions()
        return Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
    }

    /**
     * Idling after the click lets the dialog fragment's transaction commit; single() fails the
     * test unless exactly one fragment of type T is attached, and the !! fails if that fragment
     * has no dialog yet.
     */
    private inline fun <reified T : DialogFragment> SettingsActivity.pick(item: Int): Dialog {
        shadowOf(this).clickMenuItem(item)
        ShadowLooper.idleMainLooper()
        return supportFragmentManager.fragments.filterIsInstance<T>().single().dialog!!
    }

    /**
     * Works for both the AndroidX and the platform AlertDialog: the as? cast tries AndroidX first,
     * and the hard cast throws ClassCastException for any other Dialog. Idling after the click
     * lets the button's handler and any work it posts run before the assertions.
     */
    private fun Dialog.ok() = ((this as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
        ?: (this as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick()
        .also { ShadowLooper.idleMainLooper() }

    /** Choosing another server saves it and signs the user out (the app then restarts). */
    @Test
    fun serverSwitchSavesVariantAndSignsOut() {
        val screen = openScreen()
        val dialog = screen.pick<ServerVariantDialog>(R.id.menu_choose_server)
        // The radio button is clicked before confirming, so the dialog reads beta as the chosen
        // server.
        dialog.findViewById<RadioButton>(R.id.radioBeta)!!.performClick()
        dialog.ok()

        assertEquals(ServerVariant.BETA, app.settings.serverVariant)
        assertFalse(app.dranoniaAccountManager.dranoniaAccount.isAuthenticated)
        // Advances the main looper clock by 2.5 s, so work posted with a delay up to that point
        // runs before the started activities are checked.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS)
        // Drains started-activity intents until the queue returns null; any() stops at the first
        // PhoenixActivity match and leaves later intents queued.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == "com.jakewharton.processphoenix.PhoenixActivity" })
    }

    /** The emulated app version is saved for the breaking-changes check. */
    @Test
    fun emulatedAppVersionIsSaved() {
        val dialog = openScreen().pick<DebugAppVersionDialog>(R.id.menu_choose_app_version)
        // The text is set directly on the input before confirming; no key events are sent.
        dialog.findViewById<EditText>(R.id.appVersionInput)!!.setText("1.0.0")
        dialog.ok()

        assertEquals("1.0.0", app.settings.checkVersionQaValue)
    }

    /** The scam status picked is stored on the account. */
    @Test
    fun scamStatusPickIsStored() {
        val dialog = openScreen().pick<ScamStatusDialog>(R.id.menu_scam_user)
        (dialog as android.app.AlertDialog).listView.performItemClick(null, FraudStatus.Scam.ordinal, 0)
        // The list click at FraudStatus.Scam.ordinal relies on the list rows following the enum's
        // declaration order.
        dialog.ok()

        assertEquals(FraudStatus.Scam, app.dranoniaAccountManager.dranoniaAccount.getFraudStatus())
    }

    /** The region item switches US to CA; the DataDome item toggles its switch. */
    @Test
    fun regionAndToggleItemsFlipTheirSettings() {
        val screen = openScreen()
        // Captured before the clicks so the toggle is checked against the starting value, whatever
        // it is.
        val dataDome = app.settings.dataDomeEnabled

        // Neither item opens a dialog here, and the assertions follow without idling, so both
        // settings are expected to change during the click itself.
        shadowOf(screen).clickMenuItem(R.id.menu_change_region)
        shadowOf(screen).clickMenuItem(R.id.menu_enable_disable_datadome)

        assertEquals(Region.CA, app.dranoniaAccountManager.dranoniaAccount.region)
        assertEquals(!dataDome, app.settings.dataDomeEnabled)
    }

    /** The deep-link generator copies the signed-in account's links to the clipboard. */
    @Test
    fun deeplinkGeneratorCopiesTheAccountsLinks() {
        // No input is filled in, so confirming copies the links for the seeded account as it
        // stands.
        openScreen().pick<DeeplinkGeneratorDialog>(R.id.menu_deeplinkGenerator).ok()

        // The !! fails the test if nothing was put on the clipboard.
        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text is passed as the failure message, so a mismatch shows what was actually
        // copied.
        assertTrue(copied, copied.contains("account=1001&"))
    }

    /** A variation picked for an experiment is forced for the user. */
    @Test
    fun experimentPickForcesTheVariation() {
        val screen = openScreen()
        shadowOf(screen).clickMenuItem(R.id.menu_cost_estimate_experiment)
        // This picker is taken from ShadowDialog.getLatestDialog rather than through pick.
        val picker = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        // Position VARIATION_2.ordinal assumes the rows are listed in enum order.
        picker.listView.performItemClick(null, GeneralVariationTypes.VARIATION_2.ordinal, 0)
        picker.ok()

        assertEquals(GeneralVariationTypes.VARIATION_2, screen.costEstimateExperiment.currentVariation())

        // Confirming another picker again without a new pick keeps its variation.
        screen.oilChangePageExperiment.overrideVariation(OilChangeLayoutVariationTypes.TREATMENT.alias)
        // The variation is overridden before the picker opens, so confirming with no row clicked
        // must leave TREATMENT in place.
        shadowOf(screen).clickMenuItem(R.id.menu_oil_change_layout_experiment)
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).ok()
        assertEquals(OilChangeLayoutVariationTypes.TREATMENT, screen.oilChangePageExperiment.currentVariation())
    }

    /** The accessibility item starts an axe scan of the screen under the tag typed in the tag dialog; again, it stops. */
    @Test
    fun accessibilityScanUsesTheTypedTag() {
        val screen = openScreen()
        val dialog = screen.pick<DequeTagDialog>(R.id.deque_change_accessibility_tag)
        // The tag must be saved before the scan toggle is clicked, since the scan reads it when it
        // starts.
        dialog.findViewById<EditText>(R.id.dequeAccessibilityTag)!!.setText("garage")
        dialog.ok()

        // The first click turns scanning on; the same item clicked again at the second click turns
        // it off and clears the tags to null.
        shadowOf(screen).clickMenuItem(R.id.deque_enable_disable_option)
        // The !! fails the test if showFAB was never set.
        assertTrue(app.settings.showFAB!!)
        assertEquals(setOf("garage"), AxeDevTools.tags)

        shadowOf(screen).clickMenuItem(R.id.deque_enable_disable_option)
        assertNull(AxeDevTools.tags)
    }

    /** Record details' debug item shows the record's eligible-for-review flag and saves the one picked. */
    @Test
    fun eligibleForReviewFlagIsSaved() {
        // openScreen is not used here, so debug options are enabled separately after the vehicle
        // and user are seeded.
        val vehicle = seedSignedInVehicle(app)
        app.settings.enableDebugOptions()
        val records = VehicleContentProvider.getRecordUri(vehicle.id())
        // Inserts one service record for the seeded vehicle with eligible_for_review = 1; parseId
        // takes the new local row id from the URI that insert returns.
        val localId = ContentUris.parseId(app.contentResolver.insert(records, ContentValues().apply {
            put("vehicle_id", vehicle.id()); put("record_id", 7); put("record_type", 0); put("date", 1_700_000_000_000); put("displayed", 1)
            put("source", "Main Street Auto"); put("eligible_for_review", 1)
        })!!)
        // The row is read back into a VehicleRecord because createIntent takes the record object;
        // moveToFirst's result is not checked.
        val record = app.contentResolver.query(VehicleContentProvider.getVehicleRecordUri(vehicle.id(), localId), null, null, null, null)!!
            .use { it.moveToFirst(); VehicleRecord.fromCursor(it) }
        val details = Robolectric.buildActivity(ServiceRecordDetailsActivity::class.java,
            ServiceRecordDetailsActivity.createIntent(app, vehicle, record)).setup().get()

        // Same steps as pick, but on the details activity instead of the settings screen.
        shadowOf(details).clickMenuItem(R.id.menu_eligible_review)
        ShadowLooper.idleMainLooper()
        val dialog = details.supportFragmentManager.fragments.filterIsInstance<DebugEligibleReviewDialog>().single().dialog!!
        // The dialog opens with the record's stored value, 1, shown as the true button.
        assertTrue(dialog.findViewById<RadioButton>(R.id.radioEligibleForReviewTrue)!!.isChecked)
        dialog.findViewById<RadioButton>(R.id.radioEligibleForReviewFalse)!!.performClick()
        dialog.ok()

        // Only the flag column is queried; 0 shows that the false pick was written to the same
        // local row.
        app.contentResolver.query(VehicleContentProvider.getVehicleRecordUri(vehicle.id(), localId), arrayOf("eligible_for_review"), null, null, null)!!
            .use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }
}
