/*
 * Carries a searched city's description, coordinates, location id and date through an Android
 * Parcel. The date goes through the shared DateAdapter, and each field is read back in the order
 * writeToParcel writes it. None of the fields has a null marker.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;

import com.dranonia.entities.common.adapter.DateAdapter;

import java.util.Date;

/**
 * Parcelable searched city. Latitude is written before longitude, matching the constructor's
 * parameter order. Both are doubles, so a swap would go unnoticed at runtime.
 */
final class AutoValue_SearchedCity extends $AutoValue_SearchedCity {
    public static final DateAdapter dateAdapter = new DateAdapter();

    public static final Creator<AutoValue_SearchedCity> CREATOR = new Creator<AutoValue_SearchedCity>() {
        @Override
        public AutoValue_SearchedCity createFromParcel(Parcel in) {
            // Both strings are read directly with no null marker. The date is read last through
            // the same adapter that wrote it.
            return new AutoValue_SearchedCity(
                in.readString(),
                in.readDouble(),
                in.readDouble(),
                in.readString(),
                getDateAdapter().readFromParcel(in));
        }

        @Override
        public AutoValue_SearchedCity[] newArray(int size) {
            return new AutoValue_SearchedCity[size];
        }
    };

    public AutoValue_SearchedCity(
        String description,
        double latitude,
        double longitude,
        String locationId,
        Date date) {
        super(
            description,
            latitude,
            longitude,
            locationId,
            date);
    }

    public static DateAdapter getDateAdapter() {
        return dateAdapter;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description());
        // Keep latitude first here and first in createFromParcel.
        dest.writeDouble(latitude());
        dest.writeDouble(longitude());
        // locationId must stay between the coordinates and the date. If it moved, the date adapter
        // would read from the wrong position in the parcel.
        dest.writeString(locationId());
        getDateAdapter().writeToParcel(date(), dest);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
