/*
 * Rebuilds WearVehicle objects from parcels through WearVehicle's Parcel constructor and allocates
 * the arrays used for typed-array reads.
 */
package com.dranonia.tormerex.feature.wear;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator of the phone's {@link WearVehicle}. */
public class WearVehicleCreator implements Parcelable.Creator<WearVehicle> {
    @Override
    public WearVehicle createFromParcel(Parcel in) {
        return new WearVehicle(in);
    }

    @Override
    public WearVehicle[] newArray(int size) {
        // The array holds nulls for the caller to fill.
        return new WearVehicle[size];
    }
}
