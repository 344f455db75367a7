/*
 * Turns a five-field vehicle record operation into an Android Parcel and rebuilds it, with
 * writeToParcel and CREATOR using the same field order. The boxed serverId and the operationName
 * each carry an int flag before their value, where 0 means present and 1 means null. The three
 * primitive longs are written bare.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_VehicleRecordOperation extends $AutoValue_VehicleRecordOperation {


    public AutoValue_VehicleRecordOperation(
        Long serverId,
        long vtfId,
        String operationName,
        long vehicleId,
        long recordLocalId) {
        super(serverId, vtfId, operationName, vehicleId, recordLocalId);
    }

    public static final Parcelable.Creator<AutoValue_VehicleRecordOperation> CREATOR
        = new Parcelable.Creator<AutoValue_VehicleRecordOperation>() {
        @Override
        public AutoValue_VehicleRecordOperation createFromParcel(Parcel in) {
            // The cast boxes the read long into a Long, so the conditional can give null when the
            // flag is 1. The next three reads follow the order used in writeToParcel.
            return new AutoValue_VehicleRecordOperation(
                in.readInt() == 0 ? (java.lang.Long) in.readLong() : null, 
                in.readLong(), 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readLong(), 
                in.readLong());
        }

        @Override
        public AutoValue_VehicleRecordOperation[] newArray(int size) {
            return new AutoValue_VehicleRecordOperation[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // serverId is a boxed Long that can be null, so it gets the same flag handling as the
        // string field.
        if (serverId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(serverId());
        }
        dest.writeLong(vtfId());
        if (operationName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(operationName());
        }
        dest.writeLong(vehicleId());
        dest.writeLong(recordLocalId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
