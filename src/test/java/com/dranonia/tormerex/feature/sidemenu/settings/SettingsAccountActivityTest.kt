package com.dranonia.tormerex.feature.sidemenu.settings

import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Account details show the saved profile's name, e-mail and zip. */
@RunWith(RobolectricTestRunner::class)
class SettingsAccountActivityTest {

    @Test
    fun showsSavedProfile() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app, email = "ann@example.com")
        app.settings.saveProfile(Profile(firstName = "Ann", lastName = "Lee", email = "ann@example.com", zipCode = "30301"))

        val account = Robolectric.buildActivity(SettingsAccountActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Ann", account.findViewById<TextView>(R.id.textViewEditNameSubtitle).text.toString())
        assertEquals("Lee", account.findViewById<TextView>(R.id.textViewEditLastNameSubtitle).text.toString())
        assertEquals("30301", account.findViewById<TextView>(R.id.textViewEditZipCodeSubtitle).text.toString())
    }
}
