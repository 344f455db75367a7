/*
 * Parcelable holder that bundles a vehicle with its optional price trims and optional color names
 * for passing between Android components. writeToParcel and readFromParcel must keep the same
 * order: the vehicle first with no marker, then each array after a byte flag, 1 if present and 0
 * if null. Because the vehicle has no flag, writing requires a non-null vehicle, while either
 * array may be null.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.FullPriceTrim;

import java.util.Arrays;

public class VehicleWithPrice implements Parcelable {
    public static final Creator<VehicleWithPrice> CREATOR = new Creator<VehicleWithPrice>() {
        @Override
        public VehicleWithPrice createFromParcel(Parcel in) {
            return new VehicleWithPrice(in);
        }

        @Override
        public VehicleWithPrice[] newArray(int size) {
            return new VehicleWithPrice[size];
        }
    };
    public Vehicle vehicle;
    public FullPriceTrim[] priceTrims;
    public String[] allColors;

    /**
     * Keeps the arrays as passed, without copying, and the public fields stay mutable afterwards.
     */
    public VehicleWithPrice(Vehicle vehicle, FullPriceTrim[] priceTrims, String[] allColors) {
        this.vehicle = vehicle;
        this.priceTrims = priceTrims;
        this.allColors = allColors;
    }

    public VehicleWithPrice(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads in writeToParcel's order; a flag of 0 leaves that array null.
     */
    private void readFromParcel(Parcel in) {
        vehicle = Vehicle.create(in);

        // each optional array is preceded by a presence flag
        if (in.readByte() == 1)
            priceTrims = in.createTypedArray(FullPriceTrim.CREATOR);

        if (in.readByte() == 1)
            allColors = in.createStringArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();

        // Labels the output FullVehicle, not the class name, and prints the arrays through
        // Arrays.toString, so a null array shows as "null".
        sb.append("FullVehicle{");
        sb.append("allColors=").append(Arrays.toString(allColors)).append(", ");
        sb.append("vehicle=").append(vehicle).append(", ");
        sb.append("priceTrims=").append(Arrays.toString(priceTrims));
        sb.append('}');

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Throws NullPointerException when vehicle is null, since the vehicle has no presence
        // flag.
        vehicle.writeToParcel(dest, flags);

        if (priceTrims == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeTypedArray(priceTrims, flags);
        }

        if (allColors == null)
            dest.writeByte((byte) 0);
        else {
            dest.writeByte((byte) 1);
            dest.writeStringArray(allColors);
        }
    }
}
