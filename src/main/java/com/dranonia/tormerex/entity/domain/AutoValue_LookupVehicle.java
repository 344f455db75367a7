/*
 * Parcels a vehicle lookup result: year, make, model, VIN and whether the vehicle is already in
 * the garage. writeToParcel and CREATOR follow the same field order. Year, make and model each get
 * a presence flag, while the VIN is written directly.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_LookupVehicle extends $AutoValue_LookupVehicle {

    public AutoValue_LookupVehicle(
            String year,
            String make,
            String model,
            String vin,
            boolean alreadyInGarage) {
        super(
                year,
                make,
                model,
                vin,
                alreadyInGarage);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // year is a String and may be null. Flag 1 means absent and no string follows it, while 0
        // precedes the value.
        if (year() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(year());
        }
        if (make() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(make());
        }
        if (model() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(model());
        }
        // vin has no presence flag, so the reader calls readString directly at this position.
        dest.writeString(vin());
        // alreadyInGarage is written as 1 or 0, and the reader maps only 1 to true.
        dest.writeInt(alreadyInGarage() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_LookupVehicle> CREATOR = new Parcelable.Creator<AutoValue_LookupVehicle>() {
        @Override
        public AutoValue_LookupVehicle createFromParcel(Parcel in) {
            // The three flagged reads come first. If year was null, the reader consumes the single
            // int 1 and goes straight to make's flag.
            return new AutoValue_LookupVehicle(
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString(),
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_LookupVehicle[] newArray(int size) {
            return new AutoValue_LookupVehicle[size];
        }
    };

}
