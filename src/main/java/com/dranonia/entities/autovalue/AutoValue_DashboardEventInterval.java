/*
 * Turns a dashboard event interval into Android Parcel data and rebuilds it through CREATOR.
 * Parcel data has no field names, so writeToParcel and createFromParcel must handle the same seven
 * fields in the same order. That order is: a null marker and the optional intervalId, vehicleId,
 * the event type through the shared type adapter, interval, the description, and then two booleans
 * stored as ints.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

import com.dranonia.entities.common.type.DashboardEventType;

final class AutoValue_DashboardEventInterval extends $AutoValue_DashboardEventInterval {
    /**
     * One adapter instance handles both writing and reading the event type, so the parcel encoding
     * of the type is whatever this adapter writes and reads.
     */
    public static final DashboardEventType.DashboardEventTypeAdapter2 typeAdapter = new DashboardEventType.DashboardEventTypeAdapter2();

    public static final Creator<AutoValue_DashboardEventInterval> CREATOR = new Creator<AutoValue_DashboardEventInterval>() {
        @Override
        public AutoValue_DashboardEventInterval createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so each read takes the parcel data in
            // the order writeToParcel wrote it. The first int is a null marker, and the long after
            // it is read only when the marker is 0.
            return new AutoValue_DashboardEventInterval(
                in.readInt() == 0 ? in.readLong() : null,
                in.readLong(),
                getTypeAdapter().readFromParcel(in),
                in.readInt(),
                in.readString(),
                in.readInt() == 1,
                in.readInt() == 1);
        }

        @Override
        public AutoValue_DashboardEventInterval[] newArray(int size) {
            return new AutoValue_DashboardEventInterval[size];
        }
    };

    public AutoValue_DashboardEventInterval(
        Long intervalId,
        long vehicleId,
        DashboardEventType dashboardEventType,
        int interval,
        String intervalDescription,
        boolean isDistance,
        boolean isRecommended) {
        super(
            intervalId,
            vehicleId,
            dashboardEventType,
            interval,
            intervalDescription,
            isDistance,
            isRecommended);
    }

    public static DashboardEventType.DashboardEventTypeAdapter2 getTypeAdapter() {
        return typeAdapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A marker comes before the optional id: 1 means null and nothing follows, and 0 means a
        // long follows. For example, an id of 42 writes 0 then 42, while a null id writes only 1.
        if (intervalId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(intervalId());
        }
        dest.writeLong(vehicleId());
        getTypeAdapter().writeToParcel(dashboardEventType(), dest);
        dest.writeInt(interval());
        dest.writeString(intervalDescription());
        // Booleans are stored as ints, and createFromParcel treats only 1 as true.
        dest.writeInt(isDistance() ? 1 : 0);
        dest.writeInt(isRecommended() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
