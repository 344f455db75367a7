/*
 * Prefixes its tag with "CSLIB|", or uses "CSLIB" alone when no tag is given, and forwards each
 * call to one printer held in the companion and shared by every instance. That printer starts as
 * the public one and is replaced by applyLogType, so a level change affects all loggers at once,
 * including ones created earlier. Each method logs nothing and returns null when its message or
 * throwable is null. Otherwise it returns the printer's result, which is 0 for levels the current
 * printer leaves at the interface default.
 */
package com.contentsquare.android.common.features.logging

import com.contentsquare.android.common.android.instantiables.InstantiablesHolder
import java.util.Locale

internal class CsLogger(tag: String? = null) {
    /**
     * For example, tag "Home" becomes "CSLIB|Home".
     */
    private val tag = tag?.resolveTag() ?: defaultTag

    fun error(message: String?): Int? = message?.let {
        currentPrinter.error(tag, it)
    }

    /**
     * String.format runs with the default locale before the printer decides anything, so
     * parameters are formatted even when error is dropped, and a mismatched pattern such as "%d"
     * with a string throws here.
     */
    fun errorFormatted(message: String?, vararg parameters: Any?): Int? = message?.let {
        currentPrinter.error(tag, String.format(message, *parameters))
    }

    /**
     * Both the throwable and the message must be non-null; if either is null, nothing is formatted
     * or logged and null is returned.
     */
    fun errorThrowableFormatted(t: Throwable?, message: String?, vararg parameters: Any?): Int? {
        return t?.let { tr ->
            message?.let { msg ->
                currentPrinter.errorWithThrowable(tag, String.format(msg, *parameters), tr)
            }
        }
    }

    fun debug(message: String?): Int? = message?.let {
        currentPrinter.debug(tag, it)
    }

    fun debugThrowableFormatted(t: Throwable?, message: String?, vararg parameters: Any?): Int? {
        return t?.let { tr ->
            message?.let { msg ->
                currentPrinter.debugWithThrowable(tag, String.format(msg, *parameters), tr)
            }
        }
    }

    fun debugFormatted(message: String?, vararg parameters: Any?): Int? = message?.let {
        currentPrinter.debug(tag, String.format(it, *parameters))
    }

    fun warn(message: String?): Int? = message?.let {
        currentPrinter.warn(tag, it)
    }

    fun warnFormatted(message: String?, vararg parameters: Any?): Int? = message?.let {
        currentPrinter.warn(tag, String.format(it, *parameters))
    }

    fun warnThrowableFormatted(t: Throwable?, message: String?, vararg parameters: Any?): Int? {
        return t?.let { tr ->
            message?.let { msg ->
                currentPrinter.warnWithThrowable(tag, String.format(msg, *parameters), tr)
            }
        }
    }

    fun logPublic(message: String?): Int? = message?.let {
        currentPrinter.logPublic(tag, it)
    }

    /**
     * @param message a string containing the log message.
     * @param parameters some parameters to be applied to replace placeholders in the [message].
     * @return null if [message] is null, otherwise the value returned by [CsLogPrinter.LogPrinter.logPublic] called with this logger's tag.
     *
     * it formats the message with [Locale.ENGLISH].
     *
     * Be carful when using this method, because parameters might be computed even if it is not printed.
     */
    fun logPublicLocalized(message: String?, vararg parameters: Any?): Int? = message?.let {
        // With Locale.ENGLISH, "%.1f" with 1.5 prints "1.5" whatever the device locale is.
        currentPrinter.logPublic(tag, String.format(Locale.ENGLISH, it, *parameters))
    }

    companion object LoggerCompanion {
        private val printer = CsLogPrinter()

        private val publicPrinter: CsLogPrinter.LogPrinter =
            printer.createPrinter(CsLogPrinter.LogType.PUBLIC)

        /**
         * Until applyLogType runs, this is the public printer, so only info calls reach the
         * console.
         */
        var currentPrinter: CsLogPrinter.LogPrinter = publicPrinter

        @JvmStatic
        fun applyLogType(logType: CsLogPrinter.LogType) {
            // A forced verbose setting from the holder overrides the requested type. Otherwise
            // INFO maps to the info printer and PUBLIC to the public one. Each call builds a new
            // printer instance.
            currentPrinter =
                if (instantiablesHolder.isVerboseForced() || logType == CsLogPrinter.LogType.VERBOSE) {
                    printer.createPrinter(CsLogPrinter.LogType.VERBOSE)
                } else {
                    printer.createPrinter(logType)
                }
        }

        @JvmStatic
        fun info(message: String?) = message?.let {
            // Uses the bare "CSLIB" tag with no suffix.
            currentPrinter.info(defaultTag, it)
        }

        @JvmStatic
        fun infoFormatted(message: String?, vararg parameters: Any?) = message?.let {
            currentPrinter.info(defaultTag, String.format(it, *parameters));
        }

        /**
         * A string for tagging all log information from the SDK.
         */
        val defaultTag = "CSLIB"

        /**
         * Read on every applyLogType call, so replacing it changes whether verbose is forced from
         * the next call on.
         */
        var instantiablesHolder = InstantiablesHolder()

        private fun String.resolveTag() = buildTag(this)

        private fun buildTag(tag: String) = "$defaultTag|$tag"

        /**
         * Tag "Net" becomes "CSLIB|Net".
         */
        fun debugTagged(tag: String, msg: String?): Int? =
            msg?.let { currentPrinter.debug(buildTag(tag), it) }

        fun debugTaggedWithThrowable(
            tag: String,
            msg: String?,
            tr: Throwable?
        ): Int? =
            msg?.let { m -> tr?.let { currentPrinter.errorWithThrowable(buildTag(tag), m, it) } }

    }
}
