package com.contentsquare.android.common.features.logging

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

/**
 * This class is used to provide an instance of [LogPrinter], according with the provided [LogType].
 * It is also used to post the given logs from the SDK into the android console.
 */
internal class CsLogPrinter {

    /**
     * PUBLIC and INFO get their own printers, and VERBOSE or any other constant falls through to
     * VerboseLogPrinter, which forwards every level.
     */
    fun createPrinter(logType: LogType): LogPrinter {
        return when (logType) {
            LogType.PUBLIC -> PublicLogPrinter()
            LogType.INFO -> InfoLogPrinter()
            else -> VerboseLogPrinter()
        }
    }

    enum class LogType {
        PUBLIC,
        INFO,
        VERBOSE
    }

    /**
     * Printer used for [LogType.VERBOSE]: every level is forwarded to the console.
     *
     * when LogType is set to default : [PublicLogPrinter] is used
     *
     * when LogType is set to info : [InfoLogPrinter] is used
     */
    internal class VerboseLogPrinter : LogPrinter {

        override fun warn(tag: String, msg: String): Int = logger.warn(tag, msg)

        override fun error(tag: String, msg: String): Int = logger.error(tag, msg)

        override fun debug(tag: String, msg: String): Int = logger.debug(tag, msg)

        override fun debugWithThrowable(tag: String, msg: String, tr: Throwable): Int =
            logger.debugWithThrowable(tag, msg, tr)

        override fun warnWithThrowable(tag: String, msg: String, tr: Throwable): Int =
            logger.warnWithThrowable(tag, msg, tr)

        override fun errorWithThrowable(tag: String, msg: String, tr: Throwable): Int =
            logger.errorWithThrowable(tag, msg, tr)

        override fun info(tag: String, msg: String): Int = logger.info(tag, msg)

        /**
         * In verbose mode, public messages are written at INFO level, the same as info.
         */
        override fun logPublic(tag: String, msg: String): Int {
            return logger.info(tag, msg)
        }
    }

    /**
     * the exposed log logic when using client mode.
     * Only [LogPrinter.info] and [LogPrinter.logPublic] are enabled
     */
    internal class InfoLogPrinter : LogPrinter {

        override fun info(tag: String, msg: String): Int = logger.info(tag, msg)

        /**
         * Public messages are written at INFO level. Warn, error and debug keep the interface
         * defaults and write nothing.
         */
        override fun logPublic(tag: String, msg: String): Int {
            return logger.info(tag, msg)
        }
    }

    /**
     * the exposed log logic by default.
     * only [LogPrinter.info] is enabled
     */
    internal class PublicLogPrinter : LogPrinter {
        /**
         * Only info reaches the console; every other method keeps the interface default, returns 0
         * and writes nothing.
         */
        override fun info(tag: String, msg: String): Int = logger.info(tag, msg)
    }

    /**
     * Every method except info has a default body that returns 0 without logging. A printer
     * enables a level only by overriding it, and callers receive 0 for a dropped message.
     */
    internal interface LogPrinter {
        /**
         * Send a [android.util.Log.WARN] log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
        fun warn(tag: String, msg: String): Int = 0

        /**
         * Send a [android.util.Log.ERROR] log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
        fun error(tag: String, msg: String): Int = 0


        /**
         * Send a [android.util.Log.DEBUG] log message.
         * @param tag Used to identify the source of a log message.  It usually identifies
         *        the class or activity where the log call occurs.
         * @param msg The message you would like logged.
         */
        fun debug(tag: String, msg: String): Int = 0


        /**
         * Send a [android.util.Log.DEBUG] log message and log the exception.
         *
         * @param tag    Used to identify the source of a log message.  It usually
         * identifies the class or activity where the log call occurs.
         * @param msg    The message you would like logged.
         * @param tr     A [Throwable] to log.
         *
         * @return The number of bytes written.
         */
        fun debugWithThrowable(tag: String, msg: String, tr: Throwable): Int = 0

        /**
         * Send a [android.util.Log.WARN] log message and log the exception.
         *
         * @param tag    Used to identify the source of a log message.  It usually
         * identifies the class or activity where the log call occurs.
         * @param msg    The message you would like logged.
         * @param tr     A [Throwable] to log.
         *
         * @return The number of bytes written.
         */
        fun warnWithThrowable(tag: String, msg: String, tr: Throwable): Int = 0

        /**
         * Send a [android.util.Log.ERROR] log message and log the exception.
         *
         * @param tag    Used to identify the source of a log message.  It usually
         * identifies the class or activity where the log call occurs.
         * @param msg    The message you would like logged.
         * @param tr     A [Throwable] to log.
         *
         * @return The number of bytes written.
         */
        fun errorWithThrowable(tag: String, msg: String, tr: Throwable): Int = 0

        /**
         * Send a [android.util.Log.INFO] log message.
         *
         * @param tag    Used to identify the source of a log message.  It usually
         * identifies the class or activity where the log call occurs.
         * @param msg    The message you would like logged.
         *
         * @return The number of bytes written.
         */
        fun info(tag: String, msg: String): Int

        /**
         * Send a [android.util.Log.INFO] log message.
         *
         * @param tag    Used to identify the source of a log message.  It usually
         * identifies the class or activity where the log call occurs.
         * @param msg    The message you would like logged.
         *
         * @return The number of bytes written.
         */
        fun logPublic(tag: String, msg: String): Int = 0

    }

    /**
     * The printers delegate all output to this wrapper through the shared companion logger, so
     * swapping it redirects output from every printer.
     */
    @Instrumented
    internal class LogInstrumentationLogger {
        fun warn(tag: String, msg: String) = LogInstrumentation.w(tag, msg)

        fun error(tag: String, msg: String) = LogInstrumentation.e(tag, msg)

        fun debug(tag: String, msg: String) = LogInstrumentation.d(tag, msg)

        fun debugWithThrowable(tag: String, msg: String, tr: Throwable) =
            LogInstrumentation.d(tag, msg, tr)

        fun warnWithThrowable(tag: String, msg: String, tr: Throwable) =
            LogInstrumentation.w(tag, msg, tr)

        fun errorWithThrowable(tag: String, msg: String, tr: Throwable) =
            LogInstrumentation.e(tag, msg, tr)

        /**
         * The Int result of LogInstrumentation.i is passed through unchanged as the printers'
         * return value.
         */
        fun info(tag: String, msg: String) = LogInstrumentation.i(tag, msg)

    }

    /**
     * Logger is a mutable var shared by all printer instances; reassigning it affects every
     * printer at once, including ones already created.
     */
    companion object PrinterCompanion {
        /**
         * Forwards the printed logs to [LogInstrumentation].
         */
        var logger = LogInstrumentationLogger()
    }
}
