package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel layout: id flag and long, vehicleRecordCid, description flag and string, quantity, cost.
 * The reader must follow this exact order.
 */
final class AutoValue_VehicleRecordOperation extends $AutoValue_VehicleRecordOperation {

  public AutoValue_VehicleRecordOperation(
      Long id,
      long vehicleRecordCid,
      String description,
      long quantity,
      long cost) {
    super(
        id,
        vehicleRecordCid,
        description,
        quantity,
        cost);
  }

  public static final Parcelable.Creator<AutoValue_VehicleRecordOperation> CREATOR
      = new Parcelable.Creator<AutoValue_VehicleRecordOperation>() {
    @Override
    public AutoValue_VehicleRecordOperation createFromParcel(Parcel in) {
      return new AutoValue_VehicleRecordOperation(
          in.readInt() == 0 ? in.readLong() : null,
          in.readLong(),
          (in.readInt() == 0 ? in.readString() : null),
          in.readLong(),
          in.readLong());
    }

    @Override
    public AutoValue_VehicleRecordOperation[] newArray(int size) {
      return new AutoValue_VehicleRecordOperation[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    // id is a boxed Long. A 1 flag means null and nothing follows; 0 means a long follows. The
    // value is unboxed only in the non-null branch.
    if (getId() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeLong(getId());
    }

    parcel.writeLong(
        getVehicleRecordCid());

    if (getDescription() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getDescription());
    }

    parcel.writeLong(
        getQuantity());
    parcel.writeLong(
        getCost());
  }
}
