/*
 * Models an error report as a sealed hierarchy with two shapes: a fallback variant and a crash
 * report that holds the package, app version, a stack trace, per-thread frame lists and a mapping
 * version string. A stack trace links to its cause through a nullable field of the same type, so a
 * chain ends at the first null cause. Frames compare and hash only on file, class, method and
 * line, so their mutable mapped positions never affect equality.
 */
package com.contentsquare.android.common.error.analysis

internal sealed class ErrorReport {
    class FallbackErrorReport : ErrorReport() {

        /**
         * Each accessor of the fallback throws NullPointerException as soon as it is called, so
         * callers must not read values from this variant.
         */
        fun getTimestamp(): Long = throw NullPointerException()
        fun getMetadata(): ReportMetadata = throw NullPointerException()
        fun getSettings(): ReportSettings = throw NullPointerException()

        internal class ReportSettings

        internal class ReportMetadata
    }

    class CrashReport(
        val packageName: String,
        val applicationVersion: String,
        val errorStackTrace: ErrorStackTrace,
        val threads: List<ThreadInfo>,
        val mappingVersion: String,
    ) : ErrorReport() {
        class ErrorStackTrace(
            val threadId: Long,
            val overflowCount: Int,
            val exception: ExceptionInfo?,
            val cause: ErrorStackTrace?,
            val frames: List<Frame>,
        )

        class ExceptionInfo(
            val message: String,
            val clazz: String,
        )

        data class Frame(
            val file: String,
            val clazz: String,
            val method: String,
            val line: Int,
        ) {
            /**
             * Mutable and left out of equals and hashCode, so it can be filled in after the frame
             * is stored in a hash set or map without changing its bucket; starts at 0.
             */
            var mappedLine = 0
            var mappedColumn = 0
            /**
             * Combines the same four fields that equals compares, using factor 31; changing one
             * method without the other breaks lookups in hash sets and maps.
             */
            override fun hashCode(): Int {
                var result = file.hashCode()
                result = 31 * result + clazz.hashCode()
                result = 31 * result + method.hashCode()
                result = 31 * result + line.hashCode()
                return result
            }

            /**
             * Two frames that differ only in mappedLine or mappedColumn are equal.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Frame) return false
                if (file != other.file) return false
                if (clazz != other.clazz) return false
                if (method != other.method) return false
                if (line != other.line) return false
                return true
            }
        }

        class ThreadInfo(
            val threadId: Long,
            val threadName: String,
            val frames: List<Frame>,
        )
    }
}
