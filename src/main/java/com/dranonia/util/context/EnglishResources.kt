/*
 * Builds Resources from a copy of the context's configuration with an English locale, so the
 * context's own configuration is left unchanged; getEnglishResources returns the same thing.
 */
package com.dranonia.util.context

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Returns copy of [Resources] with English applied.
 */
val Context.enResources: Resources
    get() = Configuration(resources.configuration)
        .apply { setLocale(Locale.ENGLISH) }
        .let(::createConfigurationContext)
        .resources

fun Context.getEnglishResources(): Resources = enResources
