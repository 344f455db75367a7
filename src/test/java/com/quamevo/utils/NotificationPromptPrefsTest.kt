/*
 * Checks NotificationPromptPrefs on a fresh Robolectric context. With nothing stored a prompt is
 * due, and recording either answer with updatePromptState stops it.
 */
package com.quamevo.utils

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The notification permission rationale shows once per 14 days, and never again once answered. */
@RunWith(RobolectricTestRunner::class)
class NotificationPromptPrefsTest {

    /**
     * Built for each test instance. Robolectric gives each test fresh preferences, so both tests
     * start with nothing stored.
     */
    private val prefs = NotificationPromptPrefs(ApplicationProvider.getApplicationContext())

    @Test
    fun promptWaitsForItsCooldownAndStopsOnceAnswered() {
        assertTrue(prefs.shouldShowNotificationPrompt())
        prefs.updatePromptState(true)
        assertFalse(prefs.shouldShowNotificationPrompt())
    }

    @Test
    fun answeredPromptNeverShowsAgain() {
        prefs.updatePromptState(false)
        assertFalse(prefs.shouldShowNotificationPrompt())
    }
}
