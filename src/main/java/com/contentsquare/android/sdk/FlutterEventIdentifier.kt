/*
 * Builds one fixed analytics identifier, at construction, from a view path and a bridge target.
 */
package com.contentsquare.android.sdk

internal class FlutterEventIdentifier(descriptor: ViewPath, eventBridgeTargetPath: String) :
    AnalyticsPathSource {

    private val identifier: String

    init {
        descriptor.resolve()
        // Example: analytics path "a/b" and target "t" give "a/b|flutter|t".
        identifier = "${descriptor.analyticsPath}|flutter|$eventBridgeTargetPath"
    }

    override fun getIdentifier(): String = identifier
}
