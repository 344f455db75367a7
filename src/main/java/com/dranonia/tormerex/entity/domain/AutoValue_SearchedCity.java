/*
 * Lets a searched city travel in an Android Parcel: its description, coordinates, location id and
 * a Date. writeToParcel and CREATOR use the same field order, and the Date goes through
 * DateParcelAdapter in both directions.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.adapter.DateParcelAdapter;

import java.util.Date;

public final class AutoValue_SearchedCity extends $AutoValue_SearchedCity {

	/**
	 * One shared adapter reads and writes the date for every instance.
	 */
	public static final DateParcelAdapter DATE_PARCEL_ADAPTER = new DateParcelAdapter();

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AutoValue_SearchedCity> CREATOR =
			new Parcelable.Creator<AutoValue_SearchedCity>() {
				// These strings carry no null marker; each read must mirror writeToParcel exactly,
				// in the same position.
				@Override public AutoValue_SearchedCity createFromParcel(Parcel in) {
					return new AutoValue_SearchedCity(
							in.readString(),
							in.readDouble(),
							in.readDouble(),
							in.readString(),
							DATE_PARCEL_ADAPTER.fromParcel_2(in)
					);
				}

				@Override public AutoValue_SearchedCity[] newArray(int size) {
					return new AutoValue_SearchedCity[size];
				}
			};

	public AutoValue_SearchedCity(
			String description,
			double latitude,
			double longitude,
			String locationId,
			Date date) {
		super(description, latitude, longitude, locationId, date);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(description());
		dest.writeDouble(latitude());
		dest.writeDouble(longitude());
		dest.writeString(locationId());
		// The date is written last, so DATE_PARCEL_ADAPTER.fromParcel_2 is also the last read in
		// createFromParcel.
		DATE_PARCEL_ADAPTER.toParcel(date(), dest);
	}

	@Override public int describeContents() {
		return 0;
	}
}
