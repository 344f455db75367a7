/*
 * Supplies a fresh CsLogger tagged "PerformanceAgent" each time it is invoked.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.common.features.logging.CsLogger

object PerformanceLoggerProvider : () -> CsLogger {
    override fun invoke(): CsLogger {
        return CsLogger("PerformanceAgent")
    }
}
