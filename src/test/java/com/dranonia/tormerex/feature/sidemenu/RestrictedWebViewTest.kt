/*
 * Opens RestrictedWebView for a signed-in user with a page address, finds the WebView it hosts by
 * walking the view tree, and calls that view's WebViewClient hooks directly with chosen addresses,
 * since Robolectric's WebView renders nothing. One test collects from EventEmitter's event flow
 * while it feeds the thanks address to the history hook. The other checks which requests the
 * client takes over from the WebView.
 */
package com.dranonia.tormerex.feature.sidemenu

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranonia.tormerex.R
import com.dranonia.tormerex.SignedIn
import com.dranonia.tormerex.TormeRexApplication
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.RateServiceWebViewEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The in-app browser for the rate-your-service page. */
@RunWith(RobolectricTestRunner::class)
class RestrictedWebViewTest {
    private val app = ApplicationProvider.getApplicationContext<TormeRexApplication>()

    /**
     * Seeds the user, builds the screen with the page address, idles so the first load is issued,
     * then returns the WebView found in the window.
     */
    private fun openPage(): WebView {
        SignedIn.seed(app)
        val url = "https://www.autorecords.example/rate-your-service"
        val screen = Robolectric.buildActivity(RestrictedWebView::class.java, RestrictedWebView.createIntent(app, url, true)).setup().get()
        ShadowLooper.idleMainLooper()
        // Depth-first search from the decor view; it returns the first WebView met, or null, and
        // the !! then fails the test.
        fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // lastLoadedUrl confirms that the screen loaded the address it was given.
        return find(screen.window.decorView)!!.also { assertTrue(shadowOf(it).lastLoadedUrl == url) }
    }

    /**
     * A minimal main-frame GET request with a user gesture, where only the address varies between
     * calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The page reaching the "thanks" address reports the submitted review. */
    @Test
    fun thanksPageReportsTheReview() {
        val page = openPage()
        var reported = false
        // UNDISPATCHED starts the collector at once, so it is already collecting when the history
        // hook fires. first() ends collection after one matching event, and reported is set when
        // that resumes on Main.
        GlobalScope.launch(Dispatchers.Main, CoroutineStart.UNDISPATCHED) {
            reported = EventEmitter.events.filterIsInstance<RateServiceWebViewEvent>().first().let { true }
        }

        // Feeds the thanks address from resources as a visited page, as the WebView would after
        // navigating there.
        page.webViewClient.doUpdateVisitedHistory(page, app.getString(R.string.rate_your_service_thanks_url), false)
        // Lets the Main-dispatched resumption of the collector run before reported is checked.
        ShadowLooper.idleMainLooper()

        assertTrue(reported)
    }

    /** Restricted pages are not opened in the app; others are. */
    @Test
    fun restrictedPagesAreBlocked() {
        val page = openPage()

        // A true return means the client handles the request itself and the WebView does not load
        // it.
        assertTrue(page.webViewClient.shouldOverrideUrlLoading(page, request(app.getString(R.string.restricted_secure_url))))
        assertFalse(page.webViewClient.shouldOverrideUrlLoading(page, request("https://www.autorecords.example/shops")))
    }
}
