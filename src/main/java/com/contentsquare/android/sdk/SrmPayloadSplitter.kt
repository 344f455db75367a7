/*
 * Logs resources too large to send, naming the resource key and the size limit.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.logging.CsLogger

internal class SrmPayloadSplitter(
    val appVersion: String,
    private val logger: CsLogger
) {

    /**
     * Lets callers pass only the app version, with a logger tagged SrmPayloadSplitter.
     */
    constructor(appVersion: String) : this(
        appVersion,
        CsLogger(
            "SrmPayloadSplitter"
        )
    )

    /**
     * 8 * 1024 * 1024 = 8,388,608; here it is used only in the oversized-resource log message.
     */
    private val maxPayloadSize: Int = 8 * 1024 * 1024

    fun logOversizedResource(resource: SrmResource) {
        logger.error("Could not send resource '${resource.key}', size greater than $maxPayloadSize")
    }
}
