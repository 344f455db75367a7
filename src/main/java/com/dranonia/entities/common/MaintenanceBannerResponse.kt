/*
 * Pairs an optional bilingual message with a flag that defaults to false.
 */
package com.dranonia.entities.common

import androidx.annotation.Keep

@Keep
data class MaintenanceBannerResponse(
    val msg: Msg? = null,
    val shouldShowBanner: Boolean = false
)
