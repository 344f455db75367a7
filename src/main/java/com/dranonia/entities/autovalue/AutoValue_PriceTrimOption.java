/*
 * Writes a trim option (component, default flag and feature category) into an Android Parcel and
 * reads it back in the same order.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_PriceTrimOption extends $AutoValue_PriceTrimOption {

    public static final Parcelable.Creator<AutoValue_PriceTrimOption> CREATOR = new Creator<AutoValue_PriceTrimOption>() {
        @Override
        public AutoValue_PriceTrimOption createFromParcel(Parcel in) {
            // The flag was written as 1 or 0, so only 1 restores true. Neither string has a null
            // marker, so both are read directly.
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
        // The flag sits between the two strings, so createFromParcel must read a string, an int,
        // and then a string.
        dest.writeInt(componentDefault() ? 1 : 0);
        dest.writeString(featureCategory());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
