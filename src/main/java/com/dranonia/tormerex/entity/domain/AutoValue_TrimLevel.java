/*
 * Moves a trim level record through a Parcel. Only the boxed id is nullable and gets a flag int: 0
 * followed by the long, or just 1. The four numeric ids and the two strings then follow in
 * constructor order, and CREATOR reads them back in exactly that sequence.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_TrimLevel extends $AutoValue_TrimLevel {

    public static final Parcelable.Creator<AutoValue_TrimLevel> CREATOR
            = new Parcelable.Creator<AutoValue_TrimLevel>() {
        @Override
        public AutoValue_TrimLevel createFromParcel(Parcel in) {
            // When the flag is 1, id becomes null and no long was written, so the next readLong is
            // vehicleId.
            return new AutoValue_TrimLevel(
                    in.readInt() == 0 ? (long) in.readLong() : null,
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    in.readLong(),
                    in.readString(),
                    in.readString());
        }

        @Override
        public AutoValue_TrimLevel[] newArray(int size) {
            return new AutoValue_TrimLevel[size];
        }
    };

    public AutoValue_TrimLevel(
            java.lang.Long id,
            long vehicleId,
            long submodelId,
            long engineBaseId,
            long engineDesignationId,
            java.lang.String model,
            java.lang.String description) {
        super(id, vehicleId, submodelId, engineBaseId, engineDesignationId, model, description);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(id());
        }
        dest.writeLong(vehicleId());
        dest.writeLong(submodelId());
        dest.writeLong(engineBaseId());
        dest.writeLong(engineDesignationId());
        // model and description rely on writeString's own null handling rather than on a flag.
        dest.writeString(model());
        dest.writeString(description());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
