/*
 * Shows the camera scanning screen and sends its outcomes back through the callbacks on
 * scanConfig. ScanScreen gets a ScannerViewModel from a factory wrapping CameraManagerImpl. It
 * hands the view model's state and methods to ScanScreenContent as plain values and lambdas, so
 * the content has no direct view model dependency. ScanScreenContent draws the preview through
 * ScanVinContent with overlay buttons for back, flashlight, info, exposure and scan mode, but only
 * while camera permission is granted; otherwise it reports CAMERA_PERMISSION_NOT_GIVEN.
 * Separately, while the lifecycle is at least STARTED, strings emitted on the view model's flow
 * are forwarded as OTHERS failures.
 */
package com.dranonia.cfxvinscanner.ui

import android.Manifest
import android.content.Context
import android.util.Range
import android.util.Size
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.dranonia.cfxvinscanner.CameraManager
import com.dranonia.cfxvinscanner.CameraManagerImpl
import com.dranonia.cfxvinscanner.IdResources
import com.dranonia.cfxvinscanner.StringResources
import com.dranonia.cfxvinscanner.ui.viewmodel.ScannerViewModel
import com.dranonia.cfxvinscanner.ui.viewmodel.ScannerViewModelFactory
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.flow.Flow
import kotlin.math.roundToInt

/**
 * The default theme wrapper just invokes content, so the screen renders with whatever theme is
 * already in scope unless a caller passes its own wrapper.
 */
@Composable
fun ScanScreen(
    scanConfig: CameraManager.ScanConfig,
    theme: @Composable (content: @Composable () -> Unit) -> Unit = { content -> content() },
) {
    theme {
        // The system back gesture calls the same scanConfig.onBackPress as the on-screen back
        // button, so both exits behave alike.
        BackHandler { scanConfig.onBackPress() }
        val appContext = LocalContext.current.applicationContext
        // viewModel(factory) returns the existing view model for the current ViewModelStoreOwner
        // and uses the factory only when none exists yet; the application context is passed, not
        // the activity context.
        val viewModel: ScannerViewModel = viewModel(factory = ScannerViewModelFactory(CameraManagerImpl(appContext)))
        // torchState is surfaced as cameraLoaded and gates both the flashlight and the exposure
        // buttons below.
        val cameraLoaded by viewModel.torchState.collectAsState()
        // isFlashAvailable and isCameraRunning are read once per composition and are not
        // observed. They change on screen only when ScanScreen recomposes, for example after
        // torchState emits. startScan gets the main executor.
        ScanScreenContent(
            scanConfig = scanConfig,
            getCameraPreview = viewModel::createPreviewView,
            cameraLoaded = cameraLoaded,
            scanningErrorFlow = viewModel.vinFlow,
            attachCameraPreviewToAndroidPreviewView = { config, lifecycle, previewView, imageAnalysisSize ->
                viewModel.startScan(
                    config,
                    lifecycle,
                    previewView,
                    imageAnalysisSize,
                    ContextCompat.getMainExecutor(appContext),
                )
            },
            isFlashlightAvailable = viewModel.isFlashAvailable,
            toggleFlashlight = viewModel::setFlashEnabled,
            exposureCompensationSupported = viewModel.isCameraRunning,
            getExposureCompensationRange = viewModel::getExposureRange,
            changeExposureCompensation = viewModel::setExposureValue,
        )
    }
}

@OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ScanScreenContent(
    scanConfig: CameraManager.ScanConfig,
    getCameraPreview: (Context) -> View,
    cameraLoaded: Boolean,
    scanningErrorFlow: Flow<String?>,
    attachCameraPreviewToAndroidPreviewView: suspend (CameraManager.ScanConfig, LifecycleOwner, View, Size) -> Unit,
    isFlashlightAvailable: Boolean,
    toggleFlashlight: (Boolean) -> Unit,
    exposureCompensationSupported: Boolean,
    getExposureCompensationRange: () -> Range<Int>,
    changeExposureCompensation: (Int) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Set by the info button and cleared only by ScanVinContent through dismissInfoWindow.
    var isInfoOpen by remember { mutableStateOf(false) }
    // Starts as CODE; only the VinScan branch at the bottom shows the button that flips it.
    var scanTypeMutable: CameraManager.VinScanType by remember { mutableStateOf(CameraManager.VinScanType.CODE) }
    // The flashlight state is tracked only here and starts false; it is never read back from the
    // camera.
    var flashlightIsOn by remember { mutableStateOf(false) }
    var exposureControlsShown by remember { mutableStateOf(false) }
    // The slider starts at 0 whatever the camera's current exposure is; the camera only receives a
    // value when a drag finishes.
    var exposureSliderValue by remember { mutableIntStateOf(0) }
    // Only the status is read; this file never launches a permission request, so a not-granted
    // status goes straight to the failure branch.
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)

    if (cameraPermissionState.status.isGranted) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            ScanVinContent(
                scanConfig = scanConfig,
                getCameraPreview = getCameraPreview,
                attachCameraPreviewToAndroidPreviewView = attachCameraPreviewToAndroidPreviewView,
                isInfoOpen = isInfoOpen,
                dismissInfoWindow = { isInfoOpen = false },
            )
            // The status bar's top inset plus 5 dp keeps the back button clear of the status bar.
            val topInsetPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            ScanVinIconButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 10.dp, top = topInsetPadding + 5.dp),
                onClick = { scanConfig.onBackPress() },
                content = {
                    Icon(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(id = IdResources.back),
                        contentDescription = stringResource(StringResources.back_content_description),
                    )
                },
            )
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.BottomStart)
                    .padding(start = 10.dp, bottom = 5.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The flashlight button appears only when cameraLoaded and isFlashlightAvailable
                // are both true; any other case draws nothing.
                when {
                    cameraLoaded && isFlashlightAvailable -> ScanVinIconButton(
                        onClick = remember(toggleFlashlight) {
                            {
                                flashlightIsOn = !flashlightIsOn
                                toggleFlashlight(flashlightIsOn)
                            }
                        },
                        content = {
                            Icon(
                                modifier = Modifier.size(24.dp),
                                painter = painterResource(id = if (flashlightIsOn) IdResources.flashlight_on else IdResources.flashlight_off),
                                contentDescription = stringResource(if (flashlightIsOn) StringResources.flashlight_on else StringResources.flashlight_off),
                            )
                        },
                    )

                    else -> Unit
                }
                ScanVinIconButton(
                    onClick = { isInfoOpen = true },
                    content = {
                        Icon(
                            painter = painterResource(id = IdResources.info),
                            contentDescription = stringResource(StringResources.information_about_the_scanner_feature),
                            modifier = Modifier.size(24.dp),
                        )
                    },
                )
                // The exposure toggle needs both cameraLoaded and exposureCompensationSupported,
                // which ScanScreen fills from isCameraRunning.
                if (cameraLoaded && exposureCompensationSupported) {
                    ScanVinIconButton(
                        onClick = {
                            exposureControlsShown = !exposureControlsShown
                        },
                        content = {
                            Icon(
                                painter = painterResource(id = IdResources.brightness),
                                contentDescription = stringResource(StringResources.camera_exposure),
                                modifier = Modifier.size(24.dp),
                            )
                        },
                    )
                }
            }

            if (exposureControlsShown) {
                // The range is fetched again on each recomposition while the slider is shown.
                val exposureCompensationRange = getExposureCompensationRange()
                Slider(
                    value = exposureSliderValue.toFloat(),
                    onValueChange = { exposureSliderValue = it.roundToInt() },
                    modifier = Modifier.fillMaxWidth(fraction = 0.6f).align(Alignment.BottomCenter).padding(bottom = 5.dp),
                    onValueChangeFinished = { changeExposureCompensation(exposureSliderValue) },
                    steps = (exposureCompensationRange.upper - exposureCompensationRange.lower - 1).coerceAtLeast(0),
                    thumb = {
                        Icon(
                            painter = painterResource(id = IdResources.brightness),
                            contentDescription = stringResource(StringResources.camera_exposure),
                            modifier = Modifier.size(24.dp),
                        )
                    },
                    valueRange = exposureCompensationRange.lower.toFloat()..exposureCompensationRange.upper.toFloat(),
                )
            }

            // The barcode/text toggle is offered only for VinScan configs; other configs never
            // show it.
            if (scanConfig is CameraManager.ScanConfig.VinScan) {
                ScanVinIconButton(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 5.dp),
                    onClick = {
                        scanTypeMutable = when (scanTypeMutable) {
                            CameraManager.VinScanType.CODE -> CameraManager.VinScanType.TEXT
                            CameraManager.VinScanType.TEXT -> CameraManager.VinScanType.CODE
                        }
                    },
                    content = {
                        val painter = painterResource(
                            when (scanTypeMutable) {
                                CameraManager.VinScanType.CODE -> IdResources.report
                                CameraManager.VinScanType.TEXT -> IdResources.text
                            },
                        )
                        Icon(
                            modifier = Modifier.size(24.dp),
                            painter = painter,
                            contentDescription = stringResource(StringResources.toggle_between_barcode_and_text_scanning),
                        )
                    },
                )
            }
        }
    } else {
        // Without camera permission the scan is reported as failed
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once each time the not-granted branch enters composition,
            // not on every recomposition.
            scanConfig.onFailureScan(CameraManager.ScanError.CAMERA_PERMISSION_NOT_GIVEN)
        }
    }

    // While started, every non-empty scanning error is reported as a failure
    LaunchedEffect(lifecycleOwner.lifecycle) {
        // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and starts a
        // fresh collect on return; the effect sits outside the permission check, so it runs
        // whether or not the camera is granted.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            scanningErrorFlow.collect { error ->
                if (!error.isNullOrEmpty()) {
                    scanConfig.onFailureScan(CameraManager.ScanError.OTHERS(error))
                }
            }
        }
    }
}

/**
 * Gives every overlay button one look: an onSurface container at 70% alpha with surface-coloured
 * content. The modifier passes straight through so each caller sets the placement.
 */
@Composable
fun ScanVinIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        colors = IconButtonDefaults.iconButtonColors(
            containerColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
            contentColor = MaterialTheme.colorScheme.surface,
        ),
        content = content,
    )
}
