/*
 * Carries a screen view's name, custom variables, enabled flag and optional timestamp as read-only
 * properties.
 */
package com.contentsquare.android.sdk

import com.contentsquare.android.api.model.CustomVar
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads gives Java callers constructors that omit trailing arguments, which then default to
 * an empty array, false and null.
 */
public class ScreenViewData @JvmOverloads constructor(
    public val screenName: String,
    public val customVars: Array<CustomVar> = emptyArray(),
    public val enabled: Boolean = false,
    public val timestamp: Long? = null
)
