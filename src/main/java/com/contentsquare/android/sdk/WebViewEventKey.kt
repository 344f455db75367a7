/*
 * Builds an analytics key of the form analyticsPath|webview|targetPath from the descriptor and the
 * event target path.
 */
package com.contentsquare.android.sdk

internal class WebViewEventKey(descriptor: ViewPath, eventWebViewTargetPath: String) : AnalyticsPathSource {
    override val key: String

    init {
        descriptor.path
        key = "${descriptor.analyticsPath}|webview|$eventWebViewTargetPath"
    }
}
