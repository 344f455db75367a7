/*
 * Writes a shop review answer (comments, last-update date and response date) into an Android
 * Parcel and rebuilds it. All three fields are optional, and each has an int marker in front of
 * it, 0 for present and 1 for null. The two dates go through the shared DateAdapter.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

import com.dranonia.entities.common.adapter.DateAdapter;

import java.util.Date;

final class AutoValue_ShopReviewAnswer extends $AutoValue_ShopReviewAnswer {
    public static final DateAdapter dateAdapter = new DateAdapter();

    public static final Creator<AutoValue_ShopReviewAnswer> CREATOR = new Creator<AutoValue_ShopReviewAnswer>() {
        @Override
        public AutoValue_ShopReviewAnswer createFromParcel(Parcel in) {
            // Every value is read only when its marker is 0. With no values present, the parcel
            // holds just three 1 markers and the answer is rebuilt with all fields null.
            return new AutoValue_ShopReviewAnswer(
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 0 ? getDateAdapter().readFromParcel(in) : null,
                in.readInt() == 0 ? getDateAdapter().readFromParcel(in) : null);
        }

        @Override
        public AutoValue_ShopReviewAnswer[] newArray(int size) {
            return new AutoValue_ShopReviewAnswer[size];
        }
    };

    public AutoValue_ShopReviewAnswer(
        String comments,
        Date lastUpdated,
        Date responseDate) {
        super(
            comments,
            lastUpdated,
            responseDate);
    }

    public static DateAdapter getDateAdapter() {
        return dateAdapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (comments() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(comments());
        }
        // Each date has its own marker, so one can be null while the other is present. For
        // example, a missing lastUpdated writes 1, then 0, then the encoded responseDate.
        if (lastUpdated() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            getDateAdapter().writeToParcel(lastUpdated(), dest);
        }
        if (responseDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            getDateAdapter().writeToParcel(responseDate(), dest);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
