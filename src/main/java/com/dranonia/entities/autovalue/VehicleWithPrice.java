/*
 * Bundles a Vehicle with optional price trims and colour names so they can travel together in a
 * Parcel. writeToParcel and readFromParcel share one layout: the vehicle, then a presence byte and
 * the trim array, then a presence byte and the string array. Both methods must keep that order.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.common.FullPriceTrim;

import java.util.Arrays;

public class VehicleWithPrice implements Parcelable {
    public FullPriceTrim[] priceTrims;
    public Vehicle vehicle;
    public String[] allColors;

    public VehicleWithPrice(Parcel in) {
        this.readFromParcel(in);
    }

    public VehicleWithPrice(Vehicle vehicle, FullPriceTrim[] priceTrims, String[] allColors) {
        this.vehicle = vehicle;
        this.priceTrims = priceTrims;
        this.allColors = allColors;
    }

    /**
     * Final because the Parcel constructor calls it. A presence byte other than 1 leaves that
     * array field null.
     */
    public final void readFromParcel(Parcel in) {
        this.vehicle = Vehicle.fromParcel(in);
        if(in.readByte() == 1) {
            this.priceTrims = in.createTypedArray(FullPriceTrim.CREATOR);
        }

        if(in.readByte() == 1) {
            this.allColors = in.createStringArray();
        }

    }

    @Override
    public String toString() {
        return "FullVehicle{allColors=" + Arrays.toString(this.allColors) + ", vehicle=" + this.vehicle + ", priceTrims=" + Arrays.toString(this.priceTrims) + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // The vehicle has no presence byte and is written unconditionally, so it must be non-null
        // here.
        this.vehicle.writeToParcel(dest, flag);
        if(this.priceTrims == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeTypedArray(this.priceTrims, flag);
        }

        if(this.allColors == null) {
            dest.writeByte((byte)0);
        } else {
            dest.writeByte((byte)1);
            dest.writeStringArray(this.allColors);
        }

    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads in the order writeToParcel
     * writes.
     */
    public static final Creator<VehicleWithPrice> CREATOR = new Creator<VehicleWithPrice>() {
        @Override
        public VehicleWithPrice createFromParcel(Parcel source) {
            return new VehicleWithPrice(source);
        }

        @Override
        public VehicleWithPrice[] newArray(int size) {
            return new VehicleWithPrice[size];
        }
    };
}
