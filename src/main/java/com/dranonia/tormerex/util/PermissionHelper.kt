/*
 * Checks runtime permissions and location providers, maps permissions to labels, and shows
 * snackbars for denied permissions and rationales. getDeniedMessage builds its text from the label
 * that getPermissionName resolves. showPermissionDeniedMessage offers a Settings action that opens
 * the app settings, and showRationale hands the OK action to the caller. Both snackbar methods
 * cast the activity to BaseActivity, so they need one.
 */
package com.dranonia.tormerex.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import androidx.core.content.ContextCompat
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseActivity
import com.dranonia.tormerex.feature.util.ViewUtils
import com.google.android.material.snackbar.Snackbar

object PermissionHelper {
    /**
     * Coarse and fine location together, for passing to hasPermissions.
     */
    val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
    )
    private fun openSettings(activity: Activity, view: View) {
        Utils.openAppSettings(activity)
    }
    /**
     * Both location permissions map to one label. Permissions not listed here give null.
     */
    fun getPermissionName(context: Context, permission: String): String? {
        var res: String? = null
        when (permission) {
            Manifest.permission.ACCESS_COARSE_LOCATION -> res =
                context.getString(R.string.permission_location)
            Manifest.permission.ACCESS_FINE_LOCATION -> res =
                context.getString(R.string.permission_location)
            Manifest.permission.READ_EXTERNAL_STORAGE -> res =
                context.getString(R.string.permission_storage)
            Manifest.permission.CAMERA -> res = context.getString(R.string.permission_camera)
        }
        return res
    }
    fun getDeniedMessage(context: Context, permission: String): String =
        context.getString(R.string.permission_denied_single, getPermissionName(context, permission))

    /**
     * Stops at the first permission that is not granted. An empty array gives true.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (p in permissions)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false

        return true
    }

    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location counts as enabled if either the GPS or the network provider is on.
        val gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return gpsEnabled || networkEnabled
    }

    fun showPermissionDeniedMessage(activity: Activity, permissionRequest: PermissionRequest) {
        // A request without a permission shows nothing.
        if (permissionRequest.permission == null) return
        val permissionName: String = getDeniedMessage(
            activity, permissionRequest
                .permission
        )
        ViewUtils.showSnackbarAction(
            (activity as BaseActivity),
            permissionName,
            Snackbar.LENGTH_LONG,
            R.string.btn_settings,
            { view: View ->
                openSettings(
                    activity,
                    view
                )
            },
            null
        )
    }

    fun showRationale(
        activity: Activity,
        permissionRequest: PermissionRequest,
        clickListener: View.OnClickListener
    ) {
        // The rationale text comes from the request's resource id, and tapping OK calls the given
        // listener.
        ViewUtils.showSnackbarActionRes(
            (activity as BaseActivity),
            permissionRequest.rationaleMessageId,
            Snackbar.LENGTH_LONG,
            R.string.btn_ok,
            clickListener
        )
    }
}
