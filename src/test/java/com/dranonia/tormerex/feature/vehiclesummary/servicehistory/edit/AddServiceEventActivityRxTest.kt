/*
 * Checks that the service event editor stays open after Robolectric takes it through setup. It is
 * started from its own createIntent with a seeded signed-in vehicle and a History track state.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.edit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The own-record editor opens for a signed-in user's car from the intent the history screens build. */
@RunWith(RobolectricTestRunner::class)
class AddServiceEventActivityRxTest {

    @Test
    fun editorOpensForTheCar() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)

        val editor = Robolectric.buildActivity(AddServiceEventActivityRx::class.java,
            AddServiceEventActivityRx.createIntent(app, vehicle, previousTrackState = "History")).setup().get()

        // Not finishing means the editor did not close itself during creation, start or resume.
        assertFalse(editor.isFinishing)
    }
}
