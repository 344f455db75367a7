/*
 * Holds app, SDK, device and build-tool details and turns them into one flat JSONObject through
 * toJson. Every field is fixed at construction, and each call to toJson builds a new object, so a
 * caller can change the result without affecting later calls.
 */
package com.contentsquare.android.sdk

import org.json.JSONArray
import org.json.JSONObject

/**
 * No argument is checked or trimmed; each value reaches the JSON exactly as passed in.
 */
internal class AppMetadata(
    private val appId: String,
    private val appName: String,
    private val appVersion: String,
    private val appBuildVersion: Long,
    private val deviceOsVersion: String,
    private val deviceModel: String,
    private val deviceManufacturer: String,
    private val minSdkVersion: Int,
    private val targetSdkVersion: Int,
    private val compileSdkVersion: Int,
    private val appGradleVersion: String,
    private val appAgpVersion: String,
    private val appKotlinVersion: String,
    private val bucket: Int,
    private val startMode: String,
    private val env: List<Int>
) {

    /**
     * Fixed in code, so these report the same values for every app and device.
     */
    private val sdkVersion = "4.30.0"
    private val sdkBuildVersion = 1042100
    private val deviceOsType: String = "Android"

    /**
     * Every key written here is distinct, so no put overwrites another and each field appears
     * exactly once.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("app_id", appId)
            put("app_name", appName)
            put("app_version", appVersion)
            // appBuildVersion is a Long, so it is stored as a JSON number, not a string.
            put("app_build_version", appBuildVersion)

            put("sdk_version", sdkVersion)
            put("sdk_build_version", sdkBuildVersion)

            put("os_type", deviceOsType)
            put("os_version", deviceOsVersion)

            put("device_model", deviceModel)
            put("device_manufacturer", deviceManufacturer)
            // Keys with a "metadata." prefix are literal flat keys, not nested objects.
            put("metadata.android_app_min_sdk_version", minSdkVersion)
            put("metadata.android_app_target_sdk_version", targetSdkVersion)
            put("metadata.android_app_compile_sdk_version", compileSdkVersion)
            put("metadata.android_app_gradle_version", appGradleVersion)
            put("metadata.android_app_agp_version", appAgpVersion)

            put("metadata.android_app_kotlin_version", appKotlinVersion)
            // bucket and the SDK version numbers are written as JSON numbers; startMode stays a
            // string.
            put("bucket", bucket)
            put("start_mode", startMode)
            // Serialized as an array in list order; an empty list gives [].
            put("env", JSONArray(env))
        }
    }
}
