/*
 * Records one crash with its timestamp, id, relative time and thread ErrorReport. A nested context
 * holds project, session, view, user and error source.
 */
package com.contentsquare.android.common.error.analysis

internal data class Crash(
    val timestamp: Long,
    val context: CrashContext,
    val crashId: Long,
    val relativeTime: Long,
    val threadReport: ErrorReport,
) {
    data class CrashContext(
        val projectId: Int,
        val sessionNumber: Int,
        val viewNumber: Int,
        val userId: String,
        val errorSource: String,
    )
}
