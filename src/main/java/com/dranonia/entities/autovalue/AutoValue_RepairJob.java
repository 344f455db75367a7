/*
 * Writes a repair job (job id, name, description, optional category id and vehicle id) into an
 * Android Parcel and rebuilds it. The optional categoryId has an int null marker in front of it,
 * and every other field is written directly in one fixed order that both methods share.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

final class AutoValue_RepairJob extends $AutoValue_RepairJob {

    public static final Creator<AutoValue_RepairJob> CREATOR = new Creator<AutoValue_RepairJob>() {
        @Override
        public AutoValue_RepairJob createFromParcel(Parcel in) {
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
        dest.writeString(description());
        // Example: a categoryId of 7 writes 0 then 7, while null writes only 1. A primitive long
        // cannot hold null, so the marker is needed.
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
}
