/*
 * Defines the shop_review table and the accessors of a review. The latest shop response is stored
 * flat in the review row through the ShopReviewAnswerModel columns. The ShopReviewsSorting enum
 * pairs each sort choice with a label resource and an ORDER BY clause, and maps list positions
 * back to choices by constant order.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.content.Context;

import com.dranonia.tormerex.R;
import com.dranonia.entities.autovalue.ShopReviewAnswer;

import java.util.Date;

public interface ShopReviewModel {

    String TABLE_NAME = "shop_review";
    String COMP_CODE = "review_comp_code";
    String SERVER_ID = "review_id";
    String REVIEWER = "review_reviewer";
    String RATING = "review_rating";
    String TITLE = "review_title";
    String COMMENTS = "review_comments";
    String REVIEW_DATE = "review_date";
    String LAST_UPDATED = "review_last_updated";
    String TRAN_DATE = "review_tran_date";

    String DEFAULT_SORT_ORDER = REVIEW_DATE + " DESC";
    String MOST_RECENT_SORT_ORDER = REVIEW_DATE + " DESC";

    /**
     * Each review references shop(comp_code), so with foreign keys enabled, deleting a shop
     * deletes its reviews. Review and response dates are held in INTEGER columns.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SERVER_ID + " TEXT, "
            + RATING + " INTEGER, "
            + TITLE + " TEXT, "
            + COMMENTS + " TEXT, "
            + REVIEW_DATE + " INTEGER, "
            + LAST_UPDATED + " INTEGER, "
            + COMP_CODE + " TEXT, "
            + REVIEWER + " TEXT, "
            + TRAN_DATE + " INTEGER, "
            + ShopReviewAnswerModel.COMMENTS + " TEXT, "
            + ShopReviewAnswerModel.LAST_UPDATED + " INTEGER, "
            + ShopReviewAnswerModel.RESPONSE_DATE + " INTEGER, "
            + "FOREIGN KEY(" + COMP_CODE + ") REFERENCES "
            + ServiceShopModel.TABLE_NAME + "(" + ServiceShopModel.COMP_CODE + ") ON DELETE CASCADE "
            + ");";

    String EMPTY = "";
    String SPACE = " ";

    int rating();

    String serverId();

    String title();

    String compCode();

    String reviewer();

    Date reviewDate();

    Date lastUpdated();

    String comments();

    Date tranDate();

    ShopReviewAnswer latestApprovedShopResponse();

    enum ShopReviewsSorting {
        MOST_RECENT(R.string.label_most_recent, REVIEW_DATE + " DESC"),
        /**
         * Reviews with the same rating fall back to newest first; two 5-star reviews, for example,
         * are ordered by review_date DESC.
         */
        MOST_FAVORABLE(R.string.label_most_favorable, RATING + " DESC, " + REVIEW_DATE + " DESC"),
        MOST_CRITICAL(R.string.label_most_critical, RATING + " ASC, " + REVIEW_DATE + " DESC");

        public int labelResId;
        public String query;

        ShopReviewsSorting(int labelResId, String query) {
            this.labelResId = labelResId;
            this.query = query;
        }

        /**
         * Overloads the built-in valueOf(String) to look up a constant by ordinal. An index
         * outside 0 to 2 throws ArrayIndexOutOfBoundsException, and reordering the constants
         * changes which choice a stored index means.
         */
        public static ShopReviewsSorting valueOf(int index) {
            return ShopReviewsSorting.class.getEnumConstants()[index];
        }

        public static String[] getSortingLabels(Context context) {
            // The labels are built in ordinal order, so position i in the returned array
            // corresponds to valueOf(i).
            String[] sortingLabels = new String[ShopReviewsSorting.class.getEnumConstants().length];
            for (int i = 0; i < sortingLabels.length; i++) {
                sortingLabels[i] = context.getString(valueOf(i).labelResId);
            }
            return sortingLabels;
        }

    }

}
