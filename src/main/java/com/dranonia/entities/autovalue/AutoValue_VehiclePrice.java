/*
 * Converts a VehiclePrice value to and from an Android Parcel in one fixed order: price,
 * formattedPrice, odometer, condition, typeOfSale, displayStatus. The two ints are written raw.
 * The strings and the condition and sale-type values are preceded by an int marker and, when
 * present, written directly or through shared static adapters. createFromParcel relies on
 * left-to-right argument evaluation to read in that order, so both methods must be edited
 * together.
 */
package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.common.type.VehicleCondition;
import com.dranonia.entities.common.type.VehicleSaleType;

final class AutoValue_VehiclePrice extends $AutoValue_VehiclePrice {

	public static final VehicleCondition.ParcelAdapter conditionAdapter = new VehicleCondition.ParcelAdapter();

	public static final VehicleSaleType.ParcelAdapter saleTypeAdapter = new VehicleSaleType.ParcelAdapter();

	public static final Parcelable.Creator<AutoValue_VehiclePrice> CREATOR = new Parcelable.Creator<AutoValue_VehiclePrice>() {

		@Override
		public AutoValue_VehiclePrice createFromParcel(Parcel parcel) {
			// For example, a price with a null condition wrote marker 1 in that slot. The reader
			// therefore yields null for condition, and its next readInt is the typeOfSale marker.
			return new AutoValue_VehiclePrice(parcel.readInt(), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt(), parcel.readInt() == 0 ? getConditionAdapter().readFromParcel(parcel) : null,
					parcel.readInt() == 0 ? getSaleTypeAdapter().readFromParcel(parcel) : null, parcel.readInt() == 0 ? parcel.readString() : null);
		}

		@Override
		public AutoValue_VehiclePrice[] newArray(int size) {
			return new AutoValue_VehiclePrice[size];
		}
	};

	public AutoValue_VehiclePrice(int price, String formattedPrice, int odometer, VehicleCondition condition, VehicleSaleType typeOfSale, String displayStatus) {
		super(price, formattedPrice, odometer, condition, typeOfSale, displayStatus);
	}

	public static VehicleCondition.ParcelAdapter getConditionAdapter() {
		return conditionAdapter;
	}

	public static VehicleSaleType.ParcelAdapter getSaleTypeAdapter() {
		return saleTypeAdapter;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nullable values are preceded by a marker: 0 = value follows, 1 = null.
		dest.writeInt(price());
		if(formattedPrice() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(formattedPrice());
		}
		dest.writeInt(odometer());
		if(condition() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			// Reached only when condition is non-null, so the adapter never sees null.
			conditionAdapter.writeToParcel(condition(), dest);
		}
		if(typeOfSale() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			saleTypeAdapter.writeToParcel(typeOfSale(), dest);
		}
		if(displayStatus() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(displayStatus());
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
