/*
 * Turns a review of a vehicle record into an Android Parcel: id, rating, title, comments, review
 * date, last-updated date and comp code, in that order. Every field except the int rating is
 * written behind an int flag, where 0 means a value follows and 1 means null. CREATOR reads the
 * flag first to decide whether to take a value. Both dates share one DateParcelAdapter.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;

import java.util.Date;

public final class AutoValue_VehicleRecordReview extends $AutoValue_VehicleRecordReview {

    /**
     * Encodes both reviewDate and lastUpdated. It is reached only when their flag is 0.
     */
    public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();

    public AutoValue_VehicleRecordReview(
        String id,
        int rating,
        String title,
        String comments,
        Date reviewDate,
        Date lastUpdated,
        String compCode) {
        super(id, rating, title, comments, reviewDate, lastUpdated, compCode);
    }

    public static final Parcelable.Creator<AutoValue_VehicleRecordReview> CREATOR
        = new Parcelable.Creator<AutoValue_VehicleRecordReview>() {
        @Override
        public AutoValue_VehicleRecordReview createFromParcel(Parcel in) {
            // The argument order mirrors writeToParcel. The second argument reads rating directly
            // because it was written without a flag.
            return new AutoValue_VehicleRecordReview(
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt(), 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt() == 0 ? (java.util.Date) DATE_PARCEL_ADAPTER.fromParcel(in) : null, 
                in.readInt() == 0 ? (java.util.Date) DATE_PARCEL_ADAPTER.fromParcel(in) : null, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null);
        }

        @Override
        public AutoValue_VehicleRecordReview[] newArray(int size) {
            return new AutoValue_VehicleRecordReview[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(id());
        }
        // rating is written bare, so a review with no id starts its Parcel data with 1 and then
        // the rating.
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
        // For a null reviewDate only the flag is written, so the flag for lastUpdated comes right
        // after it.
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
        if (compCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(compCode());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
