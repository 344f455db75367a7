/*
 * Carries a repair job together with its category across Android Parcels. writeToParcel flattens
 * the five properties in constructor order, and CREATOR rebuilds an instance by reading them back
 * in that same order.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_CategoryRepairJob extends $AutoValue_CategoryRepairJob {

    public AutoValue_CategoryRepairJob(
            long repairLocalId,
            long repairServerId,
            String repairName,
            long categoryId,
            String categoryName) {
        super(repairLocalId, repairServerId, repairName, categoryId, categoryName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel holds no field names, so this write order must match the read order in
        // createFromParcel exactly. Reordering one side alone would shift every later value into
        // the wrong property.
        dest.writeLong(repairLocalId());
        dest.writeLong(repairServerId());
        dest.writeString(repairName());
        dest.writeLong(categoryId());
        dest.writeString(categoryName());
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents, such as file descriptors, in the flattened object.
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_CategoryRepairJob> CREATOR = new Parcelable.Creator<AutoValue_CategoryRepairJob>() {
        @Override
        public AutoValue_CategoryRepairJob createFromParcel(Parcel in) {
            return new AutoValue_CategoryRepairJob(
                    in.readLong(),
                    in.readLong(),
                    in.readString(),
                    in.readLong(),
                    in.readString());
        }

        @Override
        public AutoValue_CategoryRepairJob[] newArray(int size) {
            return new AutoValue_CategoryRepairJob[size];
        }
    };

}
