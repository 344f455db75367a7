/*
 * Vehicle returned by a lookup, with make, model, VIN and year held as strings, plus a flag
 * telling whether it is already in the garage. It can be parceled and Java-serialized, and
 * getDescription builds a one-line label from its fields.
 */
package com.dranonia.tormerex.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LookupVehicle implements Parcelable, Serializable {

	private static final long serialVersionUID = 4884177953759877543L;

	public static final Parcelable.Creator<LookupVehicle> CREATOR = new Parcelable.Creator<LookupVehicle>() {
		@Override
		public LookupVehicle createFromParcel(Parcel in) {
			return new LookupVehicle(in);
		}

		@Override
		public LookupVehicle[] newArray(int size) {
			return new LookupVehicle[size];
		}
	};

	private static final String UNKNOWN_TYPE = "Unknown Type";

	private static final String VEHICLE_UNKNOWN_TYPE_NAME = "Vehicle: Unknown Type";

	public String make;
	public String model;
	public String vin;
	public String year;

	/**
	 * Transient, so Java serialization drops it, but writeToParcel and readFromParcel still carry
	 * it.
	 */
	public transient boolean alreadyInGarage;

	public LookupVehicle() {
	}

	public LookupVehicle(String vin, boolean alreadyInGarage) {
		this.vin = vin;
		this.alreadyInGarage = alreadyInGarage;
	}
	
	public LookupVehicle(Parcel in) {
		readFromParcel(in);
	}

	private void readFromParcel(Parcel in) {
		make = in.readString();
		model = in.readString();
		vin = in.readString();
		year = in.readString();
		// Stored as one byte, and any nonzero value reads back as true.
		alreadyInGarage = in.readByte() != 0;
	}

	public void setAlreadyInGarage(boolean alreadyInGarage) {
		this.alreadyInGarage = alreadyInGarage;
	}

	/**
	 * For year "2010", make "A" and model "B", this gives "2010 A B". An unknown type gives the
	 * fixed label instead.
	 */
	public String getDescription() {
		return isUnknownType() ? VEHICLE_UNKNOWN_TYPE_NAME : year + ' ' + make
				+ ' ' + model;
	}

	/**
	 * Because && binds tighter than ||, this is true when make equals UNKNOWN_TYPE, or when make
	 * and model are both empty.
	 */
	boolean isUnknownType() {
		return make.equals(UNKNOWN_TYPE) || make.equals("")
				&& model.equals("");
	}

	@Override
	public String toString() {
		return "Vehicle [make=" + make + ", model=" + model + ", vin=" + vin
				+ ", year=" + year + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order must match readFromParcel: four strings, then the flag byte.
		out.writeString(make);
		out.writeString(model);
		out.writeString(vin);
		out.writeString(year);
		out.writeByte((byte) (alreadyInGarage ? 1 : 0));
	}

}
