/*
 * Writes a shop's answer to a review, meaning its comment text and two dates, into a Parcel and
 * rebuilds it from one. All three fields may be null. Each is preceded by an int flag, 0 when the
 * value follows and 1 when it is absent. CREATOR reads flags and values in the same order that
 * writeToParcel writes them.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;

public final class AutoValue_ShopReviewAnswer extends $AutoValue_ShopReviewAnswer {

    public static final Parcelable.Creator<AutoValue_ShopReviewAnswer> CREATOR
            = new Parcelable.Creator<AutoValue_ShopReviewAnswer>() {
        @Override
        public AutoValue_ShopReviewAnswer createFromParcel(Parcel in) {
            // Reads comments, lastUpdated and responseDate in write order. The date adapter is
            // called only after a 0 flag, so a null date leaves just a single 1 in the parcel.
            return new AutoValue_ShopReviewAnswer(
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? DATE_PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readInt() == 0 ? DATE_PARCEL_ADAPTER.fromParcel(in) : null);
        }

        @Override
        public AutoValue_ShopReviewAnswer[] newArray(int size) {
            return new AutoValue_ShopReviewAnswer[size];
        }
    };

    /**
     * This is static so the static CREATOR can use it. It serves both date fields.
     */
    public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();

    public AutoValue_ShopReviewAnswer(
            java.lang.String comments,
            java.util.Date lastUpdated,
            java.util.Date responseDate) {
        super(comments, lastUpdated, responseDate);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (comments() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(comments());
        }
        if (lastUpdated() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(lastUpdated(), dest);
        }
        if (responseDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(responseDate(), dest);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
