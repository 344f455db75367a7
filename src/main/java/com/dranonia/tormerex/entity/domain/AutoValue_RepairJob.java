/*
 * Parcels a repair job: its job id, name, description, an optional category id and the vehicle id.
 * writeToParcel writes these in constructor order, and CREATOR reads them back in the same order.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_RepairJob extends $AutoValue_RepairJob {

    public AutoValue_RepairJob(
            long jobId,
            String name,
            String description,
            Long categoryId,
            long vehicleId) {
        super(
                jobId,
                name,
                description,
                categoryId,
                vehicleId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(jobId());
        dest.writeString(name());
        // description has no flag in front of it and is read back with a bare readString.
        dest.writeString(description());
        // categoryId is a boxed Long that may be null. A job with categoryId 5 writes 0 and then
        // 5, while a job without a category writes just 1.
        if (categoryId() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(categoryId());
        }
        dest.writeLong(vehicleId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_RepairJob> CREATOR = new Parcelable.Creator<AutoValue_RepairJob>() {
        @Override
        public AutoValue_RepairJob createFromParcel(Parcel in) {
            // The categoryId ternary produces a Long, so its null branch rebuilds a job that has
            // no category.
            return new AutoValue_RepairJob(
                    in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readLong());
        }

        @Override
        public AutoValue_RepairJob[] newArray(int size) {
            return new AutoValue_RepairJob[size];
        }
    };

}
