/*
 * Turns an incoming intent into a DeepLink that tells the app which screen to open and with which
 * ids. The constructor only classifies where the link came from. The companion factories then fill
 * the other fields inside apply blocks, which can reach the private setters. fromAppLink matches
 * the intent URI against the patterns from buildUriMatcher and reads ids from fixed path positions
 * and query parameters. It then settles the source type, account and referrer host. fromEmailLink
 * instead takes the page and path from a JSON params object, and applyTrackingIds copies tracking
 * ids from such an object into CarCareTrackingHelper.
 */
package com.dranonia.tormerex.feature.deeplink

import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import androidx.core.net.toUri
import com.dranonia.tormerex.analytics.CarCareTrackingHelper
import org.json.JSONObject
import timber.log.Timber
import java.util.Locale

/**
 * Holds one parsed link: itemId and rating stay 0, and the String fields stay null, when the link
 * does not supply them.
 */
class DeepLink {
    /**
     * Set only by fromAppLink, and only when the final source type is WEB.
     */
    var account: DeepLinkAccount? = null
        private set
    /**
     * Unlike the other fields, type has a public setter, so code outside this class can change it
     * after parsing.
     */
    var type: DeepLinkType? = null
    var sourceType: DeepLinkSourceType
        private set
    var itemId: Long = 0
        private set
    var recordKey: String? = null
        private set
    var shopId: String? = null
        private set
    var referrer: String? = null
        private set
    var rating: Int = 0
        private set
    var fromBranch: Boolean? = null
        private set

    /**
     * Sets only sourceType; every other field keeps its default until one of the companion
     * factories fills it.
     */
    constructor(uri: Uri, referrer: Uri?) {
        // Links with no scheme count as WEB and the custom tormerex scheme as APP; any other
        // scheme is WEB when there is no referrer or the referrer is the Gmail app, otherwise APP.
        sourceType = when {
            // A null scheme becomes an empty string here, so scheme-less links reach the final WEB
            // branch instead of failing.
            uri.scheme.orEmpty().isNotEmpty() -> {
                when {
                    uri.scheme != "tormerex" -> when {
                        referrer == null -> DeepLinkSourceType.WEB
                        // The referrer's whole string form is searched, so any referrer whose text
                        // contains android.gm anywhere is treated as the Gmail case.
                        referrer.toString().contains(ANDROID_GMAIL_INTENT) -> DeepLinkSourceType.WEB
                        else -> DeepLinkSourceType.APP
                    }

                    else -> DeepLinkSourceType.APP
                }
            }

            else -> DeepLinkSourceType.WEB
        }
    }

