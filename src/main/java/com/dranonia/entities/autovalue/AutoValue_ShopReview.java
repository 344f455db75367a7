/*
 * Writes a shop review into an Android Parcel and rebuilds it. Almost every field is optional and
 * has an int marker in front of it, 0 for present and 1 for null. rating and compCode are the
 * exceptions and are written directly. Dates go through a shared DateAdapter, and the nested shop
 * response goes through the ShopReviewAnswer parcel mapper, so both directions use the same
 * encodings in the same order.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

import com.dranonia.entities.common.adapter.DateAdapter;

import java.util.Date;

final class AutoValue_ShopReview extends $AutoValue_ShopReview {
    public static final DateAdapter dateAdapter = new DateAdapter();
    /**
     * The mapper handles the nested latest approved shop response, so the answer's fields are
     * written inline here instead of as a separate parcel entry.
     */
    public static final ShopReviewAnswer.ParcelMapper answerAdapter = new ShopReviewAnswer.ParcelMapper();

    public static final Creator<AutoValue_ShopReview> CREATOR = new Creator<AutoValue_ShopReview>() {
        @Override
        public AutoValue_ShopReview createFromParcel(Parcel in) {
            // Each marker is read first, and its value is read only when the marker is 0. The
            // reads must follow writeToParcel exactly, because a single misplaced marker would
            // shift every later field.
            return new AutoValue_ShopReview(
                in.readInt() == 0 ? in.readString() : null,
                in.readInt(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? getDateAdapter().readFromParcel(in) : null,
                in.readInt() == 0 ? getDateAdapter().readFromParcel(in) : null,
                in.readInt() == 0 ? getDateAdapter().readFromParcel(in) : null,
                in.readString(),
                in.readInt() == 0 ? getAnswerAdapter().readFromParcel(in) : null,
                in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_ShopReview[] newArray(int size) {
            return new AutoValue_ShopReview[size];
        }
    };

    public AutoValue_ShopReview(
        String serverId,
        int rating,
        String title,
        String comments,
        Date reviewDate,
        Date lastUpdated,
        Date tranDate,
        String compCode,
        ShopReviewAnswer latestApprovedShopResponse,
        String reviewer) {
        super(
            serverId,
            rating,
            title,
            comments,
            reviewDate,
            lastUpdated,
            tranDate,
            compCode,
            latestApprovedShopResponse,
            reviewer);
    }

    public static DateAdapter getDateAdapter() {
        return dateAdapter;
    }

    public static ShopReviewAnswer.ParcelMapper getAnswerAdapter() {
        return answerAdapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a review with no server id and a rating of 4 starts with 1, then 4. With a
        // server id it starts with 0, the string, then 4.
        if (serverId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(serverId());
        }
        dest.writeInt(rating());
        if (title() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(title());
        }
        if (comments() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(comments());
        }
        if (reviewDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            getDateAdapter().writeToParcel(reviewDate(), dest);
        }
        if (lastUpdated() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            getDateAdapter().writeToParcel(lastUpdated(), dest);
        }
        if (tranDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            getDateAdapter().writeToParcel(tranDate(), dest);
        }
        // compCode is the only string written without a marker, so it is read back directly in the
        // same position.
        dest.writeString(compCode());
        // A null response writes only 1. Otherwise the mapper writes the answer's own fields
        // inline after the 0.
        if (latestApprovedShopResponse() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            getAnswerAdapter().writeToParcel(latestApprovedShopResponse(), dest);
        }
        if (reviewer() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(reviewer());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
