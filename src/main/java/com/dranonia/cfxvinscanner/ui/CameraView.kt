package com.dranonia.cfxvinscanner.ui

import android.content.Context
import android.util.Size
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import com.dranonia.cfxvinscanner.CameraManager

/**
 * The camera preview filling the screen. Once the preview view is in the layout, the camera is
 * attached to it for this lifecycle owner, analysing frames at the screen size. The info dialog
 * shows over it while isInfoOpen.
 */
@Composable
internal fun CameraView(
    scanConfig: CameraManager.ScanConfig,
    getCameraPreview: (Context) -> View,
    attachCameraPreviewToAndroidPreviewView: suspend (CameraManager.ScanConfig, LifecycleOwner, View, Size) -> Unit,
    isInfoOpen: Boolean,
    dismissInfoWindow: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val configuration = LocalConfiguration.current
    val screenSize = with(LocalDensity.current) {
        Size(configuration.screenWidthDp.dp.roundToPx(), configuration.screenHeightDp.dp.roundToPx())
    }
    val previewView = remember { getCameraPreview(context) }
    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
    LaunchedEffect(previewView, lifecycleOwner) {
        attachCameraPreviewToAndroidPreviewView(scanConfig, lifecycleOwner, previewView, screenSize)
    }
    if (isInfoOpen) {
        ScanVinInfoDialog(onDismiss = dismissInfoWindow)
    }
}
