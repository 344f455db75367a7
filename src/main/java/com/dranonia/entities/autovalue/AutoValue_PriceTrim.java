/*
 * Writes a price trim (trim name, optional subtrim, default flag and optional list of installed
 * options) into an Android Parcel and rebuilds it. Both optional fields use an int marker before
 * the value, 0 for present and 1 for null. The string list goes through the shared
 * ParcelStringList, so one encoding serves both directions.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.utils.ParcelStringList;

import java.util.List;

final class AutoValue_PriceTrim extends $AutoValue_PriceTrim {
    public static final ParcelStringList listAdapter = new ParcelStringList();

    public static final Parcelable.Creator<AutoValue_PriceTrim> CREATOR = new Parcelable.Creator<AutoValue_PriceTrim>() {
        @Override
        public AutoValue_PriceTrim createFromParcel(Parcel in) {
            // Each ternary reads a value only when its marker is 0. This keeps the cursor in line
            // whether or not subtrim or installedOptions were null.
            return new AutoValue_PriceTrim(
                in.readString(),
                in.readInt() == 0 ? in.readString() : null,
                in.readInt() == 1,
                in.readInt() == 0 ? getListAdapter().readStringList(in) : null);
        }

        @Override
        public AutoValue_PriceTrim[] newArray(int size) {
            return new AutoValue_PriceTrim[size];
        }
    };

    public AutoValue_PriceTrim(
        String trim,
        String subtrim,
        boolean trimDefault,
        List<String> installedOptions) {
        super(
            trim,
            subtrim,
            trimDefault,
            installedOptions);
    }


    public static ParcelStringList getListAdapter() {
        return listAdapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trim());
        if (subtrim() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(subtrim());
        }
        dest.writeInt(trimDefault() ? 1 : 0);
        // A null list writes only 1, while an empty list writes 0 followed by what the list
        // adapter writes for no items. The marker therefore keeps null and empty apart.
        if (installedOptions() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            getListAdapter().writeStringList(installedOptions(), dest);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
