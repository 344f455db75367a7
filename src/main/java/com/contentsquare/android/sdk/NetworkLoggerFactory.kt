/*
 * Supplies a new CsLogger tagged "NetworkAgent" on each invoke call.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.logging.CsLogger

internal object NetworkLoggerFactory: () -> CsLogger {
    override fun invoke(): CsLogger {
        return CsLogger("NetworkAgent")
    }
}
