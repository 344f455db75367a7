/*
 * Handles one JavaScript result in a batch tracked by two shared counters. Each call stores parsed
 * JSON in the holder or counts a failure, then decrements the pending count. The call that reaches
 * zero clears the owner's pending evaluations and then either completes the owner or reports the
 * target id.
 */
package com.contentsquare.android.sdk

import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Callback function to run on the web view javascript execution done
 */
internal class WebViewResultCallback(
    val owner: WebViewBridge,
    private val resultHolder: ViewJson,
    private val failureCount: Ref.IntRef,
    private val pendingCount: Ref.IntRef
) : (Pair<String?, String?>) -> Unit {
    override fun invoke(value: Pair<String?, String?>) {
        if (value != WebViewResults.FAILURE) {
            var webViewJson: String? = value.first
            val error: String? = value.second

            // Without a result the error text is parsed instead
            webViewJson = if (webViewJson != null) owner.resultFormatter.format(webViewJson, error) else error

            // Malformed JSON is logged and counted as a failure, and the pending count is still
            // decremented.
            try {
                val webView = JSONObject(webViewJson)
                resultHolder.json = webView
                resultHolder.state = 2
            } catch (e: JSONException) {
                "Failed to serialize WebView result callback to JSON".also { message ->
                    owner.logger.exception(e, message)
                }
                failureCount.element++
            }
            pendingCount.element--
        } else {
            pendingCount.element--
            failureCount.element++
        }

        // Example: with two pending and one failure, the second call reaches zero with failures at
        // 1, so the callback runs instead of complete.
        if (pendingCount.element == 0) {
            val failures = failureCount.element
            owner.pendingEvaluations.clear()

            if (failures == 0) {
                // all success
                owner.complete()
                return
            }

            owner.parameter.let {
                // partial failure. Execute the callback.
                it.callback.onResult(it.target.id)
            }
        }
    }
}
