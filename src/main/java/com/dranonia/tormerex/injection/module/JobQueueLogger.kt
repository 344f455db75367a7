package com.dranonia.tormerex.injection.module

import com.birbit.android.jobqueue.log.CustomLogger
import timber.log.Timber

class JobQueueLogger : CustomLogger {
    override fun d(text: String, vararg args: Any?) {

    }

    override fun v(text: String, vararg args: Any?) {

    }

    override fun e(t: Throwable, text: String, vararg args: Any?) {
        Timber.e(t, text, *args)
    }

    /**
     * Only errors produce output. Debug and verbose messages are dropped, and debug logging reports as off.
     */
    override fun e(text: String, vararg args: Any?) {
        Timber.e(text, *args)
    }

    override fun isDebugEnabled(): Boolean {
        return false
    }

}
