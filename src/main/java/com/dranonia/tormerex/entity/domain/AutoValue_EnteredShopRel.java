/*
 * Parcels the link between a vehicle and a comp code, along with its last-updated time.
 * writeToParcel writes the vehicle id, compCode and lastUpdated, the date going through the shared
 * DATE_PARCEL_ADAPTER. CREATOR reads the three values back in that order.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;

import java.util.Date;

public final class AutoValue_EnteredShopRel extends $AutoValue_EnteredShopRel {

    /**
     * One adapter instance serves both directions, so the date is encoded and decoded
     * symmetrically.
     */
    public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();

    public AutoValue_EnteredShopRel(
            long vehicleId,
            String compCode,
            Date lastUpdated) {
        super(
                vehicleId,
                compCode,
                lastUpdated);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(vehicleId());
        dest.writeString(compCode());
        // No presence flag is written before the date, so lastUpdated goes to the adapter as it
        // is. DashboardEvent's nextDueDate, by contrast, is guarded by a flag.
        DATE_PARCEL_ADAPTER.toParcel(lastUpdated(), dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_EnteredShopRel> CREATOR = new Parcelable.Creator<AutoValue_EnteredShopRel>() {
        @Override
        public AutoValue_EnteredShopRel createFromParcel(Parcel in) {
            return new AutoValue_EnteredShopRel(
                    in.readLong(),
                    in.readString(),
                    DATE_PARCEL_ADAPTER.fromParcel(in));
        }

        @Override
        public AutoValue_EnteredShopRel[] newArray(int size) {
            return new AutoValue_EnteredShopRel[size];
        }
    };

}
