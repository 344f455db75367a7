/*
 * Writes a shop coupon (shop comp code, expiration date, disclaimer, service, discount and
 * optional coupon code) into an Android Parcel and rebuilds it. The date goes through the shared
 * DateAdapter. Only the coupon code has a null marker, so the four other strings and the date are
 * read directly by position.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

import com.dranonia.entities.common.adapter.DateAdapter;

import java.util.Date;

final class AutoValue_ShopProfileCoupon extends $AutoValue_ShopProfileCoupon {

    public static final DateAdapter dateAdapter = new DateAdapter();

    public static final Creator<AutoValue_ShopProfileCoupon> CREATOR = new Creator<AutoValue_ShopProfileCoupon>() {
        @Override
        public AutoValue_ShopProfileCoupon createFromParcel(Parcel in) {
            // The date is read second through the adapter. The last string is read only when its
            // marker is 0, so a coupon without a code comes back with null.
            return new AutoValue_ShopProfileCoupon(
                in.readString(),
                getDateAdapter().readFromParcel(in),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_ShopProfileCoupon[] newArray(int size) {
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
        super(
            shopCompCode,
            expirationDate,
            disclaimer,
            service,
            discount,
            couponCode);
    }

    public static DateAdapter getDateAdapter() {
        return dateAdapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopCompCode());
        getDateAdapter().writeToParcel(expirationDate(), dest);
        dest.writeString(disclaimer());
        dest.writeString(service());
        dest.writeString(discount());
        // Example: a coupon code of "SAVE10" writes 0 then the string, while null writes only 1
        // and nothing after it.
        if (couponCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(couponCode());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
