/*
 * Composable gate for the scanning screen that reads the camera permission through Accompanist and
 * draws CameraView only while that permission is granted, handing it all five parameters
 * unchanged. When the status is anything other than granted, the full-width Box is drawn with no
 * content.
 */
package com.dranonia.cfxvinscanner.ui

import android.Manifest
import android.content.Context
import android.util.Size
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import com.dranonia.cfxvinscanner.CameraManager
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

/**
 * Shows the camera view once the camera permission is granted.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun ScanVinContent(
    scanConfig: CameraManager.ScanConfig,
    getCameraPreview: (Context) -> View,
    attachCameraPreviewToAndroidPreviewView: suspend (CameraManager.ScanConfig, LifecycleOwner, View, Size) -> Unit,
    isInfoOpen: Boolean,
    dismissInfoWindow: () -> Unit,
) {
    // The remembered permission state survives recomposition, and a change in its status
    // recomposes this function, so CameraView appears as soon as the status turns granted.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        if (cameraPermissionState.status.isGranted) {
            // Arguments are passed by position, so their order must match CameraView's parameter
            // list.
            CameraView(
                scanConfig,
                getCameraPreview,
                attachCameraPreviewToAndroidPreviewView,
                isInfoOpen,
                dismissInfoWindow,
            )
        }
    }
}
