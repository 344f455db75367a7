/*
 * Carries the three ids that pick a service schedule (engine base, engine designation and
 * submodel) through an Android Parcel as three longs.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_ServiceScheduleIdentifier extends $AutoValue_ServiceScheduleIdentifier {

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AutoValue_ServiceScheduleIdentifier> CREATOR =
			new Parcelable.Creator<AutoValue_ServiceScheduleIdentifier>() {
				// Reads the longs in the order writeToParcel writes them: engineBaseId,
				// engineDesignationId, then submodelId. All three share one type, so reordering
				// only one side would swap ids without any error.
				@Override public AutoValue_ServiceScheduleIdentifier createFromParcel(Parcel in) {
					return new AutoValue_ServiceScheduleIdentifier(
							in.readLong(),
							in.readLong(),
							in.readLong()
					);
				}

				@Override public AutoValue_ServiceScheduleIdentifier[] newArray(int size) {
					return new AutoValue_ServiceScheduleIdentifier[size];
				}
			};

	public AutoValue_ServiceScheduleIdentifier(
			long engineBaseId, long engineDesignationId, long submodelId) {
		super(engineBaseId, engineDesignationId, submodelId);
	}

	/**
	 * The write order here defines the layout that CREATOR reads back.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(engineBaseId());
		dest.writeLong(engineDesignationId());
		dest.writeLong(submodelId());
	}

	@Override public int describeContents() {
		return 0;
	}
}
