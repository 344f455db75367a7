/*
 * Sends the link between a vehicle and a shop through an Android Parcel: vehicle id, shop code,
 * recent and favorite flags, and a favorite shop id.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ServiceShopVehicleRel extends $AutoValue_ServiceShopVehicleRel {

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AutoValue_ServiceShopVehicleRel> CREATOR =
			new Parcelable.Creator<AutoValue_ServiceShopVehicleRel>() {
				// Fields are read in writeToParcel's order. The shop code has no null marker, and
				// each flag comes back true only when its int is 1.
				@Override public AutoValue_ServiceShopVehicleRel createFromParcel(Parcel in) {
					return new AutoValue_ServiceShopVehicleRel(
							in.readLong(),
							in.readString(),
							in.readInt() == 1,
							in.readInt() == 1,
							in.readLong()
					);
				}

				@Override public AutoValue_ServiceShopVehicleRel[] newArray(int size) {
					return new AutoValue_ServiceShopVehicleRel[size];
				}
			};

	public AutoValue_ServiceShopVehicleRel(
			long vehicleId,
			String shopCompCode,
			boolean isRecent,
			boolean isFavorite,
			long favoriteShopId) {
		super(vehicleId, shopCompCode, isRecent, isFavorite, favoriteShopId);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(vehicleId());
		dest.writeString(shopCompCode());
		// Flags are stored as ints, 1 for true and 0 for false. They are written through recent()
		// and favorite() and read back as the isRecent and isFavorite constructor arguments.
		dest.writeInt(recent() ? 1 : 0);
		dest.writeInt(favorite() ? 1 : 0);
		dest.writeLong(favoriteShopId());
	}

	@Override public int describeContents() {
		return 0;
	}

}
