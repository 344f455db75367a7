package com.dranonia.tormerex.feature.common.view.base

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dranonia.CarCareNetwork.api.Profile
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.sidemenu.settings.SettingsAccountActivity
import com.dranonia.tormerex.feature.vehiclesummary.findText
import com.dranonia.tormerex.feature.vehiclesummary.glovebox.idleUntil
import com.dranonia.tormerex.network.error.ClientException
import com.dranonia.tormerex.network.job.util.JobErrorEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A job's error shows on the user screen. (Its own class: the snackbar manager is one per JVM.) */
@RunWith(RobolectricTestRunner::class)
class JobErrorTest {

    /** A job sends its error from its own thread; the screen shows the error's message, read on the main thread. */
    @Test
    fun jobErrorShowsItsMessage() {
        val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()
        SignedIn.seed(app)
        app.settings.saveProfile(Profile(firstName = "Ann", email = "driver@example.com"))
        val account = Robolectric.buildActivity(SettingsAccountActivity::class.java).setup().get()
        val readOn = mutableListOf<Thread>()
        val error = object : ClientException("Card declined") {
            override fun getClientMessage(): String? = super.getClientMessage().also { readOn += Thread.currentThread() }
        }

        thread { runBlocking { EventEmitter.emit(JobErrorEvent(error)) } }

        assertTrue(idleUntil { account.window.decorView.findText("Card declined") != null })
        assertEquals(setOf(Looper.getMainLooper().thread), readOn.toSet())
    }
}
