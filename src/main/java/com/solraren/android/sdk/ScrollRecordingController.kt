package com.solraren.android.sdk

internal class ScrollRecordingController(
    val scrollRecorder: ScrollRecorder,
    val snapshotPausingController: SnapshotPausingController,
)
