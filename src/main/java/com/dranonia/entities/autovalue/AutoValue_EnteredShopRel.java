/*
 * Writes an entered-shop relation (vehicle id, component code and last-update date) to an Android
 * Parcel and restores it with CREATOR. The date goes through the shared DateAdapter in both
 * directions, and the write order and read order must stay the same.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

import com.dranonia.entities.common.adapter.DateAdapter;

import java.util.Date;

final class AutoValue_EnteredShopRel extends $AutoValue_EnteredShopRel {

    public static final DateAdapter dateAdapter = new DateAdapter();

    public static final Creator<AutoValue_EnteredShopRel> CREATOR = new Creator<AutoValue_EnteredShopRel>() {
        @Override
        public AutoValue_EnteredShopRel createFromParcel(Parcel in) {
            // The reads follow the writeToParcel order: vehicle id, comp code, then the date
            // encoded by the adapter. No field has a null marker.
            return new AutoValue_EnteredShopRel(
                in.readLong(),
                in.readString(),
                getDateAdapter().readFromParcel(in));
        }

        @Override
        public AutoValue_EnteredShopRel[] newArray(int size) {
            return new AutoValue_EnteredShopRel[size];
        }
    };

    public AutoValue_EnteredShopRel(
        long vehicleId,
        String compCode,
        Date lastUpdated) {
        super(
            vehicleId,
            compCode,
            lastUpdated);
    }

    public static DateAdapter getDateAdapter() {
        return dateAdapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(vehicleId());
        dest.writeString(compCode());
        // The date stays last because createFromParcel calls the same adapter at the same
        // position. Any field added after it must be read after it too.
        getDateAdapter().writeToParcel(lastUpdated(), dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
