/*
 * Turns an incoming intent's data URI into a typed deep-link description. A static UriMatcher maps
 * path patterns under the web host to integer codes, and fromIntent matches the URI and pulls ids
 * from fixed path-segment positions into the public fields. The constructor first classifies the
 * link as APP or WEB from its scheme and referrer. fromIntent may then promote a WEB link to APP,
 * attaches a DeepLinkAccount to the remaining WEB links, and fills the referrer from the referrer
 * URI's host through getHost. A malformed numeric segment makes fromIntent return null.
 */
package com.dranonia.tormerex.feature.deeplink;

import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.appindexing.AndroidAppUri;

import java.util.List;

import app.logging.AppLogger;

public class DeepLink {

    /**
     * This matcher is shared by all instances and filled once by the static block; a URI matching
     * no pattern gives NO_MATCH.
     */
    public static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public DeepLinkType type;
    public DeepLinkKind kind;
    public DeepLinkAccount account;

    public long entityId;                     // {DASHBOARD,SERVICE_HISTORY,SERVICE_RECORD,RATE_SHOP,EDIT_RATING,SERVICE_SHOPS,ADD_SERVICE_RECORD}
    public String recordId;                   // {SERVICE_RECORD,RATE_SHOP,EDIT_RATING}
    public String shopId;                     // {SHOP_DETAILS}
    public int rating;                        // {RATE_SHOP}
    /**
     * Comes from the "referrer" query parameter or, for APP links that have none, from the
     * referrer URI's host.
     */
    public String referrer;

    public DeepLink(Uri uri, Uri referrerUri) {
        String scheme = uri.getScheme();
        this.kind = !TextUtils.isEmpty(scheme) && (scheme.equals("tormerex") ||
                (referrerUri != null && !referrerUri.toString().endsWith("android.gm")))
                ? DeepLinkKind.APP : DeepLinkKind.WEB;
    }

    public enum DeepLinkKind {
        WEB,
        APP
    }

    public enum DeepLinkType {
        GARAGE,
        DASHBOARD,
        SERVICE_HISTORY,
        SERVICE_RECORD,
        RATE_SHOP,
        EDIT_RATING,
        SHOP_DETAILS,
        ADD_VEHICLE,
        RECALLS,
        ADD_SERVICE_RECORD,
        SERVICE_SHOPS,
        LAUNCH_APP,
        RESET_PASSWORD
    }

    static {
        // garage
        uriMatcher.addURI("www.autoservice.example", "garage", 5);

        // garage/{ENTITY_ID}
        uriMatcher.addURI("www.autoservice.example", "garage/#", 0);

        // garage/{ENTITY_ID}/service-history
        uriMatcher.addURI("www.autoservice.example", "garage/#/service-history", 1);

        // garage/{ENTITY_ID}/service-record/{RECORD_ID}
        uriMatcher.addURI("www.autoservice.example", "garage/#/service-record/*", 3);

        // garage/{ENTITY_ID}/service-history/add-record
        uriMatcher.addURI("www.autoservice.example", "garage/#/service-history/add-record", 7);

        // garage/{ENTITY_ID}/service-shops
        uriMatcher.addURI("www.autoservice.example", "garage/#/service-shops", 8);

        // garage/{ENTITY_ID}/service-history/{RECORD_ID}/add-review/{RATING}
        uriMatcher.addURI("www.autoservice.example", "garage/#/service-history/*/add-review/#", 2);

        // auto-repair-shops/*/*/{SHOP_ID}
        uriMatcher.addURI("www.autoservice.example", "auto-repair-shops/*/*/*", 4);

        // login/confirmResetPassword
        uriMatcher.addURI("www.autoservice.example", "login/confirmResetPassword", 101);

        // account/signup
        uriMatcher.addURI("www.autoservice.example", "account/signup", 100);

        // x-callback-url://landing
        uriMatcher.addURI("x-callback-url", "landing", 100);

        // garage/{ENTITY_ID}/service-history/{RECORD_ID}/edit-review
        uriMatcher.addURI("www.autoservice.example", "garage/#/service-history/*/edit-review", 9);
    }

