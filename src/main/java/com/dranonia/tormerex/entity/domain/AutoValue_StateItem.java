/*
 * Carries a state's name and code through a Parcel. writeToParcel writes name and then code, and
 * createFromParcel reads two strings back in that order.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_StateItem extends $AutoValue_StateItem {

    public static final Parcelable.Creator<AutoValue_StateItem> CREATOR
            = new Parcelable.Creator<AutoValue_StateItem>() {
        @Override
        public AutoValue_StateItem createFromParcel(Parcel in) {
            return new AutoValue_StateItem(
                    in.readString(),
                    in.readString());
        }

        @Override
        public AutoValue_StateItem[] newArray(int size) {
            return new AutoValue_StateItem[size];
        }
    };

    public AutoValue_StateItem(
            java.lang.String name,
            java.lang.String code) {
        super(name, code);
    }

    /**
     * No presence flags are written here. Parcel.writeString stores a null string as null, and
     * readString returns it as null. Swapping these two lines would silently exchange name and
     * code.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
        dest.writeString(code());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
