/*
 * Lets a service schedule identifier travel through an Android Parcel. The constructor keeps its
 * five values in parcelValues as well as passing them to the superclass, writeToParcel writes them
 * out in order, and CREATOR rebuilds an instance by reading them in the same order.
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
final class AutoValue_ServiceScheduleIdentifier extends $AutoValue_ServiceScheduleIdentifier {
  public static final Parcelable.Creator<AutoValue_ServiceScheduleIdentifier> CREATOR = new Parcelable.Creator<AutoValue_ServiceScheduleIdentifier>() {
    @Override
    public AutoValue_ServiceScheduleIdentifier createFromParcel(Parcel in) {
      // The three long ids for engine base, engine designation and submodel come before the
      // submodel name and VIN pattern strings, exactly as they are written.
      return new AutoValue_ServiceScheduleIdentifier(
          in.readLong(),
          in.readLong(),
          in.readLong(),
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_ServiceScheduleIdentifier[] newArray(int size) {
      return new AutoValue_ServiceScheduleIdentifier[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_ServiceScheduleIdentifier(long engineBaseId, long engineDesignationId, long submodelId, String submodelName, String vinSelectPattern) {
    super(engineBaseId, engineDesignationId, submodelId, submodelName, vinSelectPattern);
    parcelValues = new Object[] {engineBaseId, engineDesignationId, submodelId, submodelName, vinSelectPattern};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The three ids are stored as Long, so each cast unboxes before writeLong.
    dest.writeLong((Long) parcelValues[0]);
    dest.writeLong((Long) parcelValues[1]);
    dest.writeLong((Long) parcelValues[2]);
    dest.writeString((String) parcelValues[3]);
    dest.writeString((String) parcelValues[4]);
  }
}
