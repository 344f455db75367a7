package com.dranonia.tormerex.injection.module

import com.birbit.android.jobqueue.log.CustomLogger
import timber.log.Timber

class JobQueueLogger : CustomLogger {
    override fun a(text: String, vararg args: Any?) {

    }

    override fun b(text: String, vararg args: Any?) {

    }

    override fun e(t: Throwable, text: String, vararg args: Any?) {
        Timber.e(t, text, *args)
    }

    /**
     * Only e and c produce output. a and b drop their messages, and debug logging reports as off.
     */
    override fun c(text: String, vararg args: Any?) {
        Timber.d(text, *args)
    }

    override fun isDebugEnabled(): Boolean {
        return false
    }

}
