/*
 * Writes the link between a vehicle and a service shop into an Android Parcel and rebuilds it. The
 * link holds a vehicle id, the shop comp code, three flags stored as ints and a favourite shop id,
 * and each field is read by position.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

final class AutoValue_ServiceShopVehicleRel extends $AutoValue_ServiceShopVehicleRel {
    public static final Creator<AutoValue_ServiceShopVehicleRel> CREATOR = new Creator<AutoValue_ServiceShopVehicleRel>() {
        @Override
        public AutoValue_ServiceShopVehicleRel createFromParcel(Parcel in) {
            // The three ints in a row become booleans, and only 1 counts as true. They fill the
            // recent, favorite and coBranding constructor parameters in that order.
            return new AutoValue_ServiceShopVehicleRel(
                in.readLong(),
                in.readString(),
                in.readInt() == 1,
                in.readInt() == 1,
                in.readInt() == 1,
                in.readLong());
        }

        @Override
        public AutoValue_ServiceShopVehicleRel[] newArray(int size) {
            return new AutoValue_ServiceShopVehicleRel[size];
        }
    };

    public AutoValue_ServiceShopVehicleRel(
        long vehicleId,
        String shopCompCode,
        boolean recent,
        boolean favorite,
        boolean coBranding,
        long favoriteShopId) {
        super(
            vehicleId,
            shopCompCode,
            recent,
            favorite,
            coBranding,
            favoriteShopId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A long comes first and a long comes last, so the read order is long, string, three ints,
        // long.
        dest.writeLong(vehicleId());
        dest.writeString(shopCompCode());
        dest.writeInt(recent() ? 1 : 0);
        dest.writeInt(favorite() ? 1 : 0);
        dest.writeInt(isEnabled() ? 1 : 0);
        dest.writeLong(favoriteShopId());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
