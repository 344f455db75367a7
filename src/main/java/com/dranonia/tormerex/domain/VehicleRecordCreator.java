/*
 * Parcel factory for VehicleRecord: createFromParcel hands the parcel to the Parcel constructor,
 * and newArray allocates a typed array.
 */
package com.dranonia.tormerex.domain;

import android.os.Parcel;
import android.os.Parcelable;

final class VehicleRecordCreator implements Parcelable.Creator<VehicleRecord> {
    @Override
    public VehicleRecord createFromParcel(Parcel parcel) {
        return new VehicleRecord(parcel);
    }

    @Override
    public VehicleRecord[] newArray(int size) {
        return new VehicleRecord[size];
    }
}
