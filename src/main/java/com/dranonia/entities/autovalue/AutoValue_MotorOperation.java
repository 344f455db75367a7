/*
 * Lets a motor operation travel through an Android Parcel. The constructor keeps its five values
 * in parcelValues as well as passing them to the superclass, writeToParcel writes them in that
 * order, and CREATOR reads them back in the same order.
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
final class AutoValue_MotorOperation extends $$$AutoValue_MotorOperation {
  public static final Parcelable.Creator<AutoValue_MotorOperation> CREATOR = new Parcelable.Creator<AutoValue_MotorOperation>() {
    @Override
    public AutoValue_MotorOperation createFromParcel(Parcel in) {
      // The long comes first, then the four strings, matching writeToParcel; reading them in
      // another order would put text into the wrong field.
      return new AutoValue_MotorOperation(
          in.readLong(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_MotorOperation[] newArray(int size) {
      return new AutoValue_MotorOperation[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_MotorOperation(long vtfId, String operationName, String groupDescription, String subgroupDescription, String systemDescription) {
    super(vtfId, operationName, groupDescription, subgroupDescription, systemDescription);
    // vtfId is boxed into a Long here, which is why writeToParcel casts slot 0 back before
    // writeLong.
    parcelValues = new Object[] {vtfId, operationName, groupDescription, subgroupDescription, systemDescription};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong((Long) parcelValues[0]);
    dest.writeString((String) parcelValues[1]);
    dest.writeString((String) parcelValues[2]);
    dest.writeString((String) parcelValues[3]);
    dest.writeString((String) parcelValues[4]);
  }
}
