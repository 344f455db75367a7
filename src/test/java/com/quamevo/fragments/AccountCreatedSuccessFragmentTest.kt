/*
 * Runs the real main activity under Robolectric. It registers the content provider, starts the
 * activity from its intent factory and sends the nav host straight to the account-created
 * destination. It then presses back and checks the result code.
 */
package com.quamevo.fragments

import android.app.Activity
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.quamevo.IdRes
import com.quamevo.activities.QuameVoMainActivity
import com.quamevo.utils.QuameVoContentProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After a first sign-in the start screen moves to "account created"; leaving it closes sign-in with RESULT_OK. */
@RunWith(RobolectricTestRunner::class)
class AccountCreatedSuccessFragmentTest {

    @Test
    fun accountCreatedClosesSignInWithSuccess() {
        Robolectric.setupContentProvider(QuameVoContentProvider::class.java, "com.dranonia.tormerex.QuameVoContentProvider")
        val activity = Robolectric.buildActivity(QuameVoMainActivity::class.java, QuameVoMainActivity.createIntent()).setup().get()
        val navHost = activity.supportFragmentManager.findFragmentById(IdRes.nav_host_fragment) as NavHostFragment
        navHost.navController.navigate(IdRes.accountCreatedSuccessActionFromStartup)
        // Navigation commits the fragment through the main looper, so the looper is idled before
        // the primary navigation fragment is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navHost.childFragmentManager.primaryNavigationFragment is AccountCreatedSuccessFragment)

        // Dispatched like a real back press, so any registered back callback handles it before the
        // activity's default.
        activity.onBackPressedDispatcher.onBackPressed()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
