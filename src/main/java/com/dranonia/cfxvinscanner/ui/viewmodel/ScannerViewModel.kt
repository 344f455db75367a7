/*
 * Exposes a CameraManager to the scanner screen: the screen creates a preview View through it,
 * passes that View to startScan, and then reads scanned text and torch state as flows. Every
 * member forwards to the one cameraManager given at construction, so the view model keeps no
 * camera state of its own; torchState is the only value converted, into a StateFlow held in
 * viewModelScope.
 */
package com.dranonia.cfxvinscanner.ui.viewmodel

import android.content.Context
import android.util.Range
import android.util.Size
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranonia.cfxvinscanner.CameraManager

import java.util.concurrent.Executor

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class ScannerViewModel(private val cameraManager: CameraManager) : ViewModel() {

    val vinFlow = cameraManager.observeScannedText()

    suspend fun startScan(
        scanConfig: CameraManager.ScanConfig,
        lifecycleOwner: LifecycleOwner,
        previewView: View,
        screenSizeInPx: Size,
        executor: Executor
    ) {
        cameraManager.attachCameraPreviewToAndroidPreviewView(
            scanConfig,
            lifecycleOwner,
            previewView,
            screenSizeInPx,
            executor
        )
    }

    /**
     * Reads false until the camera flow emits, and WhileSubscribed(0) stops collecting the moment
     * the last collector leaves.
     */
    val torchState = cameraManager.observeTorchState().stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(0), false
    )

    val isFlashAvailable: Boolean
        get() = cameraManager.isTorchEnabled
    val isCameraRunning: Boolean
        get() = cameraManager.isRunning

    fun setFlashEnabled(enable: Boolean) {
        if (isFlashAvailable)
            cameraManager.setTorchEnabled(enable)
    }

    fun createPreviewView(context: Context): View = cameraManager.createPreview(context)

    fun getExposureRange(): Range<Int> = cameraManager.exposureCompensationRange

    fun setExposureValue(newExposureValue: Int) {
        cameraManager.setZoom(newExposureValue)
    }
}
