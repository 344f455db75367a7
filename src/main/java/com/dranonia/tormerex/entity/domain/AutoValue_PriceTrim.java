/*
 * Parcels a price trim: the trim name, an optional subtrim and whether this trim is the default.
 * writeToParcel and CREATOR use one fixed order, and only subtrim is guarded by a presence flag.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_PriceTrim extends $AutoValue_PriceTrim {

    public AutoValue_PriceTrim(
            String trim,
            String subtrim,
            boolean trimDefault) {
        super(
                trim,
                subtrim,
                trimDefault);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trim());
        // A null subtrim writes only the int 1; otherwise 0 is written and then the string. The
        // reader treats any flag other than 0 as absent.
        if (subtrim() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(subtrim());
        }
        // The default flag is stored as 1 or 0, and only 1 reads back as true.
        dest.writeInt(trimDefault() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_PriceTrim> CREATOR = new Parcelable.Creator<AutoValue_PriceTrim>() {
        @Override
        public AutoValue_PriceTrim createFromParcel(Parcel in) {
            return new AutoValue_PriceTrim(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 1);
        }

        @Override
        public AutoValue_PriceTrim[] newArray(int size) {
            return new AutoValue_PriceTrim[size];
        }
    };

}
