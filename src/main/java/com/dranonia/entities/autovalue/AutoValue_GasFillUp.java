/*
 * Writes a gas fill-up record (ids, mileage, quantity, cost, date, flags, notes and the derived
 * unit figures) into an Android Parcel and reads it back. The eighteen fields are positional, so
 * createFromParcel must read them in the exact order writeToParcel writes them, because each read
 * moves the parcel cursor forward. notes is the only field with a null marker, and the date goes
 * through the shared DateAdapter.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

import com.dranonia.entities.common.adapter.DateAdapter;

import java.util.Date;

final class AutoValue_GasFillUp extends $AutoValue_GasFillUp {

    public static final DateAdapter dateAdapter = new DateAdapter();

    public static final Creator<AutoValue_GasFillUp> CREATOR = new Creator<AutoValue_GasFillUp>() {
        @Override
        public AutoValue_GasFillUp createFromParcel(Parcel in) {
            // Many neighbouring fields share a type: three longs at the start, two ints for km and
            // mi, and five floats at the end. Reordering them here would raise no error but would
            // quietly move values into the wrong fields.
            return new AutoValue_GasFillUp(
                in.readLong(),
                in.readLong(),
                in.readLong(),
                in.readInt(),
                in.readFloat(),
                in.readFloat(),
                getDateAdapter().readFromParcel(in),
                in.readInt() == 1,
                in.readInt() == 0 ? in.readString() : null,
                in.readFloat(),
                in.readInt() == 1,
                in.readInt(),
                in.readInt(),
                in.readFloat(),
                in.readFloat(),
                in.readFloat(),
                in.readFloat(),
                in.readFloat());
        }

        @Override
        public AutoValue_GasFillUp[] newArray(int size) {
            return new AutoValue_GasFillUp[size];
        }
    };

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
        boolean missedFillUp,
        int km,
        int mi,
        float mpg,
        float kmpl,
        float lp100km,
        float gallons,
        float liters) {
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
            missedFillUp,
            km,
            mi,
            mpg,
            kmpl,
            lp100km,
            gallons,
            liters);
    }

    public static DateAdapter getDateAdapter() {
        return dateAdapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(localId());
        dest.writeLong(serverId());
        dest.writeLong(vehicleId());
        dest.writeInt(mileage());
        dest.writeFloat(quantity());
        dest.writeFloat(cost());
        getDateAdapter().writeToParcel(date(), dest);
        dest.writeInt(partialTank() ? 1 : 0);
        // Null notes write only 1, while notes of "full" write 0 and then the string. The marker
        // lets an empty string and null stay different when read back.
        if (notes() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(notes());
        }
        dest.writeFloat(fuelEfficiency());
        dest.writeInt(missedFillUp() ? 1 : 0);
        // km and mi are both ints, and the last five floats also share one type. Their order must
        // match the constructor arguments in createFromParcel.
        dest.writeInt(km());
        dest.writeInt(mi());
        dest.writeFloat(mpg());
        dest.writeFloat(kmpl());
        dest.writeFloat(lp100km());
        dest.writeFloat(gallons());
        dest.writeFloat(liters());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
