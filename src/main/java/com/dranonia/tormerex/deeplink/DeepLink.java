/*
 * Turns an Intent's data URI into a DeepLink. The path is matched against five patterns on one
 * host, and each match sets a type, a numeric target id and, for some types, a record id, shop id
 * or shop index taken from fixed path positions. Account details come from the URI's query through
 * DeepLinkAccount, which is built before matching. A missing data URI, an unmatched path, a
 * missing required query parameter or an unparseable number each end in a null result, so callers
 * check for null.
 */
package com.dranonia.tormerex.deeplink;

import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

public class DeepLink {

    private static final Logger logger = LoggerFactory.getLogger("DeepLink");

    private static final int DEEPLINK_DASHBOARD = 0;
    private static final int DEEPLINK_SERVICE_HISTORY = 1;
    private static final int DEEPLINK_RATE_SHOP = 2;
    private static final int DEEPLINK_SERVICE_RECORD = 3;
    private static final int DEEPLINK_SHOP_DETAILS = 4;

    /**
     * Built with NO_MATCH as the root code, so a URI that fits no pattern yields -1 and reaches
     * the default branch.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // In each pattern '#' stands for one numeric segment and '*' for one segment of any text;
        // the host must match as written, and the scheme plays no part in matching.
        uriMatcher.addURI("www.servicelog.example", "landing/service-history/#/dashboard", DEEPLINK_DASHBOARD);
        uriMatcher.addURI("www.servicelog.example", "landing/service-history/#/service-history", DEEPLINK_SERVICE_HISTORY);
        uriMatcher.addURI("www.servicelog.example", "landing/service-history/#/rate-shop/*/#", DEEPLINK_RATE_SHOP);
        uriMatcher.addURI("www.servicelog.example", "landing/service-history/#/service-record/*", DEEPLINK_SERVICE_RECORD);
        uriMatcher.addURI("www.servicelog.example", "landing/service-history/#/service-record/*/shop-details/*", DEEPLINK_SHOP_DETAILS);
    }


    private DeepLinkType linkType;
    private DeepLinkAccount account;
    private long targetId;
    private String recordId;
    private String shopId;
    private int shopIndex;


    public DeepLink(DeepLinkAccount account) {
        this.account = account;
    }

    public static DeepLink parseIntent(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            return null;
        }

        // Path segment 2 is the numeric id matched by '#' in every pattern
        List<String> paths = data.getPathSegments();
        try {
            // The account is built before matching, so a URI without a non-empty account or email
            // query parameter returns null even when its path fits a pattern.
            DeepLink link = new DeepLink(new DeepLinkAccount(data));
            int match = uriMatcher.match(data);
            switch (match) {
                case DEEPLINK_DASHBOARD:
                    link.linkType = DeepLinkType.DASHBOARD;
                    link.targetId = Long.parseLong(paths.get(2));
                    return link;
                case DEEPLINK_SERVICE_HISTORY:
                    link.linkType = DeepLinkType.SERVICE_HISTORY;
                    link.targetId = Long.parseLong(paths.get(2));
                    return link;
                case DEEPLINK_RATE_SHOP:
                    link.linkType = DeepLinkType.RATE_SHOP;
                    // For the path landing/service-history/42/rate-shop/r9/3 the segments give
                    // targetId 42, recordId "r9" and shopIndex 3.
                    link.targetId = Long.parseLong(paths.get(2));
                    link.recordId = paths.get(4);
                    link.shopIndex = Integer.parseInt(paths.get(5));
                    return link;
                case DEEPLINK_SERVICE_RECORD:
                    link.linkType = DeepLinkType.SERVICE_RECORD;
                    link.targetId = Long.parseLong(paths.get(2));
                    link.recordId = paths.get(4);
                    return link;
                case DEEPLINK_SHOP_DETAILS:
                    link.linkType = DeepLinkType.SHOP_DETAILS;
                    link.targetId = Long.parseLong(paths.get(2));
                    link.recordId = paths.get(4);
                    // Segment 5 is the literal shop-details, so the shop id sits at index 6.
                    link.shopId = paths.get(6);
                    return link;
                default:
                    logger.error("Invalid deeplink pattern", data);
            }
        } catch (IllegalArgumentException e) {
            logger.error("Invalid deeplink", e);
        }
        return null;
    }

    public DeepLinkType getLinkType() {
        return linkType;
    }

    public DeepLinkAccount getAccount() {
        return account;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getShopId() {
        return shopId;
    }

    public int getShopIndex() {
        return shopIndex;
    }

    public enum DeepLinkType {
        GARAGE, DASHBOARD, SERVICE_HISTORY, SERVICE_RECORD, RATE_SHOP, SHOP_DETAILS
    }
}
