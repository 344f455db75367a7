/*
 * Writes a service shop listing to an Android Parcel and rebuilds it from one. The listing holds
 * eleven optional strings, four floats, a review count, a flag and two nested objects, ShopProfile
 * and ServiceShopVehicleRel. The nested objects go through the static ParcelAdapter instances,
 * each behind the same null marker used for the strings. The constructor hands all nineteen values
 * to $AutoValue_ServiceShop. createFromParcel must read exactly what writeToParcel wrote, in the
 * same order.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ServiceShop extends $AutoValue_ServiceShop {

	/**
	 * Shared adapters for the nested values: PARCEL_ADAPTER handles ShopProfile and
	 * PARCEL_ADAPTER_ handles ServiceShopVehicleRel.
	 */
	public static final ShopProfile.ParcelAdapter PARCEL_ADAPTER =
			new ShopProfile.ParcelAdapter();
	public static final ServiceShopVehicleRel.ParcelAdapter PARCEL_ADAPTER_ =
			new ServiceShopVehicleRel.ParcelAdapter();

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AutoValue_ServiceShop> CREATOR =
			new Parcelable.Creator<AutoValue_ServiceShop>() {
				// Each nullable field is read as a marker int first; 0 means the value follows,
				// and any other marker yields null. Java evaluates arguments left to right, so
				// each marker is read before its value.
				@Override public AutoValue_ServiceShop createFromParcel(Parcel in) {
					return new AutoValue_ServiceShop(
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readFloat(),
							in.readFloat(),
							in.readFloat(),
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 1,
							in.readInt() == 0 ? PARCEL_ADAPTER.fromParcel_2(in) : null,
							in.readFloat(),
							in.readInt(),
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? PARCEL_ADAPTER_.fromParcel_2(in) : null,
							in.readInt() == 0 ? in.readString() : null
					);
				}

				@Override public AutoValue_ServiceShop[] newArray(int size) {
					return new AutoValue_ServiceShop[size];
				}
			};

	public AutoValue_ServiceShop(
			String address,
			String city,
			String slug,
			String compCode,
			String companyName,
			float distance,
			float latitude,
			float longitude,
			String phoneNumber,
			String state,
			String webAddress,
			String zipCode,
			boolean hasServiceAdvantage,
			ShopProfile shopProfile,
			float averageRating,
			int numberOfReviews,
			String salesForceId,
			ServiceShopVehicleRel serviceShopVehicleRel,
			String md5) {
		super(
				address,
				city,
				slug,
				compCode,
				companyName,
				distance,
				latitude,
				longitude,
				phoneNumber,
				state,
				webAddress,
				zipCode,
				hasServiceAdvantage,
				shopProfile,
				averageRating,
				numberOfReviews,
				salesForceId,
				serviceShopVehicleRel,
				md5
		);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		// Null marker pattern: a lone 1 for null, or 0 followed by the value. For example, a null
		// address and a city "Springfield" write 1, then 0, then "Springfield".
		if (address() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(address());
		}
		if (city() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(city());
		}
		if (slug() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(slug());
		}
		if (compCode() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(compCode());
		}
		if (companyName() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(companyName());
		}
		// Primitive fields need no marker and are always written.
		dest.writeFloat(distance());
		dest.writeFloat(latitude());
		dest.writeFloat(longitude());
		if (phoneNumber() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(phoneNumber());
		}
		if (state() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(state());
		}
		if (webAddress() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(webAddress());
		}
		if (zipCode() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(zipCode());
		}
		// The flag is stored as an int, 1 for true and 0 for false; createFromParcel treats only 1
		// as true.
		dest.writeInt(hasServiceAdvantage() ? 1 : 0);
		// PARCEL_ADAPTER writes the nested profile inline after its marker, so the profile's own
		// fields sit between hasServiceAdvantage and averageRating in the stream.
		if (shopProfile() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			PARCEL_ADAPTER.toParcel(shopProfile(), dest);
		}
		dest.writeFloat(averageRating());
		dest.writeInt(numberOfReviews());
		if (salesForceId() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(salesForceId());
		}
		// The vehicle relation uses the same marker scheme and is written by PARCEL_ADAPTER_.
		// createFromParcel reads it back with that same adapter.
		if (shopVehicleRel() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			PARCEL_ADAPTER_.toParcel(shopVehicleRel(), dest);
		}
		// md5 is the last value written, matching the last read in createFromParcel.
		if (md5() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(md5());
		}
	}

	@Override public int describeContents() {
		return 0;
	}
}
