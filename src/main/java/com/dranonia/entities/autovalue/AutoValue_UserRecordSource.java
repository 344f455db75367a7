/*
 * Writes and rebuilds a record source, a company with its address, contact details and
 * coordinates, as twelve parcel values: a long id, strings and two nullable Floats. Both sides
 * must keep the same order, since the Parcel holds only values in sequence.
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
final class AutoValue_UserRecordSource extends $AutoValue_UserRecordSource {
  public static final Parcelable.Creator<AutoValue_UserRecordSource> CREATOR = new Parcelable.Creator<AutoValue_UserRecordSource>() {
    @Override
    public AutoValue_UserRecordSource createFromParcel(Parcel in) {
      // latitude and longitude come back through readValue as a Float or null, so a missing
      // coordinate stays null rather than becoming 0.
      return new AutoValue_UserRecordSource(
          in.readLong(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          in.readString(),
          (Float) in.readValue(AutoValue_UserRecordSource.class.getClassLoader()),
          (Float) in.readValue(AutoValue_UserRecordSource.class.getClassLoader()),
          in.readString(),
          in.readString(),
          in.readString());
    }

    @Override
    public AutoValue_UserRecordSource[] newArray(int size) {
      return new AutoValue_UserRecordSource[size];
    }
  };

  // The constructor values, kept for writeToParcel.
  private final Object[] parcelValues;

  AutoValue_UserRecordSource(long id, String companyName, String city, String state, String address1, String address2, String compCode, Float latitude, Float longitude, String phoneNumber, String webAddress, String zipCode) {
    super(id, companyName, city, state, address1, address2, compCode, latitude, longitude, phoneNumber, webAddress, zipCode);
    // id is boxed to Long at index 0; latitude and longitude sit at indexes 7 and 8.
    parcelValues = new Object[] {id, companyName, city, state, address1, address2, compCode, latitude, longitude, phoneNumber, webAddress, zipCode};
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The cast unboxes the id that the constructor boxed from a primitive, so it cannot be null.
    dest.writeLong((Long) parcelValues[0]);
    dest.writeString((String) parcelValues[1]);
    dest.writeString((String) parcelValues[2]);
    dest.writeString((String) parcelValues[3]);
    dest.writeString((String) parcelValues[4]);
    dest.writeString((String) parcelValues[5]);
    dest.writeString((String) parcelValues[6]);
    // writeValue writes a type tag before each coordinate, which is how a null Float survives the
    // trip.
    dest.writeValue(parcelValues[7]);
    dest.writeValue(parcelValues[8]);
    dest.writeString((String) parcelValues[9]);
    dest.writeString((String) parcelValues[10]);
    dest.writeString((String) parcelValues[11]);
  }
}
