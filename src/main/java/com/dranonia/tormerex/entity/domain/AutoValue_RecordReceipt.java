/*
 * Parcels a receipt attached to a vehicle record: its own local id, the record's local id, the
 * receipt's uri string and a server id. writeToParcel writes these four values in constructor
 * order, and CREATOR reads them back in the same order.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_RecordReceipt extends $AutoValue_RecordReceipt {

    public AutoValue_RecordReceipt(
            long localId,
            long vehicleRecordLocalId,
            String uri,
            long serverId) {
        super(
                localId,
                vehicleRecordLocalId,
                uri,
                serverId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(localId());
        dest.writeLong(vehicleRecordLocalId());
        // uri is written directly with no presence flag. Its place between the longs must stay the
        // same on both sides.
        dest.writeString(uri());
        dest.writeLong(serverId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_RecordReceipt> CREATOR = new Parcelable.Creator<AutoValue_RecordReceipt>() {
        @Override
        public AutoValue_RecordReceipt createFromParcel(Parcel in) {
            // The reads mirror the writes: long, long, string, long.
            return new AutoValue_RecordReceipt(
                    in.readLong(),
                    in.readLong(),
                    in.readString(),
                    in.readLong());
        }

        @Override
        public AutoValue_RecordReceipt[] newArray(int size) {
            return new AutoValue_RecordReceipt[size];
        }
    };

}
