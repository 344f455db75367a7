/*
 * Parcels a trim option: a component, whether it is included by default, and its feature category.
 * writeToParcel writes the three values in constructor order, and CREATOR reads them back in that
 * same order.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_PriceTrimOption extends $AutoValue_PriceTrimOption {

    public AutoValue_PriceTrimOption(
            String component,
            boolean componentDefault,
            String featureCategory) {
        super(
                component,
                componentDefault,
                featureCategory);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(component());
        // The boolean sits as an int between the two strings, so the reader must read an int at
        // this position. Only 1 maps back to true.
        dest.writeInt(componentDefault() ? 1 : 0);
        // This class writes no presence flags: both strings go straight through writeString and
        // readString.
        dest.writeString(featureCategory());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_PriceTrimOption> CREATOR = new Parcelable.Creator<AutoValue_PriceTrimOption>() {
        @Override
        public AutoValue_PriceTrimOption createFromParcel(Parcel in) {
            return new AutoValue_PriceTrimOption(
                    in.readString(),
                    in.readInt() == 1,
                    in.readString());
        }

        @Override
        public AutoValue_PriceTrimOption[] newArray(int size) {
            return new AutoValue_PriceTrimOption[size];
        }
    };

}
