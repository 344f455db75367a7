/*
 * Carries a user's record source, meaning a business with its address, coordinates and contact
 * details, through a Parcel. writeToParcel writes the primitive id first and then eleven nullable
 * fields. Each of those is guarded by an int flag, 0 followed by the value or 1 alone.
 * createFromParcel reads them back in the identical order and passes them positionally to the
 * constructor.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_UserRecordSource extends $AutoValue_UserRecordSource {

    public static final Parcelable.Creator<AutoValue_UserRecordSource> CREATOR
            = new Parcelable.Creator<AutoValue_UserRecordSource>() {
        @Override
        public AutoValue_UserRecordSource createFromParcel(Parcel in) {
            // The read order must mirror writeToParcel exactly. The first readLong is the id, and
            // every later argument starts by reading its presence flag.
            return new AutoValue_UserRecordSource(
                    in.readLong(),
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (Float) in.readFloat() : null,
                    in.readInt() == 0 ? (Float) in.readFloat() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null,
                    in.readInt() == 0 ? (String) in.readString() : null);
        }

        @Override
        public AutoValue_UserRecordSource[] newArray(int size) {
            return new AutoValue_UserRecordSource[size];
        }
    };

    /**
     * Parameters are filled positionally from the parcel. Reordering them requires changing both
     * parcel methods at the same position.
     */
    public AutoValue_UserRecordSource(
            long id,
            java.lang.String companyName,
            java.lang.String city,
            java.lang.String state,
            java.lang.String address1,
            java.lang.String address2,
            java.lang.String compCode,
            java.lang.Float latitude,
            java.lang.Float longitude,
            java.lang.String phoneNumber,
            java.lang.String webAddress,
            java.lang.String zipCode) {
        super(id, companyName, city, state, address1, address2, compCode, latitude, longitude,
        phoneNumber, webAddress, zipCode);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is a primitive long and can never be null, so it is the one field written without a
        // flag.
        dest.writeLong(id());
        if (companyName() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(companyName());
        }
        if (city() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(city());
        }
        if (state() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(state());
        }
        if (address1() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(address1());
        }
        if (address2() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(address2());
        }
        if (compCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(compCode());
        }
        // latitude and longitude are boxed Float values. A missing coordinate writes only 1, so an
        // unknown location stays distinct from a real 0.0.
        if (latitude() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeFloat(latitude());
        }
        if (longitude() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeFloat(longitude());
        }
        if (phoneNumber() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(phoneNumber());
        }
        if (webAddress() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(webAddress());
        }
        // Trace: zipCode "12345" ends the parcel with 0, "12345", while a null zipCode ends it
        // with a single 1.
        if (zipCode() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(zipCode());
        }
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
