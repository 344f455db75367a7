/*
 * Writes a record receipt (name, local id, vehicle record local id, uri and server id) into an
 * Android Parcel and restores it through CREATOR, reading the fields in the order they were
 * written.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

final class AutoValue_RecordReceipt extends $AutoValue_RecordReceipt {

    public static final Creator<AutoValue_RecordReceipt> CREATOR = new Creator<AutoValue_RecordReceipt>() {
        @Override
        public AutoValue_RecordReceipt createFromParcel(Parcel in) {
            // The three longs look the same in the parcel, so their positions must match
            // writeToParcel: local id, vehicle record local id, and then server id after the uri.
            return new AutoValue_RecordReceipt(
                in.readString(),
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

    public AutoValue_RecordReceipt(
        String name,
        long localId,
        long vehicleRecordLocalId,
        String uri,
        long serverId) {
        super(
            name,
            localId,
            vehicleRecordLocalId,
            uri,
            serverId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
        dest.writeLong(localId());
        dest.writeLong(vehicleRecordLocalId());
        // name and uri are written with no null markers, and they are read back at the same
        // positions.
        dest.writeString(uri());
        dest.writeLong(serverId());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
