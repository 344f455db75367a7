/*
 * Picks the region from the SIM country, then the network country, then the system locale's
 * country, and falls back to US when none of them is US or Canada. Both telephony lookups go
 * through regionFromCountryCode, which ignores case and returns null for any other country so the
 * next source is tried. Locale checks read the first system locale, and getLanguageCode reduces it
 * to "fr" for any French variant and "en" otherwise.
 */
package com.dranonia.util.region

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import androidx.core.os.ConfigurationCompat
import java.util.Locale

object RegionDetector {
    fun Context.defaultRegion(): Region = SIMRegion()
        ?: networkRegion()
        ?: getLocaleRegion()
        ?: Region.US

    fun Context.SIMRegion(): Region? {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val simCountryIso = telephonyManager?.simCountryIso
        return regionFromCountryCode(simCountryIso)
    }

    fun Context.networkRegion(): Region? {
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val networkCountryIso = telephonyManager?.networkCountryIso
        return regionFromCountryCode(networkCountryIso)
    }

    fun regionFromCountryCode(iso: String?): Region? =
        when(iso?.lowercase()) {
            "us" -> Region.US
            "ca" -> Region.CA
            else -> null
        }

    fun getLocaleRegion(): Region? = when (getLocale().country) {
            Locale.CANADA.country -> Region.CA
            Locale.US.country -> Region.US
            else -> null
        }

    fun getLocale(): Locale {
        val config = Resources.getSystem().configuration
        val configurationCompat = ConfigurationCompat.getLocales(config)
        // An empty system locale list falls back to Locale.US.
        return configurationCompat.get(0) ?: Locale.US
    }

    fun getLanguageCode(): String = if (getLocale().language.startsWith("fr", ignoreCase = true)) {
        "fr"
    } else {
        "en"
    }
}
