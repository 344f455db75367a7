/*
 * Packs a set of repair cost figures into an Android Parcel and rebuilds it from one. The figures
 * are parts, labor and total, each with a cost, a max and a min, plus two percentages and two
 * optional strings. The constructor only forwards to $AutoValue_RepairJobCosts. writeToParcel and
 * CREATOR must keep the same field order, because a Parcel stores bare values with no field names.
 */
package com.dranonia.tormerex.entity.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_RepairJobCosts extends $AutoValue_RepairJobCosts {

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<AutoValue_RepairJobCosts> CREATOR =
			new Parcelable.Creator<AutoValue_RepairJobCosts>() {
				// Reads the fields in exactly the order writeToParcel writes them. Java evaluates
				// arguments left to right, so the reads run in that order too.
				@Override public AutoValue_RepairJobCosts createFromParcel(Parcel in) {
					return new AutoValue_RepairJobCosts(
							in.readFloat(),
							in.readInt(),
							in.readInt(),
							in.readInt(),
							in.readFloat(),
							in.readInt(),
							in.readInt(),
							in.readInt(),
							in.readFloat(),
							in.readInt(),
							in.readInt(),
							in.readInt() == 0 ? in.readString() : null,
							in.readInt() == 0 ? in.readString() : null
					);
				}

				@Override public AutoValue_RepairJobCosts[] newArray(int size) {
					return new AutoValue_RepairJobCosts[size];
				}
			};

	public AutoValue_RepairJobCosts(
			float partsCost,
			int partsMax,
			int partsMin,
			int partsPercentage,
			float laborCost,
			int laborMax,
			int laborMin,
			int laborPercentage,
			float totalCost,
			int totalMax,
			int totalMin,
			String message,
			String md5) {
		super(
				partsCost,
				partsMax,
				partsMin,
				partsPercentage,
				laborCost,
				laborMax,
				laborMin,
				laborPercentage,
				totalCost,
				totalMax,
				totalMin,
				message,
				md5
		);
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeFloat(partsCost());
		dest.writeInt(partsMax());
		dest.writeInt(partsMin());
		dest.writeInt(partsPercentage());
		dest.writeFloat(laborCost());
		dest.writeInt(laborMax());
		dest.writeInt(laborMin());
		dest.writeInt(laborPercentage());
		dest.writeFloat(totalCost());
		dest.writeInt(totalMax());
		dest.writeInt(totalMin());
		// Each nullable string gets a marker int first. 1 means null and nothing follows; 0 means
		// a string follows. A null message therefore takes one int, and a present one takes an int
		// plus the string.
		if (message() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(message());
		}
		if (md5() == null) {
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(md5());
		}
	}

	@Override public int describeContents() {
		return 0;
	}
}
