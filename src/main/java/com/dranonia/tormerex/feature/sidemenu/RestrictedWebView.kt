/*
 * Hosts one WebView inside a Compose Scaffold with a back-arrow top bar and loads the url passed
 * in the launching intent. The WebView is created once and kept in a field, so the AndroidView
 * factory and update blocks, the Contentsquare injection and the back handling all work on the
 * same instance. A custom WebViewClient blocks navigation to two restricted url resources with a
 * toast. When the intent sets is_rate_service, reaching the thanks url emits a
 * RateServiceWebViewEvent. The toolbar arrow and the system back both go through goBackOrFinish,
 * which steps back through web history before closing the screen.
 */
package com.dranonia.tormerex.feature.sidemenu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.SystemBarStyle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope

import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.servicehistory.event.RateServiceWebViewEvent
import com.dranonia.util.application.eventemitter.EventEmitter
import com.dranonia.util.theme.DranoniaTheme
import com.contentsquare.android.Contentsquare
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.webView.WebViewInstrumentationCallbacks

import kotlinx.coroutines.launch
import timber.log.Timber

@Instrumented
class RestrictedWebView : BaseUserActivity() {
    companion object {
        /**
         * The extra keys "URL" and "is_rate_service" must match the reads in onCreate and
         * DranoniaWebViewClient. A null url opens the screen but shows a toast instead of loading.
         */
        fun createIntent(context: Context, url: String?, isRateService: Boolean): Intent {
            val intent = Intent(context, RestrictedWebView::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("is_rate_service", isRateService)
            return intent
        }
    }

    /**
     * Created on the first composition of the Scaffold content and reused afterwards; it stays
     * null before that, which is why goBackOrFinish checks it.
     */
    private var webView: WebView? = null

    /** The url last handed to loadUrl, so recomposition does not load it again. */
    private var loadedUrl: String? = null

    /**
     * Gets its url from the intent extra on every composition; passing a different url later makes
     * the update block load it.
     */
    @Composable
    fun InflateWebView(url: String?) {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.navigationBars),
            topBar = {
                TopAppBar(
                    title = {
                        Text(text = this@RestrictedWebView.getString(R.string.app_name))
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = { goBackOrFinish() }
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_arrow_back),
                                contentDescription = null
                            )
                        }
                    },
                    backgroundColor = colorResource(id = R.color.toolbar_background)
                )
            },
            content = { paddingValues ->
                if (webView == null) webView = WebView(this)
                DisposableEffect(webView) {
                    // Captured in a local so onDispose removes the injection from the exact
                    // instance that was injected, and the effect is keyed on it so a new instance
                    // would be re-injected.
                    val injectedView = webView
                    injectedView?.let {
                        Contentsquare.injectWebView(it)
                        Timber.d("Contentsquare webview injected")
                    }
                    onDispose {
                        injectedView?.let {
                            Contentsquare.removeWebViewInjection(it)
                            Timber.d("Contentsquare webview removed")
                        }
                    }
                }
                AndroidView(
                    factory = {
                        webView?.apply {
                            // MATCH_PARENT lets the view fill the area sized by the AndroidView
                            // modifier below.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            // Pages may run JavaScript, use DOM storage and open windows from
                            // script.
                            settings.javaScriptCanOpenWindowsAutomatically = true
                            settings.javaScriptEnabled = true
                            settings.domStorageEnabled = true

                            // Set before loadUrl so the first navigation already goes through the
                            // restriction check and the history hook.
                            webViewClient = DranoniaWebViewClient()
                            if (url != null) {
                                Timber.d("Webview Url : $url")
                                // New Relic is notified just before each loadUrl, here and in the
                                // update block.
                                WebViewInstrumentationCallbacks.loadUrlCalled(this)
                                this.loadUrl(url)
                                // Recording the url here makes the update pass that follows the
                                // factory see url == loadedUrl and skip a second load; for url "a"
                                // the factory loads "a" and update does nothing.
                                loadedUrl = url
                            } else {
                                // For a null url nothing is loaded and loadedUrl stays null, so
                                // the following update sees null == null and does not show the
                                // toast again.
                                ViewUtils.showToast(this@RestrictedWebView, "Web URL Is Empty.", 1)
                            }
                        } ?: WebView(this@RestrictedWebView)
                    },
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .background(Color.Transparent),
                    update = { webView ->
                        if (url != loadedUrl) {
                            // Set before branching, so a change to null shows the toast once, and
                            // a change back to the same url is not reloaded.
                            loadedUrl = url
                            if (url != null) {
                                Timber.d("Webview Url : $url")
                                WebViewInstrumentationCallbacks.loadUrlCalled(webView)
                                webView.loadUrl(url)
                            } else {
                                ViewUtils.showToast(this@RestrictedWebView, "Web URL Is Empty.", 1)
                            }
                        }
                    }
                )
            }
        )
    }

    /**
     * An inner class so it can read the activity's intent, resources and lifecycleScope.
     */
    inner class DranoniaWebViewClient : WebViewClient() {
        /**
         * Runs on every history update, reloads included, so each visit or reload of a page whose
         * url contains the thanks string (compared without regard to case) emits another event.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            if (intent.getBooleanExtra("is_rate_service", false)) {
                if (url.toString().contains(getString(R.string.rate_your_service_thanks_url), true)) {
                    Timber.d("Service review submitted URL matched : $url")
                    // The event is emitted from a coroutine tied to the activity's lifecycle,
                    // since emitting happens off this callback.
                    lifecycleScope.launch { EventEmitter.emit(RateServiceWebViewEvent(true)) }
                }
            }
        }

        /**
         * Called for navigations started from within the page, not for the loadUrl calls above.
         * Returning true cancels the navigation and false lets the WebView load it. Both checks
         * are case-insensitive substring matches on the url text.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Restricted pages are not loaded; a message is shown instead
            if (request?.url.toString().contains(getString(R.string.restricted_secure_url),true)
                || (request?.url ?: null).toString().contains(getString(R.string.restricted_reports_url),true))
            {
                ViewUtils.showToast(this@RestrictedWebView, getString(R.string.reports_not_available_for_app), 1)
                return true
            }
            return false
        }
    }

    /**
     * Web history is consumed first; the activity closes only when there is no page to go back to
     * or no WebView yet.
     */
    fun goBackOrFinish() {
        if (webView != null) {
            if (webView!!.canGoBack()) {
                webView?.goBack()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Sits inside setContent, so it runs again whenever this root content recomposes. The
            // status bar uses the primary color for both light and dark styles.
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.auto(
                    getColor(R.color.primary),
                    getColor(R.color.primary)
                )
            )
            DranoniaTheme {
                InflateWebView(url = intent.getStringExtra("URL"))
            }
        }

        // Registered with this activity as lifecycle owner, it replaces the default back behavior
        // so system back follows the same path as the toolbar arrow.
        onBackPressedDispatcher.addCallback(this) { goBackOrFinish() }

    }
}
