/*
 * Parcelable value class for a tire size made of seven nullable strings, with writeToParcel and
 * the CREATOR as its only logic. Each field is written as an int flag followed, only when the
 * field is non-null, by the string. Here the flag is 0 for present and 1 for null, the reverse of
 * the byte flags in VehicleWithPrice, and the field order must match on both sides.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AutoValue_TireSize extends $AutoValue_TireSize {

  public static final Parcelable.Creator<AutoValue_TireSize> CREATOR
      = new Parcelable.Creator<AutoValue_TireSize>() {

    @Override
    public AutoValue_TireSize createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so each flag-and-string pair is read in the
      // constructor's parameter order, which matches the order writeToParcel writes.
      return new AutoValue_TireSize(
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null,
        in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_TireSize[] newArray(int size) {
      return new AutoValue_TireSize[size];
    }
  };

  public AutoValue_TireSize(
      String sectionWidth,
      String aspectRatio,
      String diameter,
      String serviceType,
      String construction,
      String loadIndex,
      String speedRating) {
    super(sectionWidth, aspectRatio, diameter, serviceType, construction, loadIndex, speedRating);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The flag 1 marks a null field with no string after it; 0 is followed by the value.
    if (sectionWidth() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.sectionWidth());
    }
    if (aspectRatio() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.aspectRatio());
    }
    if (diameter() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.diameter());
    }
    if (serviceType() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.serviceType());
    }
    if (construction() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.construction());
    }
    if (loadIndex() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.loadIndex());
    }
    if (speedRating() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(this.speedRating());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

}
