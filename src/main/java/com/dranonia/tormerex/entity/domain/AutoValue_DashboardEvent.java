/*
 * Moves a dashboard event between Android components through a Parcel. writeToParcel writes each
 * property in constructor order and puts an int presence flag before each nullable one. CREATOR's
 * createFromParcel reads the same sequence back into the constructor. The three static adapters
 * serve both directions, encoding the event type, the next due date and the last service record.
 * Reads and writes must stay in lockstep, so a change to one field's encoding has to be mirrored
 * on the other side.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;
import com.dranonia.tormerex.entity.common.type.DashboardEventType;

import java.util.Date;

public final class AutoValue_DashboardEvent extends $AutoValue_DashboardEvent {

    /**
     * Both the write and the read use this one instance, so the event type is encoded and decoded
     * the same way. No null flag precedes the type, so toParcel receives type() as it is.
     */
    public final static DashboardEventType.ParcelAdapter PARCEL_ADAPTER = new DashboardEventType.ParcelAdapter();
    public final static DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();
    /**
     * The trailing underscore only keeps this name apart from PARCEL_ADAPTER. This adapter handles
     * VehicleRecord, while PARCEL_ADAPTER handles the event type.
     */
    public final static VehicleRecord.ParcelAdapter PARCEL_ADAPTER_ = new VehicleRecord.ParcelAdapter();

    public AutoValue_DashboardEvent(
            String label,
            String sublabel,
            int percentComplete,
            String statusCode,
            String statusDisplay,
            int statusNumber,
            DashboardEventType type,
            String url,
            int interval,
            int intervalMonth,
            String recommendedInterval,
            String recommendedSevereInterval,
            Date nextDueDate,
            int nextDueOdometer,
            VehicleRecord lastServiceRecord,
            boolean displayable,
            boolean trackable,
            long vehicleId) {
        super(
                label,
                sublabel,
                percentComplete,
                statusCode,
                statusDisplay,
                statusNumber,
                type,
                url,
                interval,
                intervalMonth,
                recommendedInterval,
                recommendedSevereInterval,
                nextDueDate,
                nextDueOdometer,
                lastServiceRecord,
                displayable,
                trackable,
                vehicleId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label());
        // Flag 1 means the value is absent and nothing follows it, while 0 means the string comes
        // next. For example, a null sublabel writes just the int 1. The reader sees a nonzero
        // flag, passes null and reads no string, then goes on to percentComplete.
        if (sublabel() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(sublabel());
        }
        dest.writeInt(percentComplete());
        if (statusCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(statusCode());
        }
        // Unlike sublabel and statusCode, statusDisplay is written with no presence flag, and the
        // reader calls readString directly at this position.
        dest.writeString(statusDisplay());
        dest.writeInt(statusNumber());
        PARCEL_ADAPTER.toParcel(type(), dest);
        if (url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(url());
        }
        dest.writeInt(interval());
        dest.writeInt(intervalMonth());
        if (recommendedInterval() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(recommendedInterval());
        }
        if (recommendedSevereInterval() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(recommendedSevereInterval());
        }
        // The date reaches DATE_PARCEL_ADAPTER only when it is present, so the adapter never gets
        // null from this path, in either direction.
        if (nextDueDate() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            DATE_PARCEL_ADAPTER.toParcel(nextDueDate(), dest);
        }
        dest.writeInt(nextDueOdometer());
        // The same guard applies to the service record: only a non-null record is handed to
        // PARCEL_ADAPTER_.
        if (lastServiceRecord() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            PARCEL_ADAPTER_.toParcel(lastServiceRecord(), dest);
        }
        // Booleans travel as ints, 1 for true and 0 for false. On reading, only the value 1 counts
        // as true.
        dest.writeInt(displayable() ? 1 : 0);
        dest.writeInt(trackable() ? 1 : 0);
        dest.writeLong(vehicleId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_DashboardEvent> CREATOR = new Parcelable.Creator<AutoValue_DashboardEvent>() {
        @Override
        public AutoValue_DashboardEvent createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, which makes this list consume the parcel in
            // write order. Each in.readInt() == 0 consumes the flag before the optional value is
            // read or skipped.
            return new AutoValue_DashboardEvent(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readString(),
                    in.readInt(),
                    PARCEL_ADAPTER.fromParcel(in),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt(),
                    in.readInt(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? DATE_PARCEL_ADAPTER.fromParcel(in) : null,
                    in.readInt(),
                    in.readInt() == 0 ? PARCEL_ADAPTER_.fromParcel(in) : null,
                    in.readInt() == 1,
                    in.readInt() == 1,
                    in.readLong());
        }

        @Override
        public AutoValue_DashboardEvent[] newArray(int size) {
            return new AutoValue_DashboardEvent[size];
        }
    };

}
