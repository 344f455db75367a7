/*
 * Rebuilds and writes a shop profile through an Android Parcel. createFromParcel and writeToParcel
 * must handle the ten values in one matching order, because a Parcel carries no field names and a
 * shifted slot misreads every value after it.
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
final class AutoValue_ShopProfile extends $AutoValue_ShopProfile {
  public static final Parcelable.Creator<AutoValue_ShopProfile> CREATOR = new Parcelable.Creator<AutoValue_ShopProfile>() {
    @Override
    public AutoValue_ShopProfile createFromParcel(Parcel in) {
      // couponParticipant is a nullable Boolean, so it is read with readValue, whose type tag
      // brings a null back as null rather than false.
      return new AutoValue_ShopProfile(
          in.readString(),
          (Boolean) in.readValue(AutoValue_ShopProfile.class.getClassLoader()),
          in.readString(),
          in.readInt() == 1,
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_ShopProfile[] newArray(int size) {
      return new AutoValue_ShopProfile[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_ShopProfile(String shopDescription, Boolean couponParticipant, String appointmentUrl, boolean appointmentNeeded, String services, String specialties, String amenities, String serviceHours, String compressedServiceHours, String logoUrl) {
    super(shopDescription, couponParticipant, appointmentUrl, appointmentNeeded, services, specialties, amenities, serviceHours, compressedServiceHours, logoUrl);
    // Primitive arguments are boxed here, so index 3 holds a Boolean; writeToParcel unboxes it
    // into 1 for true or 0 for false, and only 1 reads back as true.
    parcelValues = new Object[] {shopDescription, couponParticipant, appointmentUrl, appointmentNeeded, services, specialties, amenities, serviceHours, compressedServiceHours, logoUrl};
  }

  @Override
  public int describeContents() {
    // No file descriptors are among the values, so no content flags are set.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString((String) parcelValues[0]);
    dest.writeValue(parcelValues[1]);
    dest.writeString((String) parcelValues[2]);
    dest.writeInt((Boolean) parcelValues[3] ? 1 : 0);
    dest.writeString((String) parcelValues[4]);
    dest.writeString((String) parcelValues[5]);
    dest.writeString((String) parcelValues[6]);
    dest.writeString((String) parcelValues[7]);
    dest.writeString((String) parcelValues[8]);
    dest.writeString((String) parcelValues[9]);
  }
}
