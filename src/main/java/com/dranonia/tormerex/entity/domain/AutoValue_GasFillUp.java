/*
 * Parcels a fuel fill-up record: the local and server ids, the vehicle id, mileage, quantity,
 * cost, date, the partial-tank flag, notes, fuel efficiency and the missed-fill-up flag.
 * writeToParcel writes these in constructor order. CREATOR's createFromParcel reads them back in
 * the same order, so both sides share one fixed layout.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;

import java.util.Date;

public final class AutoValue_GasFillUp extends $AutoValue_GasFillUp {

    public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();

    public AutoValue_GasFillUp(
            long localId,
            long serverId,
            long vehicleId,
            int mileage,
            float quantity,
            float cost,
            Date date,
            boolean partialTank,
            String notes,
            float fuelEfficiency,
            boolean missedFillUp) {
        super(
                localId,
                serverId,
                vehicleId,
                mileage,
                quantity,
                cost,
                date,
                partialTank,
                notes,
                fuelEfficiency,
                missedFillUp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(localId());
        dest.writeLong(serverId());
        dest.writeLong(vehicleId());
        // Mileage is an int, while quantity, cost and fuel efficiency travel as 32-bit floats. The
        // reader must call readInt and readFloat at the matching positions, or every later value
        // is misread.
        dest.writeInt(mileage());
        dest.writeFloat(quantity());
        dest.writeFloat(cost());
        // The date goes through the adapter with no presence flag in front of it.
        DATE_PARCEL_ADAPTER.toParcel(date(), dest);
        // partialTank is stored as 1 or 0, and the reader maps only 1 to true.
        dest.writeInt(partialTank() ? 1 : 0);
        // notes is the only flagged field here. If notes is "full", the parcel gets 0 and then
        // "full". If notes is null, only 1 is written, and the reader, seeing 1, yields null and
        // moves on to fuelEfficiency.
        if (notes() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(notes());
        }
        dest.writeFloat(fuelEfficiency());
        dest.writeInt(missedFillUp() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_GasFillUp> CREATOR = new Parcelable.Creator<AutoValue_GasFillUp>() {
        @Override
        public AutoValue_GasFillUp createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so each read lines up with the write
            // at the same position.
            return new AutoValue_GasFillUp(
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    in.readInt(),
                    in.readFloat(),
                    in.readFloat(),
                    DATE_PARCEL_ADAPTER.fromParcel(in),
                    in.readInt() == 1,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readFloat(),
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_GasFillUp[] newArray(int size) {
            return new AutoValue_GasFillUp[size];
        }
    };

}
