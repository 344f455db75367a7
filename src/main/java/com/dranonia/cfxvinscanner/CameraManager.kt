package com.dranonia.cfxvinscanner

import android.content.Context
import android.util.Range
import android.util.Size
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.dranonia.cfxvinscanner.models.LicensePlateAndStateCode
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Executor

/**
 * Torch state and scanned text arrive as Flows. attachCameraPreviewToAndroidPreviewView suspends and runs scanning against the
 * lifecycle owner it is given.
 */
interface CameraManager {

    /**
     * Stream containing the device's torch state
     */
    fun observeTorchState(): Flow<Boolean>

    /**
     * Stream of the scanned text contained within a bounding box
     */
    fun observeScannedText(): Flow<String>

    /**
     * Create the preview component
     *
     * @return View used as the preview surface
     */
    fun createPreview(context: Context): View

    /**
     * Set the torch state
     */
    fun setTorchEnabled(enabled: Boolean)

    /**
     * Check if the torch is enabled
     */
    val isTorchEnabled: Boolean

    /**
     * Check if the [CameraManager] is currently scanning
     * and receiving frames from the camera
     */
    val isRunning: Boolean

    /**
     * Start scanning the camera using the lifecycle owner given
     */
    suspend fun attachCameraPreviewToAndroidPreviewView(
        scanConfig: ScanConfig,
        lifecycleOwner: LifecycleOwner,
        previewView: View,
        screenSizeInPixels: Size,
        executor: Executor
    )

    /**
     * Manually set the zoom of the camera preview
     */
    fun setZoom(value: Int)

    /**
     * Get the range of the device's exposure compensation
     */
    val exposureCompensationRange: Range<Int>

    /**
     * These values are passed to ScanConfig.onFailureScan. OTHERS carries a free-text message.
     */
    interface ScanError {
        data object CAMERA_PERMISSION_NOT_GIVEN : ScanError {
            override fun toString(): String = "CAMERA_PERMISSION_NOT_GIVEN"
        }

        data class OTHERS(val errorMessage: String) : ScanError
    }

    /**
     * Both scan kinds share the back and failure callbacks. Only the argument of the success
     * callback differs.
     */
    interface ScanConfig {
        val onBackPress: () -> Unit
        val onFailureScan: (ScanError) -> Unit

        data class VinScan(
            val vinScanType: VinScanType,
            val onSuccessfulScan: (String) -> Unit,
            override val onFailureScan: (ScanError) -> Unit,
            override val onBackPress: () -> Unit
        ) : ScanConfig

        /**
         * All three callbacks are lateinit and must be assigned first. equals, hashCode and
         * toString read every one and throw if any is unset.
         */
        class LicensePlateScan : ScanConfig {
            lateinit var onSuccessfulScan: (licensePlateInfo: LicensePlateAndStateCode) -> Unit
            override lateinit var onFailureScan: (ScanError) -> Unit
            override lateinit var onBackPress: () -> Unit

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LicensePlateScan) return false
                // Function values compare by reference here, so two configs are equal only when
                // they hold the same callback instances.
                if (onSuccessfulScan != other.onSuccessfulScan) return false
                if (onFailureScan != other.onFailureScan) return false
                if (onBackPress != other.onBackPress) return false
                return true
            }

            override fun hashCode(): Int {
                // Combines the same three fields that equals compares, so equal configs always
                // hash alike.
                var result = onSuccessfulScan.hashCode()
                result = 31 * result + onFailureScan.hashCode()
                result = 31 * result + onBackPress.hashCode()
                return result
            }

            override fun toString(): String =
                "LicensePlateScan(onSuccessfulScan=$onSuccessfulScan, onFailureScan=$onFailureScan, onBackPress=$onBackPress)"
        }
    }

    enum class VinScanType { CODE, TEXT }
}
