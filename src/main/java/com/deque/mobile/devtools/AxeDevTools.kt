/*
 * Runs accessibility scans of an Android activity's view hierarchy with an added set of rules.
 * Construction registers six rule classes, collects rule names, marks three rules as totally
 * ignored and starts a coroutine that scans each non-null activity taken from a conflated channel.
 * startScan checks authentication and the content view, stores the window, title and a view
 * snapshot, then blocks while captureAndScan takes a screenshot and runs the inherited runScan.
 * captureAndScan and runScan read these stored fields, so startScan must set them first.
 */
package com.deque.mobile.devtools

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.Keep
import com.deque.axe.android.Axe
import com.deque.mobile.devtools.extensions.AxeDevToolsView
import com.deque.mobile.devtools.rules.ClickableContentRule
import com.deque.mobile.devtools.rules.ContentOrientation
import com.deque.mobile.devtools.rules.HiddenItemFocus
import com.deque.mobile.devtools.rules.InformativeItemFocus
import com.deque.mobile.devtools.rules.InteractiveItemFocus
import com.deque.mobile.devtools.rules.ItemLabelRule
import com.deque.mobile.devtools.rules.ScreenTitleRule
import com.deque.mobile.devtools.serializable.ResultMapper
import com.deque.mobile.devtools.serializable.SerializableResult
import com.deque.mobile.devtools.serializable.SerializableUtils
import com.deque.mobile.devtools.testingconfigs.TestingConfig
import com.deque.mobile.devtools.utils.NetworkClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import platform.AndroidScreenshot
import platform.SystemInfo

@Instrumented
public class AxeDevTools : DevTools<AxeDevToolsView>() {
    ///////////// PRIVATE //////////////
    private var window: Window? = null
    /**
     * Optional: when set, observeActivities sends null after each scan it runs; when null, no
     * signal is sent.
     */
    private var resultChannel: Channel<SerializableUtils?>? = null
    /**
     * Being a set, a simple name found both in the constant list and in ruleClasses is stored
     * once.
     */
    private val ruleNames: HashSet<String> = HashSet<String>()
    private var activityTitle: CharSequence = ""
    /**
     * CONFLATED keeps only the newest activity, so if two are sent before the collector takes one,
     * the first is dropped and only the second is scanned.
     */
    private var activityChannel = Channel<Activity?>(Channel.CONFLATED)
    private val scope = MainScope()

    /**
     * Alias for the inherited axeView, so the view built in startScan is the same snapshot that
     * runScan reads.
     */
    private var axeDevToolsView: AxeDevToolsView?
        get() = axeView
        set(value) {
            axeView = value
        }

    /**
     * Rule classes are added before registerRuleClassNames so their names are collected, and the
     * observer starts only after the rule setup.
     */
    init {
        ruleClasses.add(InteractiveItemFocus::class.java)
        ruleClasses.add(InformativeItemFocus::class.java)
        ruleClasses.add(ClickableContentRule::class.java)
        ruleClasses.add(ItemLabelRule::class.java)
        ruleClasses.add(ScreenTitleRule::class.java)
        ruleClasses.add(ContentOrientation::class.java)

        registerRuleClassNames()
        // These names join the companion set, so they apply to every instance, and constructing
        // another instance adds nothing new because the set drops duplicates.
        addTotallyIgnoredRules(
            listOf(
                "HiddenActiveViewFocus",
                "HiddenInformativeViewFocus",
                "InactiveAccessibleView"
            )
        )

        // The collector runs on an IO thread, so each startScan it triggers blocks that thread,
        // not the main one, while runBlocking waits.
        scope.launch(Dispatchers.IO) { observeActivities() }
    }

    /**
     * Suspends for as long as the channel is open; null entries are skipped, so they neither scan
     * nor signal resultChannel.
     */
    private suspend fun observeActivities() {
        activityChannel.consumeAsFlow().collect {
            if (it != null) {
                startScan(it)
                resultChannel?.send(null)
            }
        }
    }

