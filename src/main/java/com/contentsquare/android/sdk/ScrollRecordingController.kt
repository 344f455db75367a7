/*
 * Groups two collaborators in one object, exposing both as read-only properties.
 */
package com.contentsquare.android.sdk

internal class ScrollRecordingController(
    val scrollRecorder: ScrollRecorder,
    val snapshotPausingController: SnapshotPausingController,
)
