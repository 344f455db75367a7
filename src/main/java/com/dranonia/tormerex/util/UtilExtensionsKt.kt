/*
 * Extension helpers used across the app: reading typed values and JSON objects from remote config,
 * reading the installed package's version, formatting numbers to fixed decimals, URL-encoding, and
 * small date, file and device checks. Most failures are absorbed rather than thrown. Version
 * lookups fall back to -1 or an empty string, date parsing falls back to null, and the app-update
 * read falls back to a default object. Only urlEncode declares an exception. The functions share
 * no state, and each formatter builds a fresh DecimalFormat per call.
 */
package com.dranonia.tormerex.util

import android.content.Context
import android.content.pm.PackageInfo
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
import kotlin.coroutines.suspendCoroutine

suspend fun FirebaseRemoteConfig.getAndroidAppUpdate(): AppUpdateRemoteConfig {
    // The coroutine resumes from the success listener, or with a default config if the task fails.
    return suspendCoroutine { continuation ->
        i().addOnSuccessListener {
            // Gson yields null for a missing or empty JSON value, and the elvis turns that into a
            // default AppUpdateRemoteConfig.
            val config = Gson().fromJson(
                getString(EntitiesUtils.FirebaseRemoteParams.ANDROID_APP_UPDATE.key),
                AppUpdateRemoteConfig::class.java
            ) ?: AppUpdateRemoteConfig()

            continuation.resume(config)
        }.addOnFailureListener {
            continuation.resume(AppUpdateRemoteConfig())
        }
    }
}

/**
 * On API 28 and newer the long version code is read, while older releases widen the int
 * versionCode; a failed package lookup yields -1.
 */
val Context.appVersionCode: Long
    get() {
        return try {
            val info: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                info.longVersionCode
            else
                info.versionCode.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.f(e, "getAppVersionName: Version name not found")
            -1L
        }
    }

/**
 * Returns an empty string on lookup failure, which also makes isManualBuild and deviceData degrade
 * quietly.
 */
fun Context.getAppVersionName(): String {
    return try {
        val info: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        Timber.f(e, "getAppVersionName: Version name not found")
        ""
    }
}

/**
 * The Double formatters use patterns without grouping, while the Float ones group thousands. In an
 * English locale, 1234.5 as a Double gives "1234.500", and as a Float with three decimals it gives
 * "1,234.500". Rounding is half-even by default.
 */
fun Double.toStringWithThreeDecimals(): String = DecimalFormat("0.000").format(this)

fun Double.toStringWithTwoDecimals(): String = DecimalFormat("0.00").format(this)

fun Float.toStringWithThreeDecimals(): String = DecimalFormat("###,##0.000").format(this)

fun Float.toStringWithOneDecimals(): String = DecimalFormat("###,##0.0").format(this)

fun Float.toStringWithTwoDecimals(): String = DecimalFormat("###,##0.00").format(this)

/**
 * For example, "a b&c" becomes "a+b%26c".
 */
fun String.utf8(): String = urlEncode("UTF-8")

fun Context.isGooglePlayServicesAvailable(): Boolean {
    return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}

val Context.deviceData: String
    get() {
        // Ends with a newline; the version part is empty if the version lookup failed.
        return "Sample Garage App " + getAppVersionName() + " on " + Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.VERSION.RELEASE + ")\n"
    }

fun Context.isManualBuild(): Boolean {
    // A failed version lookup gives an empty name, so this returns false.
    return getAppVersionName().contains(".manual")
}

val Context.deviceHasCamera: Boolean
    get() {
        return Utils.isIntentAvailable(this, Utils.getCameraIntent(this, null))
    }

fun File.getFileUri(context: Context): Uri {
    return FileProvider.getUriForFile(context.applicationContext, "com.dranonia.tormerex.provider", this)
}

/**
 * Out-of-range days are not rejected because Calendar is lenient by default, so day 31 in a 30-day
 * month rolls to the 1st of the next month; the time of day is kept.
 */
fun Date.withDayOfMonth(day: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.DAY_OF_MONTH, day)

    return calendar.time
}

fun FirebaseRemoteConfig.getRemoteFloat(param: EntitiesUtils.FirebaseRemoteParams): Float {
    // Narrowing to Float keeps only about seven significant digits.
    return getDouble(param.key).toFloat()
}

fun FirebaseRemoteConfig.getGooglePlaces(): Array<String> {
    // Splits on commas without trimming, so "a, b" gives "a" and " b".
    return getString(EntitiesUtils.FirebaseRemoteParams.GOOGLE_PLACES.key).split(",").toTypedArray()
}

@Throws(UnsupportedEncodingException::class)
fun Any.urlEncode(encoding: String): String = URLEncoder.encode(toString(), encoding)

fun String?.parseDate(dateFormat: DateFormat): Date? {
    // Null or whitespace-only input returns null without calling the parser.
    return if (this == null || this.trim { it <= ' ' }.isEmpty()) {
        null
    } else try {
        dateFormat.parse(this)
    } catch (e: ParseException) {
        // A parse failure is logged and turned into null rather than thrown.
        Timber.f(e, "getDateValue: error while parsing")
        null
    }
}

fun FirebaseRemoteConfig.getMaintenanceBanner(): MaintenanceBannerResponse? {
    // Unlike getAndroidAppUpdate there is no default object, so a missing value gives null, and
    // malformed JSON makes Gson throw.
    return Gson().fromJson(
        getString(EntitiesUtils.FirebaseRemoteParams.ANDROID_MAINTENANCE_BANNER.key),
        MaintenanceBannerResponse::class.java
    )
}
