/*
 * Turns a 25-field vehicle record into an Android Parcel and rebuilds it through CREATOR, reading
 * in the same order as writeToParcel. Primitive longs and ints are written directly, and booleans
 * are written as 1 or 0. Each nullable field is preceded by an int flag, where 0 means a value
 * follows and 1 means null. Dates, the record type, the record source and the review each go
 * through a parcel adapter held in a static field. The type field has no null flag, so
 * writeToParcel hands type() to its adapter unconditionally.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;
import com.dranonia.tormerex.entity.common.type.VehicleRecordType;

import java.util.Date;

public final class AutoValue_VehicleRecord extends $AutoValue_VehicleRecord {

    /**
     * Encodes the record type. Both directions call it at the third position with no flag before
     * it.
     */
    public static final VehicleRecordType.ParcelAdapter PARCEL_ADAPTER = new VehicleRecordType.ParcelAdapter();
    /**
     * One instance serves date, loadDate and tranDate in both directions.
     */
    public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();
    /**
     * Encodes the nested UserRecordSource. It is used only when that field's flag is 0.
     */
    public static final UserRecordSource.ParcelAdapter PARCEL_ADAPTER_ = new UserRecordSource.ParcelAdapter();
    /**
     * Encodes the nested VehicleRecordReview. It is used only when that field's flag is 0.
     */
    public static final VehicleRecordReview.ParcelAdapter PARCEL_ADAPTER__ = new VehicleRecordReview.ParcelAdapter();

    public AutoValue_VehicleRecord(
        long recordId,
        long userRecordId,
        VehicleRecordType type,
        Date date,
        boolean displayed,
        String compCode,
        long localId,
        long vehicleId,
        int odometer,
        String details,
        String source,
        String recallDetails,
        String state,
        UserRecordSource recordSource,
        String comments,
        Date loadDate,
        Date tranDate,
        boolean eligibleForReview,
        VehicleRecordReview review,
        String vhdbId,
        boolean activeShop,
        String shopLogoUrl,
        long vhdbRecordId,
        String md5,
        int receiptNo) {
        super(recordId, userRecordId, type, date, displayed, compCode, localId, vehicleId, odometer, details, source, recallDetails, state, recordSource, comments, loadDate, tranDate, eligibleForReview, review, vhdbId, activeShop, shopLogoUrl, vhdbRecordId, md5, receiptNo);
    }

    public static final Parcelable.Creator<AutoValue_VehicleRecord> CREATOR
        = new Parcelable.Creator<AutoValue_VehicleRecord>() {
        @Override
        public AutoValue_VehicleRecord createFromParcel(Parcel in) {
            // Each argument takes the next value from the Parcel, so this list must match
            // writeToParcel step for step. For example, the third value comes straight from the
            // type adapter with no flag. The fourth reads a flag and only then a Date.
            return new AutoValue_VehicleRecord(
                in.readLong(), 
                in.readLong(), 
                (com.dranonia.tormerex.entity.common.type.VehicleRecordType) PARCEL_ADAPTER.fromParcel(in), 
                in.readInt() == 0 ? (java.util.Date) DATE_PARCEL_ADAPTER.fromParcel(in) : null, 
                in.readInt() == 1, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readLong(), 
                in.readLong(), 
                in.readInt(), 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt() == 0 ? (com.dranonia.tormerex.entity.domain.UserRecordSource) PARCEL_ADAPTER_.fromParcel(in) : null, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt() == 0 ? (java.util.Date) DATE_PARCEL_ADAPTER.fromParcel(in) : null, 
                in.readInt() == 0 ? (java.util.Date) DATE_PARCEL_ADAPTER.fromParcel(in) : null, 
                in.readInt() == 1, 
                in.readInt() == 0 ? (com.dranonia.tormerex.entity.domain.VehicleRecordReview) PARCEL_ADAPTER__.fromParcel(in) : null, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt() == 1, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readLong(), 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt());
        }

        @Override
        public AutoValue_VehicleRecord[] newArray(int size) {
            return new AutoValue_VehicleRecord[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(recordId());
        dest.writeLong(userRecordId());
        // There is no null check here, because the reader always calls the adapter at this
        // position. Adding a flag on one side only would misalign every later field.
        PARCEL_ADAPTER.toParcel(type(), dest);
        if (date() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(date(), dest);
        }
        // Booleans travel as ints. The reader treats exactly 1 as true and any other int as false.
        dest.writeInt(displayed() ? 1 : 0);
        if (compCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(compCode());
        }
        // localId and vehicleId are primitives and are written bare, matching the two readLong
        // calls in CREATOR.
        dest.writeLong(localId());
        dest.writeLong(vehicleId());
        dest.writeInt(odometer());
        if (details() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(details());
        }
        if (source() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(source());
        }
        if (recallDetails() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(recallDetails());
        }
        if (state() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(state());
        }
        // The nested source is written by its adapter after the 0 flag. Whatever the adapter
        // writes, its fromParcel must read back the same amount, or every later field would be
        // read from the wrong place.
        if (recordSource() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            PARCEL_ADAPTER_.toParcel(recordSource(), dest);
        }
        if (comments() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(comments());
        }
        if (loadDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(loadDate(), dest);
        }
        if (tranDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(tranDate(), dest);
        }
        // This is written as 1 or 0 and read back with readInt() == 1, like displayed and
        // activeShop.
        dest.writeInt(eligibleForReview() ? 1 : 0);
        if (review() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            PARCEL_ADAPTER__.toParcel(review(), dest);
        }
        if (vhdbId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(vhdbId());
        }
        dest.writeInt(activeShop() ? 1 : 0);
        if (shopLogoUrl() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(shopLogoUrl());
        }
        // vhdbRecordId is a primitive long, so it has no flag before it.
        dest.writeLong(vhdbRecordId());
        if (md5() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(md5());
        }
        // receiptNo is the last value CREATOR reads. A new field must be added at the same
        // position on both sides.
        dest.writeInt(receiptNo());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
