/*
 * Binds a CameraX preview and an image-analysis use case to a lifecycle and exposes the bound
 * camera through a single state flow that every getter and setter reads. Each attach call first
 * clears that state, picks a camera (back, then front, external, unknown), builds both use cases
 * with the display's rotation, then unbinds everything and binds the new group. Until a bind
 * succeeds the state stays null, so torch, exposure and running queries return their defaults.
 * Strings the analyzer reports through onFail travel over a channel and reach collectors at most
 * once per five seconds.
 */
package com.dranonia.cfxvinscanner

import android.annotation.SuppressLint
import android.content.Context
import android.util.Range
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class CameraManagerImpl(
  private val appContext: Context,
) : CameraManager {

  private val analyzer = ScanVinAnalyzer()
  /**
   * Null until bindToLifecycle returns, and reset to null at the start of every attach call.
   */
  private val cameraState = MutableStateFlow<Camera?>(null)
  /**
   * Rendezvous channel, so trySend from the analyzer drops a string when no collector is currently
   * waiting.
   */
  private val errorChannel = Channel<String>()

  override val exposureCompensationRange: Range<Int>
    get() = if (!isRunning) {
      Range(0, 0)
    } else {
      cameraState.value?.cameraInfo?.exposureState?.exposureCompensationRange ?: Range(0, 0)
    }

  /**
   * Reads whether the bound camera has a flash unit, not the torch's on/off state; false when no
   * camera is bound.
   */
  override val isTorchEnabled: Boolean
    get() = cameraState.value?.cameraInfo?.hasFlashUnit() ?: false

  /**
   * Does nothing when no camera is bound or the camera has no flash unit.
   */
  override fun setTorchEnabled(enabled: Boolean) {
    cameraState.value?.let {
      if (it.cameraInfo.hasFlashUnit()) {
        it.cameraControl.enableTorch(enabled)
      }
    }
  }

  /**
   * Clamps the value into the exposure compensation range before applying it, e.g. with range
   * -3..3, 5 sets index 3 and -7 sets -3.
   */
  override fun setZoom(value: Int) {
    if (isRunning) {
      val range = exposureCompensationRange
      if (value < range.lower) {
        cameraState.value?.cameraControl?.setExposureCompensationIndex(range.lower)
      } else if (value > range.upper) {
        cameraState.value?.cameraControl?.setExposureCompensationIndex(range.upper)
      } else {
        cameraState.value?.cameraControl?.setExposureCompensationIndex(value)
      }
    }
  }

  /**
   * Emits true whenever a camera is bound and false after each reset.
   */
  override fun observeTorchState(): Flow<Boolean> = cameraState.map { it != null }

  override fun observeScannedText(): Flow<String> {
    // Only the first string in each 5000 ms window passes, e.g. strings at 0, 2000 and 6000 ms
    // yield those at 0 and 6000.
    return errorChannel.receiveAsFlow().throttleFirst(5000)
  }

  override suspend fun attachCameraPreviewToAndroidPreviewView(
    scanConfig: CameraManager.ScanConfig,
    lifecycleOwner: LifecycleOwner,
    previewView: View,
    screenSizeInPixels: Size,
    executor: Executor,
  ) {
    // Clearing first makes every getter report defaults while rebinding and keeps them so if any
    // early return below is taken.
    cameraState.emit(null)

    val cameraProvider = getCameraProvider()

    // Get and assign the camera. Set priority order in case multiple cameras are exposed.
    val cameraInfo = cameraProvider.availableCameraInfos.firstOrNull {
      it.lensFacing == CameraSelector.LENS_FACING_BACK
    } ?: cameraProvider.availableCameraInfos.firstOrNull {
      it.lensFacing == CameraSelector.LENS_FACING_FRONT
    } ?: cameraProvider.availableCameraInfos.firstOrNull {
      it.lensFacing == CameraSelector.LENS_FACING_EXTERNAL
    } ?: cameraProvider.availableCameraInfos.firstOrNull {
      it.lensFacing == CameraSelector.LENS_FACING_UNKNOWN
    }

    val cameraSelector = cameraInfo?.cameraSelector

    val viewDisplay = previewView.display
    // Without an attached display or a PreviewView, nothing is bound and the camera state stays
    // null.
    if (viewDisplay == null || previewView !is PreviewView) {
      return
    }

    // The same rotation goes to both preview and analysis so their frames share one orientation.
    val rotation = viewDisplay.rotation

    val previewUseCase = buildPreviewUseCase(rotation)

    val imageAnalyzer = analyzer.createImageAnalysis(
      scanConfig = scanConfig,
      rotation = rotation,
      executor = executor,
      screenSizeInPixels = screenSizeInPixels,
      onFail = { errorChannel.trySend(it) },
    )

    val useCaseGroup = UseCaseGroup.Builder()
      .addUseCase(previewUseCase)
      .addUseCase(imageAnalyzer)
      .build()

    // Camera may not yet be enabled. Avoid starting unless it is enabled.
    if (cameraSelector == null) {
      return
    }

    try {
      cameraProvider.unbindAll() // only one camera can be bound at a time

      // The returned Camera feeds every getter; if binding throws, this emit is skipped and the
      // state stays null.
      cameraState.emit(
        cameraProvider.bindToLifecycle(
          lifecycleOwner,
          cameraSelector,
          useCaseGroup,
        ),
      )

      previewUseCase.setSurfaceProvider(previewView.surfaceProvider)
    } catch (e: IllegalStateException) {
      Timber.e(e, "Either unbindAll or bindToLifecycle was called not on the main thread")
    } catch (e: IllegalArgumentException) {
      Timber.e(
        e,
        "Camera selector is unable to resolve a camera to be used for the given use cases " +
          "(camera preview)",
      )
    } catch (e: UnsupportedOperationException) {
      Timber.e(e, "Camera is configured in concurrent mode")
    } catch (e: Exception) {
      Timber.e(e, "Unknown exception when setting up camera preview")
    }
  }

  override fun createPreview(context: Context): PreviewView {
    return PreviewView(context).apply {
      scaleType = PreviewView.ScaleType.FILL_CENTER
      layoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT,
      )
    }
  }

  /**
   * True only when a camera is bound and it supports exposure compensation.
   */
  override val isRunning: Boolean
    get() = cameraState.value?.cameraInfo?.exposureState?.isExposureCompensationSupported ?: false

  private suspend fun getCameraProvider(): ProcessCameraProvider {
    // get() blocks on the provider future, so it runs on the IO dispatcher rather than the
    // caller's thread.
    return withContext(Dispatchers.IO) {
      ProcessCameraProvider.getInstance(appContext).get()
    }
  }

  @SuppressLint("UnsafeOptInUsageError")
  private fun buildPreviewUseCase(rotation: Int): Preview {
    val resolutionSelector = ResolutionSelector.Builder()
      .setResolutionStrategy(ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY)
      .setAllowedResolutionMode(ResolutionSelector.PREFER_HIGHER_RESOLUTION_OVER_CAPTURE_RATE)
      .build()

    return Preview.Builder()
      .setResolutionSelector(resolutionSelector)
      .setTargetRotation(rotation)
      .build()
  }

  // Emits a value only when no window is running, then opens a new window of windowDuration ms.
  private fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> {
    // Starts completed so the first value passes; this job is created once per throttleFirst call
    // and is shared by every collector of the returned flow.
    var job: Job = Job().apply { complete() }
    // Cancelling the window when upstream ends stops coroutineScope from waiting out a pending
    // delay before the flow completes.
    return onCompletion { job.cancel() }.run {
      flow {
        coroutineScope {
          collect { value ->
            if (!job.isActive) {
              emit(value)
              // The delay job marks the open window; values arriving while it is active are
              // dropped.
              job = launch { delay(windowDuration) }
            }
          }
        }
      }
    }
  }
}