    companion object {

        private const val ANDROID_GMAIL_INTENT = "android.gm"

        /**
         * Each setter is called only when its key is present, so a params object lacking et_id or
         * s_id never touches that tracker. Values are passed in their toString form, so numeric
         * ids arrive as text.
         */
        fun applyTrackingIds(params: JSONObject) {
            if (params.has("et_id")) {
                CarCareTrackingHelper.EventIdTracker.setEtId(params["et_id"].toString())
            }
            if (params.has("s_id")) {
                CarCareTrackingHelper.EventIdTracker.setSId(params["s_id"].toString())
            }
        }

        /**
         * Returns null only when the intent carries no data URI. The intent URI is used just to
         * construct the object; ids come from the path of the URL named in params, and EMAIL
         * overrides whatever source type the constructor chose.
         */
        fun fromEmailLink(receivedIntent: Intent, params: JSONObject): DeepLink? {
            val data = receivedIntent.data ?: return null

            val paths = when {
                // $original_url wins when both keys exist; with neither key, paths stays null and
                // itemId and recordKey keep their defaults.
                params.has("\$original_url") -> Uri.parse((params.getString("\$original_url")))?.pathSegments
                params.has("\$canonical_url") -> Uri.parse(params.getString("\$canonical_url"))?.pathSegments
                else -> null
            }

            return DeepLink(data, null).apply {
                sourceType = DeepLinkSourceType.EMAIL
                // Without a page key, type stays null; any page typeForPage does not recognise
                // becomes DASHBOARD.
                type = if (params.has("page")) {
                    typeForPage(params["page"].toString())
                } else {
                    null
                }
                // Segments are read with getOrNull and toLongOrNull, so short or non-numeric paths
                // leave the defaults instead of failing. For segments [a, b, 42, c, k], itemId
                // becomes 42, and recordKey becomes k only for EDIT_RATING.
                paths?.let {
                    it.getOrNull(2)?.toLongOrNull()?.let { id -> itemId = id }
                    if (type == DeepLinkType.EDIT_RATING) {
                        recordKey = it.getOrNull(4)
                    }
                }
            }
        }

        /**
         * Returns null when the intent has no data URI or when an id or rating cannot be parsed.
         * NumberFormatException is a subclass of IllegalArgumentException, so the catch at the end
         * turns such parse failures into null.
         */
        fun fromAppLink(
            receivedIntent: Intent,
            deepLinkAuthority: String,
            params: JSONObject
        ): DeepLink? {
            val data = receivedIntent.data ?: return null
            val referrer = getReferrerUri(receivedIntent)
            val path = data.pathSegments

            return try {
                DeepLink(data, referrer).apply {
                    // The matcher is rebuilt from deepLinkAuthority on every call. A URI that fits
                    // no pattern yields UriMatcher.NO_MATCH, which is handed to
                    // DeepLinkPageType.fromIntValue like any other code.
                    when (DeepLinkPageType.fromIntValue(
                        buildUriMatcher(deepLinkAuthority).match(data)
                    )) {
                        DeepLinkPageType.DEEP_LINK_SERVICE_HISTORY -> {
                            this.type = DeepLinkType.SERVICE_HISTORY
                            path?.let {
                                // The id is the third path segment, so segments [x, y, 7] give
                                // itemId 7.
                                this.itemId = it[2].toLong()
                            }
                        }
                        DeepLinkPageType.DEEP_LINK_SERVICE_RECORD -> {
                            this.type = DeepLinkType.SERVICE_RECORD
                            path?.let {
                                this.itemId = it[2].toLong()
                                // The fifth segment is kept as text without any conversion.
                                this.recordKey = it[4]
                            }
                        }
                        DeepLinkPageType.DEEP_LINK_DASHBOARD -> {
                            this.type = DeepLinkType.DASHBOARD
                            path?.let {
                                this.itemId = it[2].toLong()
                            }
                        }
                        DeepLinkPageType.DEEP_LINK_GARAGE -> {
                            // Storing the query referrer here means the post-processing below
                            // keeps it for APP links instead of replacing it with the intent
                            // referrer's host.
                            this.referrer = data.getQueryParameter("referrer")
                            this.type = DeepLinkType.GARAGE
                        }
                        DeepLinkPageType.DEEP_LINK_ADD_SERVICE_RECORD -> {
                            this.type = DeepLinkType.ADD_SERVICE_RECORD
                            path?.let {
                                this.itemId = it[2].toLong()
                            }
                        }
                        DeepLinkPageType.DEEP_LINK_EDIT_RATING -> {
                            this.type = DeepLinkType.EDIT_RATING
                            path?.let {
                                this.itemId = it[2].toLong()
                                this.recordKey = it[4]
                            }
                        }
                        DeepLinkPageType.DEEP_LINK_SHOP_DETAILS -> {
                            this.type = DeepLinkType.SHOP_DETAILS
                            path?.let {
                                // Shop details take a string id from the fourth segment and leave
                                // itemId at 0.
                                this.shopId = it[3]
                            }
                        }
                        DeepLinkPageType.DEEP_LINK_SERVICE_SHOPS -> {
                            this.type = DeepLinkType.SERVICE_SHOPS
                            path?.let {
                                this.itemId = it[2].toLong()
                            }
                        }
                        DeepLinkPageType.DEEP_LINK_RATE_SHOP -> {
                            this.type = DeepLinkType.RATE_SHOP
                            path?.let {
                                this.itemId = it[2].toLong()
                                this.recordKey = it[4]
                            }

                            // A missing rating gives 0. A non-numeric one throws
                            // NumberFormatException, and the catch below then returns null for the
                            // whole link.
                            rating = data.getQueryParameter("rating")?.toInt() ?: 0
                        }
                        DeepLinkPageType.APP_DEEP_LINK_RESET_PASSWORD -> {
                            this.type = DeepLinkType.RESET_PASSWORD
                        }
                        DeepLinkPageType.APP_DEEP_LINK_LAUNCH_APP -> {
                            this.type = DeepLinkType.LAUNCH_APP
                            this.referrer = data.getQueryParameter("referrer")
                        }
                        else -> {
                            // Unrecognized pattern: fall back to the garage
                            Timber.d("Invalid deeplink pattern $data")
                            this.type = DeepLinkType.GARAGE
                            fromBranch = false
                        }
                    }
                }.run {
                    when {
                        this.type == null -> null
                        else -> {
                            if (fromBranch == true) {
                                sourceType = DeepLinkSourceType.APP
                            }
                            // Web links carry the account, except add-vehicle links that already have a referrer
                            if (sourceType == DeepLinkSourceType.WEB) {
                                if (this.type == DeepLinkType.ADD_VEHICLE && this.referrer != null) {
                                    sourceType = DeepLinkSourceType.APP
                                } else {
                                    // DeepLinkAccount is built from the full intent URI.
                                    this.account = DeepLinkAccount(data)
                                }
                            }

                            // Unqualified referrer here is the local Uri from getReferrerUri,
                            // because locals shadow members of the run receiver; this.referrer is
                            // the field. Only APP links that got no referrer query parameter take
                            // the intent referrer's host.
                            if (sourceType == DeepLinkSourceType.APP && this.referrer == null) {
                                this.referrer = getReferrerHost(referrer)
                            }
                            this
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Invalid deeplink arguments")
                null
            }
        }

        /**
         * Only http and https referrers yield a host. A null referrer, or one with another scheme
         * such as android-app, gives null.
         */
        fun getReferrerHost(referrer: Uri?): String? = when (referrer?.getScheme()) {
            "http", "https" -> referrer.host
            else -> null
        }

        /**
         * Lowercasing with Locale.ROOT makes the match case-insensitive and independent of the
         * device language, so "OIL" and "oil" both give OIL. Any page not listed gives DASHBOARD,
         * so the result is never null.
         */
        fun typeForPage(page: String): DeepLinkType {
            return when (page.lowercase(Locale.ROOT)) {
                "brake" -> DeepLinkType.BRAKE
                "emission" -> DeepLinkType.EMISSION
                "major" -> DeepLinkType.MAJOR
                "oil" -> DeepLinkType.OIL
                "reg" -> DeepLinkType.REG
                "safety" -> DeepLinkType.SAFETY
                "tir" -> DeepLinkType.TIR
                "vhr" -> DeepLinkType.VHR
                "recall" -> DeepLinkType.RECALL
                "service_review" -> DeepLinkType.EDIT_RATING
                else -> DeepLinkType.DASHBOARD
            }
        }

        /**
         * Registers each DeepLinkPageType pattern with its intValue as the match code, so match
         * returns the code of the fitting pattern or NO_MATCH when none fits. The web patterns are
         * bound to deepLinkAuthority.
         */
        fun buildUriMatcher(deepLinkAuthority: String?): UriMatcher {
            val matcher = UriMatcher(UriMatcher.NO_MATCH)
            matcher.addURI(
                deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_ADD_SERVICE_RECORD.pathName,
                DeepLinkPageType.DEEP_LINK_ADD_SERVICE_RECORD.intValue
            )
            matcher.addURI(deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_RATE_SHOP.pathName,
                DeepLinkPageType.DEEP_LINK_RATE_SHOP.intValue
            )
            matcher.addURI(deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_EDIT_RATING.pathName,
                DeepLinkPageType.DEEP_LINK_EDIT_RATING.intValue
            )
            matcher.addURI(deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_SERVICE_HISTORY.pathName,
                DeepLinkPageType.DEEP_LINK_SERVICE_HISTORY.intValue
            )
            matcher.addURI(deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_SERVICE_RECORD.pathName,
                DeepLinkPageType.DEEP_LINK_SERVICE_RECORD.intValue
            )
            matcher.addURI(deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_SERVICE_SHOPS.pathName,
                DeepLinkPageType.DEEP_LINK_SERVICE_SHOPS.intValue
            )
            matcher.addURI(deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_DASHBOARD.pathName,
                DeepLinkPageType.DEEP_LINK_DASHBOARD.intValue
            )
            matcher.addURI(deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_GARAGE.pathName,
                DeepLinkPageType.DEEP_LINK_GARAGE.intValue
            )
            matcher.addURI(deepLinkAuthority,
                DeepLinkPageType.DEEP_LINK_SHOP_DETAILS.pathName,
                DeepLinkPageType.DEEP_LINK_SHOP_DETAILS.intValue
            )
            // The app links (tormerex://reset-password, tormerex://landing) name their page as the host.
            matcher.addURI(DeepLinkPageType.APP_DEEP_LINK_RESET_PASSWORD.pathName, null,
                DeepLinkPageType.APP_DEEP_LINK_RESET_PASSWORD.intValue
            )
            matcher.addURI(DeepLinkPageType.APP_DEEP_LINK_LAUNCH_APP.pathName, null,
                DeepLinkPageType.APP_DEEP_LINK_LAUNCH_APP.intValue
            )
            return matcher
        }

        /**
         * The EXTRA_REFERRER Uri is tried first; the EXTRA_REFERRER_NAME string is parsed only
         * when that is absent. Null means neither extra was set.
         */
        fun getReferrerUri(intent: Intent): Uri? {
            var referrer: Uri? = intent.getParcelableExtra(Intent.EXTRA_REFERRER)
            if (referrer == null) {
                val referrerName = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME)
                if (referrerName != null) {
                    referrer = referrerName.toUri()
                }
            }
            return referrer
        }
    }
}
