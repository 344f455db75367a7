/*
 * Lets a repair job cost breakdown travel through an Android Parcel. The constructor passes its
 * thirteen values to the superclass and stores them in parcelValues; writeToParcel writes them in
 * that order, and CREATOR reads them back in the same order into a new instance.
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
final class AutoValue_RepairJobCosts extends $AutoValue_RepairJobCosts {
  public static final Parcelable.Creator<AutoValue_RepairJobCosts> CREATOR = new Parcelable.Creator<AutoValue_RepairJobCosts>() {
    @Override
    public AutoValue_RepairJobCosts createFromParcel(Parcel in) {
      // The reads mirror the writes: a float and three ints for parts, a float and three ints for
      // labor, a float and two ints for the total, which has no percentage, then message and md5.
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
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_RepairJobCosts[] newArray(int size) {
      return new AutoValue_RepairJobCosts[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_RepairJobCosts(float partsCost, int partsMax, int partsMin, int partsPercentage, float laborCost, int laborMax, int laborMin, int laborPercentage, float totalCost, int totalMax, int totalMin, String message, String md5) {
    super(partsCost, partsMax, partsMin, partsPercentage, laborCost, laborMax, laborMin, laborPercentage, totalCost, totalMax, totalMin, message, md5);
    // Floats and ints are boxed into Float and Integer here, so each write in writeToParcel casts
    // to the wrapper type before unboxing.
    parcelValues = new Object[] {partsCost, partsMax, partsMin, partsPercentage, laborCost, laborMax, laborMin, laborPercentage, totalCost, totalMax, totalMin, message, md5};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat((Float) parcelValues[0]);
    dest.writeInt((Integer) parcelValues[1]);
    dest.writeInt((Integer) parcelValues[2]);
    dest.writeInt((Integer) parcelValues[3]);
    dest.writeFloat((Float) parcelValues[4]);
    dest.writeInt((Integer) parcelValues[5]);
    dest.writeInt((Integer) parcelValues[6]);
    dest.writeInt((Integer) parcelValues[7]);
    // Slot 8 is totalCost and the total group has no percentage, so slot 11 is message rather than
    // a third int.
    dest.writeFloat((Float) parcelValues[8]);
    dest.writeInt((Integer) parcelValues[9]);
    dest.writeInt((Integer) parcelValues[10]);
    dest.writeString((String) parcelValues[11]);
    dest.writeString((String) parcelValues[12]);
  }
}
