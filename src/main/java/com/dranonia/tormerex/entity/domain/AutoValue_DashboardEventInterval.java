/*
 * Parcels a per-vehicle dashboard event interval setting. writeToParcel writes the id behind a
 * null flag, then the vehicle id, the event type through the shared PARCEL_ADAPTER, the interval,
 * the description and the distance flag. CREATOR reads them back in that order into the
 * constructor.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.type.DashboardEventType;

public final class AutoValue_DashboardEventInterval extends $AutoValue_DashboardEventInterval {

    public static final DashboardEventType.ParcelAdapter PARCEL_ADAPTER = new DashboardEventType.ParcelAdapter();

    public AutoValue_DashboardEventInterval(
            Long id,
            long vehicleId,
            DashboardEventType dashboardEventType,
            int interval,
            String intervalDescription,
            boolean distance) {
        super(
                id,
                vehicleId,
                dashboardEventType,
                interval,
                intervalDescription,
                distance);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a boxed Long and may be null. Flag 1 marks it as absent, while 0 is followed by
        // its long value. On the read side the ternary boxes readLong into a Long, and its null
        // branch gives back a null id.
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(id());
        }
        dest.writeLong(vehicleId());
        PARCEL_ADAPTER.toParcel(dashboardEventType(), dest);
        dest.writeInt(interval());
        // intervalDescription has no presence flag, so it is read back with a bare readString.
        dest.writeString(intervalDescription());
        // isDistance is written as 1 when true and 0 when false. On reading, only 1 yields true.
        dest.writeInt(isDistance() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_DashboardEventInterval> CREATOR = new Parcelable.Creator<AutoValue_DashboardEventInterval>() {
        @Override
        public AutoValue_DashboardEventInterval createFromParcel(Parcel in) {
            return new AutoValue_DashboardEventInterval(
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readLong(),
                    PARCEL_ADAPTER.fromParcel(in),
                    in.readInt(),
                    in.readString(),
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_DashboardEventInterval[] newArray(int size) {
            return new AutoValue_DashboardEventInterval[size];
        }
    };
}