    /**
     * Returns null when the intent has no data URI, or when parsing throws
     * IllegalArgumentException, which includes NumberFormatException.
     */
    public static DeepLink fromIntent(Intent intent) {

        Uri dataUri = intent.getData();
        if (dataUri == null) return null;
        List<String> pathSegments = dataUri.getPathSegments();

        // The referrer parcelable is preferred; the referrer-name string extra is parsed only as a
        // fallback.
        Uri referrerUri = intent.getParcelableExtra(Intent.EXTRA_REFERRER);
        if (referrerUri == null) {
            String referrer = intent.getStringExtra(Intent.EXTRA_REFERRER_NAME);
            referrerUri = referrer != null ? Uri.parse(referrer) : null;
        }

        try {
            DeepLink link = new DeepLink(dataUri, referrerUri);

            // Segment indexes count from the start of the path. Example:
            // garage/12/service-history/r9/add-review/4 gives entityId 12 at index 1, recordId
            // "r9" at index 3 and rating 4 at index 5.
            switch (uriMatcher.match(dataUri)) {
                case 0: // DASHBOARD
                    link.type = DeepLinkType.DASHBOARD;
                    // A "#" pattern only guarantees digits, so a value past Long.MAX_VALUE, such
                    // as twenty nines, matches yet throws here and ends in null.
                    link.entityId = Long.parseLong(pathSegments.get(1));
                    break;
                case 1: // SERVICE_HISTORY
                    link.type = DeepLinkType.SERVICE_HISTORY;
                    link.entityId = Long.parseLong(pathSegments.get(1));
                    break;
                case 2: // RATE_SHOP
                    link.type = DeepLinkType.RATE_SHOP;
                    link.entityId = Long.parseLong(pathSegments.get(1));
                    link.recordId = pathSegments.get(3);
                    link.rating = Integer.parseInt(pathSegments.get(5));
                    break;
                case 3: // SERVICE_RECORD
                    link.type = DeepLinkType.SERVICE_RECORD;
                    link.entityId = Long.parseLong(pathSegments.get(1));
                    link.recordId = pathSegments.get(3);
                    break;
                case 4: // SHOP_DETAILS
                    link.type = DeepLinkType.SHOP_DETAILS;
                    link.shopId = pathSegments.get(3);
                    break;
                case 5: // ADD_VEHICLE, LAUNCH_APP
                    link.referrer = dataUri.getQueryParameter("referrer");

                    // Example: garage?referrer=email yields LAUNCH_APP. A plain garage link with
                    // no referrer yields ADD_VEHICLE, as does referrer=calendar coming from an
                    // http referrer that has a host.
                    link.type = ((link.referrer == null || link.referrer.equals("calendar")) &&
                            (referrerUri == null || getHost(referrerUri) != null)) ? DeepLinkType.ADD_VEHICLE : DeepLinkType.LAUNCH_APP;
                    break;
                case 7: // ADD_SERVICE_RECORD
                    link.type = DeepLinkType.ADD_SERVICE_RECORD;
                    link.entityId = Long.parseLong(pathSegments.get(1));
                    break;
                case 8: // SERVICE_SHOPS
                    link.type = DeepLinkType.SERVICE_SHOPS;
                    link.entityId = Long.parseLong(pathSegments.get(1));
                    break;
                case 9: // EDIT_RATING
                    link.type = DeepLinkType.EDIT_RATING;
                    link.entityId = Long.parseLong(pathSegments.get(1));
                    link.recordId = pathSegments.get(3);
                    break;
                case 100: // LAUNCH_APP
                    link.type = DeepLinkType.LAUNCH_APP;
                    link.referrer = dataUri.getQueryParameter("referrer");
                    break;
                case 101: // RESET PASSWORD
                    link.type = DeepLinkType.RESET_PASSWORD;
                    break;
                // Unmatched URIs are not rejected; they are logged and open as GARAGE.
                default: // GARAGE
                    AppLogger.instance.error("Invalid deeplink pattern %s", dataUri);
                    link.type = DeepLinkType.GARAGE;
            }

            if (link.type == null) {
                return null;
            }

            if (link.kind == DeepLinkKind.WEB) {
                // A WEB ADD_VEHICLE link carrying a referrer parameter is treated as APP and gets
                // no account; every other WEB link gets a DeepLinkAccount built from the data URI.
                if (link.type == DeepLinkType.ADD_VEHICLE && link.referrer != null) {
                    link.kind = DeepLinkKind.APP;
                } else {
                    link.account = new DeepLinkAccount(dataUri);
                }
            }

            if (link.kind == DeepLinkKind.APP && link.referrer == null) {
                // This can leave referrer null when the referrer URI is absent or yields no host.
                link.referrer = getHost(referrerUri);
            }

            return link;
        } catch (IllegalArgumentException e) {
            AppLogger.instance.error(e, "Invalid deeplink arguments");
            return null;
        }
    }

    /**
     * Returns the host for http and https referrers. For android-app referrers, it returns the
     * host of the embedded deep-link URI, unless that URI is absent or the package is
     * com.google.appcrawler. Anything else gives null.
     */
    public static String getHost(Uri referrerUri) {
        if (referrerUri != null) {
            if ("http".equals(referrerUri.getScheme()) || "https".equals(referrerUri.getScheme())) {
                return referrerUri.getHost();
            }
            if ("android-app".equals(referrerUri.getScheme())) {
                AndroidAppUri supportAppUri = AndroidAppUri.newAndroidAppUri(referrerUri);
                Uri deepLinkUri = supportAppUri.getDeepLinkUri();
                return deepLinkUri == null || supportAppUri.getPackageName().equals("com.google.appcrawler")
                        ? null : deepLinkUri.getHost();
            }
        }
        return null;
    }
}
