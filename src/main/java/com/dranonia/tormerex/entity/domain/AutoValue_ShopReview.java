/*
 * Moves a shop review through an Android Parcel and back. writeToParcel writes the ten fields in
 * constructor order, and CREATOR.createFromParcel reads them in that same order, passing them to
 * the constructor. Most fields are nullable, so each is preceded by an int flag: 0 means the value
 * follows, 1 means null and nothing follows. The three dates go through the shared date adapter,
 * and the shop's latest response goes through the answer adapter.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;

public final class AutoValue_ShopReview extends $AutoValue_ShopReview {

    /**
     * A parcel carries no field names, so every read here must match the write at the same
     * position in writeToParcel. One read out of place shifts every value after it.
     */
    public static final Parcelable.Creator<AutoValue_ShopReview> CREATOR
            = new Parcelable.Creator<AutoValue_ShopReview>() {
        @Override
        public AutoValue_ShopReview createFromParcel(Parcel in) {
            // Each `readInt() == 0 ?` reads the presence flag and then reads the value only if one
            // was written. rating and compCode have no flag, so they are read directly.
            return new AutoValue_ShopReview(
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt(),
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? DATE_PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readInt() == 0 ? DATE_PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readInt() == 0 ? DATE_PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readString(),
                    in.readInt() == 0 ? PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readInt() == 0 ? (String) in.readString() : null);
        }

        @Override
        public AutoValue_ShopReview[] newArray(int size) {
            return new AutoValue_ShopReview[size];
        }
    };

    /**
     * These are static because the static CREATOR needs them too. One date adapter instance serves
     * all three date fields.
     */
    public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();
    public static final ShopReviewAnswer.ParcelAdapter PARCEL_ADAPTER
            = new ShopReviewAnswer.ParcelAdapter();

    public AutoValue_ShopReview(
            java.lang.String serverId,
            int rating,
            java.lang.String title,
            java.lang.String comments,
            java.util.Date reviewDate,
            java.util.Date lastUpdated,
            java.util.Date tranDate,
            java.lang.String compCode,
            com.dranonia.tormerex.entity.domain.ShopReviewAnswer latestApprovedShopResponse,
            java.lang.String reviewer) {
        super(serverId, rating, title, comments, reviewDate, lastUpdated, tranDate, compCode,
        latestApprovedShopResponse, reviewer);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Trace: serverId "r1", rating 4 and a null title give 0, "r1", 4, 1, and then the flag
        // for comments comes next.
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
            DATE_PARCEL_ADAPTER.toParcel(reviewDate(), dest);
        }
        if (lastUpdated() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(lastUpdated(), dest);
        }
        if (tranDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(tranDate(), dest);
        }
        // compCode gets no flag. Parcel.writeString records a null string itself, and the plain
        // readString in createFromParcel returns it.
        dest.writeString(compCode());
        if (latestApprovedShopResponse() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            // The answer adapter writes the nested response inline. Its layout must be whatever
            // PARCEL_ADAPTER.fromParcel reads at this position.
            PARCEL_ADAPTER.toParcel(latestApprovedShopResponse(), dest);
        }
        if (reviewer() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(reviewer());
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
