/*
 * Carries one vehicle-record operation with five fields and converts it to a Parcel and to
 * ContentValues. writeToParcel and createFromParcel must keep the same field order. serverId and
 * operationName are preceded by an int flag, 0 when a value follows and 1 for null, while the
 * three long fields are written bare.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_VehicleRecordOperation extends $AutoValue_VehicleRecordOperation {

  public AutoValue_VehicleRecordOperation(
      Long serverId,
      long vtfId,
      String operationName,
      long vehicleId,
      long recordLocalId) {
    super(
        serverId,
        vtfId,
        operationName,
        vehicleId,
        recordLocalId);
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
  public void writeToParcel(Parcel parcel, int flags) {
    if (serverId() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeLong(serverId());
    }

    parcel.writeLong(
        vtfId());

    if (operationName() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(operationName());
    }

    parcel.writeLong(
        vehicleId());
    parcel.writeLong(
        recordLocalId());
  }

  /**
   * The columns that the cursor form reads, under the same names.
   */
  @Override
  public ContentValues toContentValues() {
    // The capacity of 5 matches the five columns, and a null serverId or operationName is stored
    // as a null value.
    ContentValues values = new ContentValues(5);
    values.put("server_id", serverId());
    values.put("vtf_id", vtfId());
    values.put("operation_name", operationName());
    values.put("vehicle_id", vehicleId());
    values.put("record_local_id", recordLocalId());
    return values;
  }
}