    /**
     * Returns null only when screenshot capture throws; a missing view or window is not an error,
     * the screenshot is just null and the scan runs without it.
     */
    private suspend fun captureAndScan(): SerializableResult? {
        return withContext(Dispatchers.Default) {
            val deferredScreenshot = runCatching {
                if (axeDevToolsView?.view != null && window != null) {
                    AndroidScreenshot(AndroidScreenshot.capture(axeDevToolsView!!.view, window!!))
                } else {
                    null
                }
            }

            // Returning here skips the scan, so a capture failure reaches startScan as null and is
            // logged as an incomplete result.
            deferredScreenshot.exceptionOrNull()?.let {
                LogInstrumentation.e("Axe DevTools Android", "Error while capturing and creating screenshot", it)
                return@withContext null
            }

            // Must be assigned before runScan, which passes colorContrast into the scan source; a
            // null here also clears any screenshot left from an earlier scan.
            colorContrast = deferredScreenshot.getOrNull()

            // The OS string is built from the release and SDK level, e.g. release 13 on SDK 33
            // gives "Android 13 API Level 33".
            val sysInfo = SystemInfo(
                SystemInfo.metricsOf(axeDevToolsView?.view),
                SystemInfo.deviceName(),
                "Android ${Build.VERSION.RELEASE} API Level ${Build.VERSION.SDK_INT}"
            )

            // runScan throws if axeView is null; startScan sets it before calling this. The lambda
            // runs Axe with this instance's axeConf and maps the detailed result.
            val scanResult = runScan(
                device = sysInfo,
                activityTitle = activityTitle.toString(),
            ) {
                val detailedResult = Axe(axeConf).run(it)
                ResultMapper.toSerializableResult(detailedResult)
            }

            scanResult
        }
    }


    /**
     * Returns null when the client isn't authenticated, the activity has no content view or the
     * scan yields null; otherwise returns what reportNetworkError gives. Blocks the caller until
     * the scan finishes.
     */
    public fun startScan(activity: Activity): ResultFactory? {
        getTestingConfig()
        if (!NetworkClient.isAuthenticated()) {
            LogInstrumentation.e(
                "Axe DevTools Android",
                ("Could not start the scan because the network client isn't authenticated yet. Please reconnect again.")
            )
            return null
        }

        val contentLayout = activity.findViewById<ViewGroup>(Window.ID_ANDROID_CONTENT)
        if (contentLayout == null) {
            LogInstrumentation.e(
                "Axe DevTools Android",
                ("Could not scan because it could not find contentView of Activity.")
            )
            return null
        }

        // Stored in fields because captureAndScan reads window and activityTitle from here; the
        // snapshot is built from rootView, the top of the window's hierarchy, not just the content
        // layout.
        window = activity.window
        activityTitle = activity.title
        // Construct the view
        axeDevToolsView = AxeDevToolsView(contentLayout.rootView)

        // Called with the new snapshot before the scan starts.
        HiddenItemFocus.tracker.rebuildFocusItems(axeDevToolsView as AxeDevToolsView)

        // Scan locally
        val scanResult = runBlocking {
            // runBlocking holds the calling thread while captureAndScan moves its work to
            // Dispatchers.Default.
            captureAndScan()
        }

        getTestingConfig()
        if (scanResult == null) {
            LogInstrumentation.e(
                "Axe DevTools Android",
                "Scan returning null because scan result is incomplete."
            )
            return null
        }

        return reportNetworkError(scanResult)
    }

    /**
     * Clears the companion-level tags, shared by every instance, and the title; window and the
     * view snapshot stay until the next startScan replaces them.
     */
    public fun reset() {
        getTestingConfig()
        tags = null
        activityTitle = ""

        this.resetTestingConfig()
    }

    private fun registerRuleClassNames() {
        for (clazz in com.deque.axe.android.constants.c.c) {
            ruleNames.add(clazz.simpleName)
        }
        for (clazz in ruleClasses) {
            ruleNames.add(clazz.simpleName)
        }
    }

    public fun getTestingConfig(): TestingConfig? {
        return null
    }

    private fun resetTestingConfig() {
        getTestingConfig()
    }

    /**
     * Adds to the companion set, so ignored rules affect every instance, and reset does not remove
     * them.
     */
    public fun addTotallyIgnoredRules(rulesToIgnore: List<String>) {
        totallyIgnoredRules.addAll(rulesToIgnore)
    }

    @Keep
    public companion object {
        /**
         * Companion storage, so these ignore tables are shared by all AxeDevTools instances.
         */
        internal val ignoreByViewId: HashMap<Int, MutableSet<String>> = HashMap()
        internal val ignoreByClass: HashMap<Int, MutableSet<String>> = HashMap()
        internal val ignoreByName: HashMap<Class<out View>, MutableSet<String>> = HashMap()
        internal val totallyIgnoredRules: HashSet<String> = HashSet()
    }

}
