/*
 * Checks that the manufacturer link on the no-recall-data screen starts a VIEW intent for the site
 * of the seeded car's make. The test seeds a signed-in vehicle and derives the expected URL. It
 * registers a handler for that URL, builds the screen, clicks the link's span, and then inspects
 * the activity the screen started.
 */
package com.dranonia.tormerex.feature.vehiclesummary.norecalldata

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.util.Utils
import com.dranonia.tormerex.feature.vehiclesummary.seedSignedInVehicle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The no-recall-data screen names the car and links to the maker's recall site. */
@RunWith(RobolectricTestRunner::class)
class NoRecallDataActivityTest {

    @Test
    fun manufacturerLinkOpensTheMakersSite() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val vehicle = seedSignedInVehicle(app)
        // The expected site comes from the seeded car's make, so make() must be non-null or the !!
        // throws.
        val site = Uri.parse(Utils.getOemLink(app, vehicle.make()!!))
        // Lets a package-manager lookup of a VIEW intent for this exact site find an activity to
        // handle it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, site), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })

        val screen = Robolectric.buildActivity(NoRecallDataActivity::class.java, NoRecallDataActivity.createIntent(app, vehicle)).setup().get()
        // single() fails the test if the text holds no ClickableSpan or more than one.
        val link = screen.findViewById<TextView>(R.id.manufacturerSiteText)
        (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java).single().onClick(link)

        // nextStartedActivity is null if the click started nothing, so the asserts below would
        // then throw.
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(site, opened.data)
    }
}
