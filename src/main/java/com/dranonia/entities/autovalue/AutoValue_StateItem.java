/*
 * Writes a state item as two strings into an Android Parcel and rebuilds it through CREATOR.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_StateItem extends $AutoValue_StateItem {

    public static final Parcelable.Creator<AutoValue_StateItem> CREATOR = new Parcelable.Creator<AutoValue_StateItem>() {
        @Override
        public AutoValue_StateItem createFromParcel(Parcel in) {
            // Both values are plain strings read one after the other with no null markers. Their
            // order here fixes which string becomes the name and which becomes the code.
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
        String name,
        String code) {
        super(
            name,
            code);
    }

    /**
     * Both getters are written as strings with no markers, so read order alone decides how the
     * values are assigned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getCode());
        dest.writeString(getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
