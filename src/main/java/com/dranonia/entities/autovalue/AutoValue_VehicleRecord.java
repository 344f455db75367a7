package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.common.adapter.DateAdapter;
import com.dranonia.entities.common.type.VehicleRecordType;

import java.util.Date;

/**
 * Parcel data is positional, so writeToParcel and createFromParcel must keep the same field order.
 * Adding, removing or reordering a field in one method without the other shifts every later read.
 */
final class AutoValue_VehicleRecord extends $AutoValue_VehicleRecord {

  /**
   * These adapters are shared and static because CREATOR, which is static, uses them as well as
   * writeToParcel.
   */
  public static final VehicleRecordType.ParcelAdapter typeAdapter = new VehicleRecordType.ParcelAdapter();

  public static final DateAdapter dateAdapter = new DateAdapter();

  public static final UserRecordSource.ParcelConverter sourceAdapter = new UserRecordSource.ParcelConverter();

  public static final VehicleRecordReview.ReviewParcelAdapter reviewAdapter = new VehicleRecordReview.ReviewParcelAdapter();

  public AutoValue_VehicleRecord(
      long id,
      long vehicleCid,
      com.dranonia.entities.common.type.VehicleRecordType type,
      Date date,
      boolean flagged,
      String location,
      long odometer,
      long cost,
      int severity,
      String severeOperationUrl,
      String summaryHtml,
      String summaryText,
      String vin,
      String vehicleColor,
      UserRecordSource source,
      String category,
      Date primaryInterval,
      Date rank,
      boolean vehicleColorExterior,
      VehicleRecordReview review,
      String driverComment,
      String attachments,
      boolean currentEntry,
      String title,
      long createdVehicleId,
      String schedType,
      int rank1,
      String make,
      Long score) {
    super(
        id,
        vehicleCid,
        type,
        date,
        flagged,
        location,
        odometer,
        cost,
        severity,
        severeOperationUrl,
        summaryHtml,
        summaryText,
        vin,
        vehicleColor,
        source,
        category,
        primaryInterval,
        rank,
        vehicleColorExterior,
        review,
        driverComment,
        attachments,
        currentEntry,
        title,
        createdVehicleId,
        schedType,
        rank1,
        make,
        score);
  }

  // Nullable values are preceded by a flag: 0 when a value follows, 1 for null
  public static final Parcelable.Creator<AutoValue_VehicleRecord> CREATOR
      = new Parcelable.Creator<AutoValue_VehicleRecord>() {
    @Override
    public AutoValue_VehicleRecord createFromParcel(Parcel in) {
      // Arguments are read in exactly the order writeToParcel writes them. Booleans come back true
      // only for 1. The int read in the rank1 slot is what getRank() writes.
      return new AutoValue_VehicleRecord(
          in.readLong(),
          in.readLong(),
          typeAdapter.readFromParcel(in),
          (in.readInt() == 0 ? dateAdapter.read(in) : null),
          (in.readInt() == 1),
          (in.readInt() == 0 ? in.readString() : null),
          in.readLong(),
          in.readLong(),
          in.readInt(),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? sourceAdapter.read(in) : null),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? dateAdapter.read(in) : null),
          (in.readInt() == 0 ? dateAdapter.read(in) : null),
          (in.readInt() == 1),
          (in.readInt() == 0 ? reviewAdapter.readFrom(in) : null),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 0 ? in.readString() : null),
          (in.readInt() == 1),
          (in.readInt() == 0 ? in.readString() : null),
          in.readLong(),
          (in.readInt() == 0 ? in.readString() : null),
          in.readInt(),
          (in.readInt() == 0 ? in.readString() : null),
          in.readInt() == 0 ? in.readLong() : null);
    }

    @Override
    public AutoValue_VehicleRecord[] newArray(int size) {
      return new AutoValue_VehicleRecord[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeLong(
        getId());
    parcel.writeLong(
        getVehicleCid());
    // No presence flag is written for type, so typeAdapter must encode every value type() can
    // return. readFromParcel must also consume exactly what writeToParcel produced.
    typeAdapter.writeToParcel(type(), parcel);

    if (getEventDate() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    dateAdapter.write(getEventDate(), parcel);
    }

    // Booleans travel as int 1 or 0. The reader maps 1 to true and every other value to false.
    parcel.writeInt(isFlagged() ? 1 : 0);

    if (getLocation() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getLocation());
    }

    parcel.writeLong(
        getOdometer());
    parcel.writeLong(
        getCost());
    parcel.writeInt(
        getSeverity());

    if (getSevereOperationUrl() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getSevereOperationUrl());
    }

    if (getSummaryHtml() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getSummaryHtml());
    }

    if (getSummaryText() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getSummaryText());
    }

    if (getVin() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getVin());
    }

    if (getVehicleColor() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getVehicleColor());
    }

    if (getSource() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    sourceAdapter.write(getSource(), parcel);
    }

    if (getCategory() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getCategory());
    }

    if (getPrimaryIntervalDate() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    dateAdapter.write(getPrimaryIntervalDate(), parcel);
    }

    if (getRankDate() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    dateAdapter.write(getRankDate(), parcel);
    }

    // Booleans use the same 1/0 int here, and the reader compares against 1.
    parcel.writeInt(isVehicleColorExterior() ? 1 : 0);

    if (getReview() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    reviewAdapter.writeTo(getReview(), parcel);
    }

    if (getDriverComment() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getDriverComment());
    }

    if (getAttachments() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getAttachments());
    }

    parcel.writeInt(isCurrentEntry() ? 1 : 0);

    if (getTitle() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getTitle());
    }

    // Written without a flag because the value is a primitive long and cannot be null.
    parcel.writeLong(
        getCreatedVehicleId());

    if (getSchedType() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getSchedType());
    }

    // getRank() is the int that createFromParcel passes as rank1. getRankDate() above is a
    // separate Date slot.
    parcel.writeInt(
        getRank());

    if (getMake() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(getMake());
    }

    // score is a boxed Long. It is unboxed only after the null check, and the reader rebuilds null
    // from the 1 flag.
    if (getScore() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeLong(getScore());
    }
  }
}
