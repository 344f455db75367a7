/*
 * Moves a shop's profile through an Android Parcel. The profile holds a description, coupon
 * participation, an appointment link and need, services, specialties, amenities, hours in two
 * forms and a logo link. Every string and the boxed couponParticipant may be null, so each gets a
 * marker int. appointmentNeeded is a plain boolean and has no marker. CREATOR must read in the
 * order writeToParcel writes.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ShopProfile extends $AutoValue_ShopProfile {

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AutoValue_ShopProfile> CREATOR =
			new Parcelable.Creator<AutoValue_ShopProfile>() {
				// Each nullable read checks its marker first, and 0 means a value follows. For
				// couponParticipant the value is itself an int, so true reads back from the pair
				// 0, 1 and null from a lone 1.
				@Override public AutoValue_ShopProfile createFromParcel(Parcel in) {
					return new AutoValue_ShopProfile(
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readInt() == 1 : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 1,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null
					);
				}

				@Override public AutoValue_ShopProfile[] newArray(int size) {
					return new AutoValue_ShopProfile[size];
				}
			};

	public AutoValue_ShopProfile(
			String shopDescription,
			Boolean couponParticipant,
			String appointmentUrl,
			boolean appointmentNeeded,
			String services,
			String specialties,
			String amenities,
			String serviceHours,
			String compressedServiceHours,
			String logoUrl) {
		super(shopDescription,
				couponParticipant,
				appointmentUrl,
				appointmentNeeded,
				services,
				specialties,
				amenities,
				serviceHours,
				compressedServiceHours,
				logoUrl
		);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		if (shopDescription() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(shopDescription());
		}
		// couponParticipant is a Boolean with three states: null writes 1, true writes 0 then 1,
		// and false writes 0 then 0. This keeps null apart from false, which a single int could
		// not do.
		if (couponParticipant() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeInt(couponParticipant() ? 1 : 0);
		}
		if (appointmentUrl() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(appointmentUrl());
		}
		// appointmentNeeded is a primitive, so it is always one int with no marker.
		// createFromParcel expects it right after the appointment URL.
		dest.writeInt(appointmentNeeded() ? 1 : 0);
		if (services() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(services());
		}
		if (specialties() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(specialties());
		}
		if (amenities() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(amenities());
		}
		if (serviceHours() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(serviceHours());
		}
		if (compressedServiceHours() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(compressedServiceHours());
		}
		if (logoUrl() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(logoUrl());
		}
	}

	@Override public int describeContents() {
		return 0;
	}
}
