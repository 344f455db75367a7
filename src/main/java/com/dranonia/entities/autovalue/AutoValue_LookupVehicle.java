/*
 * Lets a lookup vehicle travel through an Android Parcel. The constructor passes its seven values
 * to the superclass and also keeps them in parcelValues. writeToParcel writes them from that array
 * in constructor order, and CREATOR reads them back in the same order into a new instance, so the
 * two sequences must change together.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.model.TireSize;

import java.util.Date;
import java.util.List;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The final class of the generated chain: it adds the parcel form, each value in constructor order.
 */
final class AutoValue_LookupVehicle extends $AutoValue_LookupVehicle {
  public static final Parcelable.Creator<AutoValue_LookupVehicle> CREATOR = new Parcelable.Creator<AutoValue_LookupVehicle>() {
    @Override
    public AutoValue_LookupVehicle createFromParcel(Parcel in) {
      // Four strings, the trim list, the selected trim and the flag are read in the order
      // writeToParcel writes them; readValue returns Object, hence the casts.
      return new AutoValue_LookupVehicle(
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          (List<TrimLevel>) in.readValue(AutoValue_LookupVehicle.class.getClassLoader()),
          (TrimLevel) in.readValue(AutoValue_LookupVehicle.class.getClassLoader()),
          in.readInt() == 1);
    }

    @Override
    public AutoValue_LookupVehicle[] newArray(int size) {
      return new AutoValue_LookupVehicle[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_LookupVehicle(String year, String make, String model, String vin, List<TrimLevel> trims, TrimLevel selectedTrim, boolean alreadyInGarage) {
    super(year, make, model, vin, trims, selectedTrim, alreadyInGarage);
    parcelValues = new Object[] {year, make, model, vin, trims, selectedTrim, alreadyInGarage};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString((String) parcelValues[0]);
    dest.writeString((String) parcelValues[1]);
    dest.writeString((String) parcelValues[2]);
    dest.writeString((String) parcelValues[3]);
    dest.writeValue(parcelValues[4]);
    dest.writeValue(parcelValues[5]);
    // True is written as 1 and false as 0; the reader maps only 1 back to true.
    dest.writeInt((Boolean) parcelValues[6] ? 1 : 0);
  }
}
