/*
 * Parcels a tire size as seven strings, written from its getters and read back into the
 * constructor in the same order.
 */
package com.dranonia.entities.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcels the seven parts in constructor order, each as a nullable string.
 */
final class AutoValue_TireSize
  extends $AutoValue_TireSize
{
  public static final Parcelable.Creator<AutoValue_TireSize> CREATOR = new Parcelable.Creator<AutoValue_TireSize>()
  {
    @Override
    public AutoValue_TireSize createFromParcel(Parcel in)
    {
      // Each readString call supplies the next constructor argument, so sectionWidth is read first
      // and speedRating last; writeToParcel must keep that order.
      return new AutoValue_TireSize(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public AutoValue_TireSize[] newArray(int size)
    {
      return new AutoValue_TireSize[size];
    }
  };

  AutoValue_TireSize(String sectionWidth, String aspectRatio, String diameter, String serviceType, String construction, String loadIndex, String speedRating)
  {
    super(sectionWidth, aspectRatio, diameter, serviceType, construction, loadIndex, speedRating);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    // writeString accepts null, so a missing part is written and read back as null.
    dest.writeString(getSectionWidth());
    dest.writeString(getAspectRatio());
    dest.writeString(getDiameter());
    dest.writeString(getServiceType());
    dest.writeString(getConstruction());
    dest.writeString(getLoadIndex());
    dest.writeString(getSpeedRating());
  }

  @Override
  public int describeContents()
  {
    // 0 means no file descriptors are among the values.
    return 0;
  }
}
