/*
 * Carries a shop coupon through an Android Parcel: shop code, expiration Date, disclaimer,
 * service, discount and an optional coupon code. The Date goes through DateParcelAdapter in both
 * directions.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;

import java.util.Date;

public final class AutoValue_ShopProfileCoupon extends $AutoValue_ShopProfileCoupon {

	public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AutoValue_ShopProfileCoupon> CREATOR =
			new Parcelable.Creator<AutoValue_ShopProfileCoupon>() {
				@Override public AutoValue_ShopProfileCoupon createFromParcel(Parcel in) {
					// Reads the fields in writeToParcel's order. Only couponCode has a null
					// marker; the other strings are read directly with readString.
					return new AutoValue_ShopProfileCoupon(
							in.readString(),
							DATE_PARCEL_ADAPTER.fromParcel_2(in),
							in.readString(),
							in.readString(),
							in.readString(),
							in.readInt() == 0 ? in.readString() : null
					);
				}

				@Override public AutoValue_ShopProfileCoupon[] newArray(int size) {
					return new AutoValue_ShopProfileCoupon[size];
				}
			};

	public AutoValue_ShopProfileCoupon(
			String shopCompCode,
			Date expirationDate,
			String disclaimer,
			String service,
			String discount,
			String couponCode) {
		super(shopCompCode, expirationDate, disclaimer, service, discount, couponCode);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shopCompCode());
		// The expiration date is written second, right after shopCompCode, which is where
		// createFromParcel calls fromParcel_2.
		DATE_PARCEL_ADAPTER.toParcel(expirationDate(), dest);
		dest.writeString(disclaimer());
		dest.writeString(service());
		dest.writeString(discount());
		// Null marker: a lone 1 when there is no code, or 0 followed by the string when there is
		// one.
		if (couponCode() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(couponCode());
		}
	}

	@Override public int describeContents() {
		return 0;
	}
}
