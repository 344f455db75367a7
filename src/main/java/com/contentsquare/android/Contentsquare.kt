package com.contentsquare.android

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.contentsquare.android.api.model.CustomVar
import java.util.Collections
import java.util.WeakHashMap

/**
 * The public facade of the Contentsquare SDK that the app calls. Tracking runs only between start and
 * optOut, and only after the user opted in; the opt-out choice is kept across launches. Screen
 * views, web view events and API errors are kept in a bounded in-memory buffer.
 */
object Contentsquare {
    private const val PREFS = "contentsquare"
    private const val KEY_OPT_OUT = "optout_data_collection"
    private const val MAX_EVENTS = 200
    private const val WEBVIEW_BRIDGE = "ContentsquareBridge"

    private var context: Context? = null
    private val maskedViews: MutableSet<View> = Collections.newSetFromMap(WeakHashMap())

    @Volatile
    var isStarted = false
        private set

    @JvmStatic
    var userId: String? = null
        private set

    @JvmStatic
    var defaultMasking = true
        private set

    /** Recorded events, oldest first. */
    val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun start(context: Context) {
        this.context = context.applicationContext
        isStarted = true
    }

    @JvmStatic
    fun optIn(context: Context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, false).apply()
        start(context)
    }

    /** Stops tracking, forgets what was recorded and keeps the choice for later launches. */
    @JvmStatic
    fun optOut(context: Context) {
        prefs(context).edit().putBoolean(KEY_OPT_OUT, true).apply()
        isStarted = false
        userId = null
        events.clear()
    }

    @JvmStatic
    fun isTracking(): Boolean = isStarted && context?.let { !prefs(it).getBoolean(KEY_OPT_OUT, true) } == true

    @JvmStatic
    fun setDefaultMasking(masked: Boolean) {
        defaultMasking = masked
    }

    @JvmStatic
    fun sendUserIdentifier(userId: String) {
        if (isTracking()) this.userId = userId
    }

    @JvmStatic
    @JvmOverloads
    fun send(screenName: String, customVars: Array<CustomVar> = emptyArray()) {
        record("screenview $screenName ${customVars.joinToString { "${it.key}=${it.value}" }}".trimEnd())
    }

    /** Keeps the view's content out of every capture. */
    @JvmStatic
    fun mask(view: View) {
        synchronized(maskedViews) { maskedViews.add(view) }
    }

    @JvmStatic
    fun isMasked(view: View): Boolean = synchronized(maskedViews) { view in maskedViews }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    @JvmStatic
    fun injectWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(WebViewBridge, WEBVIEW_BRIDGE)
    }

    @JvmStatic
    fun removeWebViewInjection(webView: WebView) {
        webView.removeJavascriptInterface(WEBVIEW_BRIDGE)
    }

    internal fun recordApiError(method: String, url: String, code: Int) = record("apierror $method $url $code")

    private fun record(event: String) {
        if (!isTracking()) return
        synchronized(events) {
            events.add(event)
            if (events.size > MAX_EVENTS) events.removeAt(0)
        }
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private object WebViewBridge {
        @JavascriptInterface
        fun postMessage(message: String) = record("webview $message")
    }
}
