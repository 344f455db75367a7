/*
 * Parcels a trim level as eight values: two nullable Long ids, three primitive longs and three
 * strings, read back in the order they are written.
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
final class AutoValue_TrimLevel extends $AutoValue_TrimLevel {
  public static final Parcelable.Creator<AutoValue_TrimLevel> CREATOR = new Parcelable.Creator<AutoValue_TrimLevel>() {
    @Override
    public AutoValue_TrimLevel createFromParcel(Parcel in) {
      // id and vehicleId may be null, so they use readValue and come back as a Long or null. The
      // three ids after them are plain longs that cannot be null.
      return new AutoValue_TrimLevel(
          (Long) in.readValue(AutoValue_TrimLevel.class.getClassLoader()),
          (Long) in.readValue(AutoValue_TrimLevel.class.getClassLoader()),
          in.readLong(),
          in.readLong(),
          in.readLong(),
          in.readString(),
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_TrimLevel[] newArray(int size) {
      return new AutoValue_TrimLevel[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_TrimLevel(Long id, Long vehicleId, long submodelId, long engineBaseId, long engineDesignationId, String model, String subModelName, String description) {
    super(id, vehicleId, submodelId, engineBaseId, engineDesignationId, model, subModelName, description);
    // From index 2 on, the array holds boxed longs, so a null can only sit at index 0 or 1 or
    // among the strings at 5 to 7.
    parcelValues = new Object[] {id, vehicleId, submodelId, engineBaseId, engineDesignationId, model, subModelName, description};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(parcelValues[0]);
    dest.writeValue(parcelValues[1]);
    // The cast unboxes; submodelId was a primitive long, so the boxed value here is never null.
    dest.writeLong((Long) parcelValues[2]);
    dest.writeLong((Long) parcelValues[3]);
    dest.writeLong((Long) parcelValues[4]);
    dest.writeString((String) parcelValues[5]);
    dest.writeString((String) parcelValues[6]);
    dest.writeString((String) parcelValues[7]);
  }
}
