/*
 * Holds app update settings; when fields are omitted, forced update is false and the mandatory
 * version code is zero.
 */
package com.dranonia.entities.common

import androidx.annotation.Keep

@Keep
data class AppUpdateRemoteConfig(
    val isForceUpdate: Boolean? = false,
    val mandatoryVersionCode: Int? = 0,
    val mandatoryVersionName: String? = null,
)
