/*
 * Extension helpers that read the app's own package version, format numbers, parse dates, encode
 * URL text, check device services and read Firebase Remote Config values. The remote values are
 * read by key from the shared config, with JSON values decoded by Gson. fetchAppUpdateConfig first
 * activates fetched values and suspends until that finishes, so the key is read only after
 * activation. isManualBuild builds on appVersionName, and deviceData includes it.
 */
@file:JvmName("AppExtensionsKt")

package com.dranonia.tormerex.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.dranonia.entities.common.AppUpdateRemoteConfig
import com.dranonia.entities.common.MaintenanceBannerResponse
import com.dranonia.entities.utils.EntitiesUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import timber.log.Timber
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Resumes from the success listener, or with the error if activation fails. A value that Gson
 * parses to null, such as an empty string, falls back to a default AppUpdateRemoteConfig.
 */
suspend fun FirebaseRemoteConfig.fetchAppUpdateConfig(): AppUpdateRemoteConfig = suspendCoroutine { continuouse ->
    activate().addOnSuccessListener {
        // The key is read inside the success listener, so the value comes from the config as it
        // stands after activation.
        continuouse.resume(
            Gson().fromJson(
                getString(EntitiesUtils.FirebaseRemoteParams.ANDROID_APP_UPDATE.key),
                AppUpdateRemoteConfig::class.java
            ) ?: AppUpdateRemoteConfig()
        )
    }.addOnFailureListener { e ->
        continuouse.resumeWithException(e)
    }
}

/**
 * API 28 and up give longVersionCode, and older releases give the int versionCode widened to Long.
 * If the app's own package is not found, the value is -1.
 */
val Context.appVersionCode: Long
    get() = try {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e, "getAppVersionName: Version name not found")
        -1L
    }

/**
 * Empty when the package lookup fails or when versionName is null, through the trailing elvis.
 */
val Context.appVersionName: String
    get() = try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.e(e, "getAppVersionName: Version name not found")
        ""
    } ?: ""

/**
 * The Float variants group thousands. In a locale with comma grouping and dot decimals, 1234.56f
 * gives "1,234.6".
 */
fun Float.formatOneDecimal(): String =
    DecimalFormat("###,##0.0").format(this.toDouble())

fun Float.formatTwoDecimals(): String = DecimalFormat("###,##0.00").format(this.toDouble())

fun Float.formatThreeDecimals(): String = DecimalFormat("###,##0.000").format(this.toDouble())

/**
 * The Double variants do not group, so 1234.5 gives "1234.50".
 */
fun Double.formatTwoDecimals(): String = DecimalFormat("0.00").format(this)
fun Double.formatThreeDecimals(): String = DecimalFormat("0.000").format(this)

/**
 * Gives null for null input, blank input or text the format cannot parse.
 */
fun String?.parseDate(dateFormat: DateFormat): Date? {
    if(this != null) {
        // Trim surrounding whitespace to detect blank input
        var st = 0
        var et = length - 1

        var startFound = false
        // Any char at or below ' ' counts as whitespace, including control chars. For "  12/03 ",
        // st stops at 2 and et at 6, which gives "12/03".
        while (st <= et) {
            val startHasSpace = this[if (startFound) et else st] <= ' '
            if (!startFound) {
                if (!startHasSpace) startFound = true else st++
            } else {
                if (!startHasSpace) break else et--
            }
        }

        val trimmedDate = subSequence(st, et + 1).toString()
        // All-whitespace input leaves st at length and et at length - 1, so the subsequence is
        // empty.
        if (trimmedDate.isEmpty()) {
            return null
        }

        return try {
            // ParseException is thrown when the start of the text does not match the format, and
            // it is turned into null here.
            dateFormat.parse(this)
        } catch (e: ParseException) {
            Timber.e(e, "getDateValue: error while parsing")
            null
        }
    }

    return null
}

/**
 * A single line: app label, version name, manufacturer, model and OS release in parentheses,
 * ending with a newline.
 */
val Context.deviceData: String
    get() {
        val buf = StringBuilder()
        buf.append("DRANONIA Car Care ").append(appVersionName).append(" on ").append(Build.MANUFACTURER)
            .append(" ").append(Build.MODEL).append(" (").append(Build.VERSION.RELEASE).append(")\n")
        return buf.toString()
    }


/**
 * Items are not trimmed, so spaces around commas stay. An empty value yields a one-element array.
 */
val FirebaseRemoteConfig.googlePlaces
    get() = getString(EntitiesUtils.FirebaseRemoteParams.GOOGLE_PLACES.key).split(",").toTypedArray()

/**
 * Null when Gson parses the value to null. Malformed JSON throws from Gson.
 */
fun FirebaseRemoteConfig.getMaintenanceBanner(): MaintenanceBannerResponse? {
    return Gson().fromJson(getString(EntitiesUtils.FirebaseRemoteParams.ANDROID_MAINTENANCE_BANNER.key), MaintenanceBannerResponse::class.java)
}

/**
 * Uses form encoding, so "a b&c" becomes "a+b%26c".
 */
fun String.encodeUtf8(): String = urlEncode("UTF-8")

/**
 * Url encode the given value in the given encoding
 */
@Throws(UnsupportedEncodingException::class)
fun Any.urlEncode(encoding: String): String =
    URLEncoder.encode(if (this is String) this else this.toString(), encoding)

/**
 * Only SUCCESS counts. Every other status, including one that needs an update, gives false.
 */
val Context.isGooglePlayServicesAvailable: Boolean
    get() {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(this)
        return status == ConnectionResult.SUCCESS
    }

/**
 * False when the version name lookup fails, since the fallback is empty.
 */
val Context.isManualBuild: Boolean
    get() = appVersionName.contains(".manual")


/**
 * The double is narrowed to Float, which can lose precision.
 */
fun FirebaseRemoteConfig.getRemoteFloat(param: EntitiesUtils.FirebaseRemoteParams): Float {
    return getDouble(param.key).toFloat()
}

fun File.getFileUri(context: Context): Uri {
    // The authority must match a FileProvider declared for the app, or the call fails.
    return FileProvider.getUriForFile(context.applicationContext, "com.dranonia.tormerex.provider", this)
}

/**
 * Uses the default time zone and keeps the time of day. Calendar is lenient by default, so day 31
 * in a 28-day month rolls to the third day of the next month.
 */
fun Date.withDayOfMonth(day: Int): Date {
    return Calendar.getInstance()
            .run {
                time = this@withDayOfMonth
                set(Calendar.DAY_OF_MONTH, day)
                time
            }
}
