package com.dranonia.tormerex.util

import android.Manifest
import android.os.Build
import androidx.annotation.StringRes
import com.dranonia.tormerex.R

/**
 * The runtime permissions the screens ask for, each with the message shown when the user should
 * be told why. DOCUMENTS goes through the system file picker and needs no permission.
 */
enum class PermissionRequest(
    val permission: String?,
    @StringRes val rationaleMessageId: Int,
    val requestCode: Int,
) {
    SCAN_VIN(Manifest.permission.CAMERA, R.string.permission_camera, 1001),
    PHOTO_CAMERA(Manifest.permission.CAMERA, R.string.permission_camera, 1002),
    PHOTO_GALLERY(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE,
        R.string.permission_storage,
        1003,
    ),
    DOCUMENTS(null, R.string.permission_storage, 1004),
    DETECT_ZIP(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.permission_location, 1005);

    companion object {
        @JvmStatic
        fun fromRequestCode(requestCode: Int): PermissionRequest? = entries.firstOrNull { it.requestCode == requestCode }
    }
}

/**
 * The answer to one permission request. DETAILED results also say whether the app should explain
 * the request before asking again.
 */
data class PermissionResult(
    val isGranted: Boolean,
    val permissionRequest: PermissionRequest,
    val requestType: RequestType,
    val shouldShowRationale: Boolean = false,
    val onGrantedCallback: (() -> Unit)? = null,
) {
    enum class RequestType { SIMPLE, DETAILED }

    companion object {
        fun of(
            isGranted: Boolean,
            permissionRequest: PermissionRequest,
            fragmentRequestOnSuccessCallback: (() -> Unit)? = null,
        ) = PermissionResult(isGranted, permissionRequest, RequestType.SIMPLE, false, fragmentRequestOnSuccessCallback)

        fun ofDetailed(
            isGranted: Boolean,
            shouldShowRationale: Boolean,
            permissionRequest: PermissionRequest,
            fragmentRequestOnSuccessCallback: (() -> Unit)? = null,
        ) = PermissionResult(isGranted, permissionRequest, RequestType.DETAILED, shouldShowRationale, fragmentRequestOnSuccessCallback)
    }
}
