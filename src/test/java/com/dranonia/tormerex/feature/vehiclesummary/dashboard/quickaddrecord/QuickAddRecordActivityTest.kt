/*
 * Robolectric tests of the quick-add record screen, opened for an oil dashboard event and an empty
 * vehicle 8. Each test first inserts vehicle 8 through the vehicle content provider and builds the
 * same OIL event. It then launches the activity with `setup()`, which runs it through create,
 * start and resume. After each click it idles the main looper so that posted work runs before the
 * assertions read the views.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.quickaddrecord

import android.app.Application
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.database.util.VehicleContentProvider
import com.dranonia.entities.autovalue.DashboardEvent
import com.dranonia.entities.autovalue.Vehicle
import com.dranonia.entities.common.type.DashboardEventType
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout
import com.dranonia.tormerex.feature.common.view.dialog.DatePickerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/** Quick-add from an oil event card: an empty form saves nothing, "forgot" saves and closes the screen. */
@RunWith(RobolectricTestRunner::class)
class QuickAddRecordActivityTest {

    @Test
    fun emptyFormStaysForgotClosesScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(8L).toContentValues())
        val oil = DashboardEvent.create(
            "Oil change", "", 80, "DUE_SOON", "", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, 8L, emptyList(), 0L, Date()
        )
        val screen = Robolectric.buildActivity(
            QuickAddRecordActivity::class.java, QuickAddRecordActivity.createIntent(app, Vehicle.createEmpty(8L), oil)
        ).setup().get()

        // Continue is pressed with every field left blank. `idleFor` also runs work posted with a
        // delay of up to 2 s, so a delayed close would still show up here as `isFinishing`.
        screen.findViewById<android.view.View>(R.id.continueBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(screen.isFinishing)

        // The "forgot last change" button needs no input; after the same 2 s of idling the
        // activity must be finishing.
        screen.findViewById<android.view.View>(R.id.forgotLastChangeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(screen.isFinishing)
    }

    /** The month/year picker of a past year lists the twelve months only, not a thirteenth blank one. */
    @Test
    fun pastYearPickerListsTwelveMonths() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(8L).toContentValues())
        val oil = DashboardEvent.create(
            "Oil change", "", 80, "DUE_SOON", "", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, 8L, emptyList(), 0L, Date()
        )
        val screen = Robolectric.buildActivity(
            QuickAddRecordActivity::class.java, QuickAddRecordActivity.createIntent(app, Vehicle.createEmpty(8L), oil)
        ).setup().get()
        // The test builds a date two years before the fragment's own current year. `clear()`
        // zeroes every Calendar field first, so only year, month and day are set. For example, if
        // `currentYear` is 2025, the result is local midnight on 1 June 2023.
        val year = DateDialogFragment.currentYear
        val june = java.util.Calendar.getInstance().apply { clear(); set(year - 2, java.util.Calendar.JUNE, 1) }.timeInMillis

        val picker = DateDialogFragment.newInstance(june, DateDialogFragment.PickerType.MONTH_YEAR, year - 5)
        picker.addTo(screen)
        // The dialog is created only when the looper runs the fragment transaction, so
        // `picker.dialog` is null until this idle.
        shadowOf(Looper.getMainLooper()).idle()

        val months = picker.dialog!!.findViewById<android.widget.NumberPicker>(R.id.month_picker)
        // A NumberPicker's values run from `minValue` to `maxValue`. A maximum of 11, together
        // with exactly 12 displayed labels, leaves no room for an extra entry.
        assertEquals(11, months.maxValue)
        assertEquals(12, months.displayedValues.size)
    }

    /** Of the screen's two date fields, only the one whose picker was used takes the picked date. */
    @Test
    fun pickedDateFillsOnlyTheFieldThatOpenedThePicker() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.contentResolver.insert(VehicleContentProvider.vehicleUri, Vehicle.createEmpty(8L).toContentValues())
        val oil = DashboardEvent.create(
            "Oil change", "", 80, "DUE_SOON", "", 0, DashboardEventType.OIL, "", 5000, 6, "", "",
            Date(), 30000, null, true, true, 8L, emptyList(), 0L, Date()
        )
        val screen = Robolectric.buildActivity(
            QuickAddRecordActivity::class.java, QuickAddRecordActivity.createIntent(app, Vehicle.createEmpty(8L), oil)
        ).setup().get()
        // The screen has two date fields: this month/year one and `exactDayInputLayout`.
        val month = screen.findViewById<DateInputLayout>(R.id.approxDateInputLayout)

        // Tapping the field's edit text shows a `DatePickerFragment`. `single()` fails the test if
        // none, or more than one, is attached.
        month.dateEditText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<DatePickerFragment>().single()
        (picker.dialog as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The looper is idled after the positive button so the picked date reaches the field
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(month.dateString.isNotEmpty())
        // The exact-day field must still be the empty string, which shows the picked date went
        // only to the field that opened the picker.
        assertEquals("", screen.findViewById<DateInputLayout>(R.id.exactDayInputLayout).dateString)
    }
}
