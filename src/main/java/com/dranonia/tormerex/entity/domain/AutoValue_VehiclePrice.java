/*
 * Makes a vehicle price Parcelable by writing its six fields to an Android Parcel and rebuilding
 * an instance from one through CREATOR. writeToParcel and CREATOR must agree on field order:
 * price, formatted price, odometer, condition, sale type, display status. Each nullable field is
 * preceded by an int flag, where 0 means a value follows and 1 means null. The reader takes that
 * flag before it decides whether to read the value.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.type.VehicleCondition;
import com.dranonia.tormerex.entity.common.type.VehicleSaleType;

public final class AutoValue_VehiclePrice extends $AutoValue_VehiclePrice {

    /**
     * Encodes VehicleCondition values. CREATOR and writeToParcel share this adapter, so both sides
     * use the same encoding.
     */
    public static final VehicleCondition.ParcelAdapter PARCEL_ADAPTER = new VehicleCondition.ParcelAdapter();
    public static final VehicleSaleType.ParcelAdapter PARCEL_ADAPTER_ = new VehicleSaleType.ParcelAdapter();

    public AutoValue_VehiclePrice(
        int price,
        String formattedPrice,
        int odometer,
        VehicleCondition condition,
        VehicleSaleType typeOfSale,
        String displayStatus) {
        super(price, formattedPrice, odometer, condition, typeOfSale, displayStatus);
    }

    public static final Parcelable.Creator<AutoValue_VehiclePrice> CREATOR
        = new Parcelable.Creator<AutoValue_VehiclePrice>() {
        @Override
        public AutoValue_VehiclePrice createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each readInt or adapter call takes the
            // next value in exactly the order writeToParcel wrote it. Reordering a parameter here
            // without changing writeToParcel would shift every later read.
            return new AutoValue_VehiclePrice(
                in.readInt(), 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null, 
                in.readInt(), 
                in.readInt() == 0 ? (com.dranonia.tormerex.entity.common.type.VehicleCondition) PARCEL_ADAPTER.fromParcel(in) : null, 
                in.readInt() == 0 ? (com.dranonia.tormerex.entity.common.type.VehicleSaleType) PARCEL_ADAPTER_.fromParcel(in) : null, 
                in.readInt() == 0 ? (java.lang.String) in.readString() : null);
        }

        @Override
        public AutoValue_VehiclePrice[] newArray(int size) {
            return new AutoValue_VehiclePrice[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(price());
        // For a null formattedPrice only the flag 1 is written and no string, so the next int in
        // the Parcel is the odometer.
        if (formattedPrice() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(formattedPrice());
        }
        // The odometer is a primitive and is written bare, with no null flag.
        dest.writeInt(odometer());
        if (condition() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            PARCEL_ADAPTER.toParcel(condition(), dest);
        }
        if (typeOfSale() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            PARCEL_ADAPTER_.toParcel(typeOfSale(), dest);
        }
        if (displayStatus() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(displayStatus());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
