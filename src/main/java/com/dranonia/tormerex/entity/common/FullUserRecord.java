/*
 * Wraps a VehicleRecord together with its operation details and carries the pair through an
 * Android Parcel or Java serialization. Constructors build the record from raw fields, from a
 * record plus a service shop, or from a record plus new comments. Each VehicleRecord with-method
 * used here returns a record that is stored back into userRecord. The static create builds a
 * locked service record for a single tire operation. In the Parcel layout the record comes first,
 * then a flag byte, then the typed operation array only when the flag is 1.
 */
package com.dranonia.tormerex.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.type.VehicleRecordType;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.UserRecordSource;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.entity.domain.VehicleRecordOperation;
import com.dranonia.tormerex.entity.domain.model.UserRecordSourceModel;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.TireOperation;
import com.dranonia.tormerex.util.Utils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * Wrapper class for user-related vehicle record, Android specific.
 * @link VehicleRecord
 */

public class FullUserRecord implements Serializable, Parcelable {
  public static final long serialVersionUID = -3765017363814800262L;
  public VehicleRecord userRecord;
  public VehicleRecordOperation[] recordDetails;

  public FullUserRecord(VehicleRecord userRecord, VehicleRecordOperation[] recordDetails) {
    this.userRecord = userRecord;
    this.recordDetails = recordDetails;
  }

  /**
   * Chains to the seven-argument constructor to build the base record. It then derives the
   * record's details from the operations through Utils.detailsFromOperations and sets the odometer
   * to recordMileage.
   */
  public FullUserRecord(
      long vehicleId,
      VehicleRecordType recordType,
      Date recordDate,
      int recordMileage,
      UserRecordSource recordSource,
      VehicleRecordOperation[] recordDetails,
      String comments,
      Date lastUpdate,
      boolean locked
  ) {
    this(vehicleId, recordType, recordDate, recordSource, comments, lastUpdate, locked);
    // This must come after the chained call, because userRecord is null until that constructor
    // sets it.
    this.userRecord = userRecord.withDetails(Utils.detailsFromOperations(recordDetails));
    // withOdometer is applied to the record that already carries the details, so both changes are
    // kept.
    this.userRecord = userRecord.withOdometer(recordMileage);
    this.recordDetails = recordDetails;
  }

  public FullUserRecord(
      long vehicleId,
      VehicleRecordType recordType,
      Date recordDate,
      UserRecordSource recordSource,
      String comments,
      Date lastUpdate,
      boolean locked
  ) {
    // The last create argument is null, and recordDetails stays null with this constructor.
    userRecord = VehicleRecord.create(vehicleId, recordType, recordDate, recordSource, comments, lastUpdate, locked, null);
  }

  public FullUserRecord(Parcel in) {
    readFromParcel(in);
  }

  /**
   * Reads in the order writeToParcel writes; a flag other than 1 leaves recordDetails null.
   */
  private void readFromParcel(Parcel in) {
    userRecord = VehicleRecord.create(in);
    byte tmp = in.readByte();
    if (tmp == 1) {
      recordDetails = in.createTypedArray(VehicleRecordOperation.getParcelableCreator());
    }
  }

  /**
   * Builds a UserRecordSource from the shop, then sets both the record source and a source value
   * derived from it through Utils.sourceFromRecordSource; recordDetails stays null.
   */
  public FullUserRecord(VehicleRecord vehicleRecord, ServiceShop serviceShop) {
    UserRecordSource source = UserRecordSource.create(serviceShop);
    userRecord = vehicleRecord.withRecordSource(source).withSource(Utils.sourceFromRecordSource(source));
  }

  /**
   * Only the comments are replaced, and recordDetails stays null.
   */
  public FullUserRecord(VehicleRecord vehicleRecord, String comments) {
    userRecord = vehicleRecord.withComments(comments);
  }

  /**
   * Looks up the operation for tireNr and wraps it as the only record detail. The resulting record
   * has type service, uses endDate as both record date and last-update date, has no source or
   * comments, and is locked. For example, create(2, 10L, d, 40000) gives a locked service record
   * for vehicle 10 at odometer 40000, dated d, with the single operation returned for number 2.
   */
  public static FullUserRecord create(int tireNr, long vehicleId, Date endDate, int mileage) {
    TireOperation operation = TireOperation.getTireWithNr(tireNr);
    VehicleRecordOperation[] recordDetails = new VehicleRecordOperation[]{VehicleRecordOperation.create(null,
        vehicleId, operation.getVtfId(), operation.getOperationName())};
    return new FullUserRecord(vehicleId, VehicleRecordType.service, endDate, mileage, null, recordDetails, null, endDate, true);
  }

  /**
   * Returns null instead of throwing when the record has no source.
   */
  public String getSourceCompCode() {
    UserRecordSourceModel source = userRecord.recordSource();
    return (source != null) ? source.compCode() : null;
  }

  /**
   * Does nothing when the record has no source; otherwise the source is replaced by the one
   * withCompCode returns, carrying the new code.
   */
  public void setSourceCompCode(String sourceCompCode) {
    UserRecordSource source = userRecord.recordSource();
    if (source != null) {
      userRecord = userRecord.withRecordSource(source.withCompCode(sourceCompCode));
    }
  }

  @Override public String toString() {
    return "FullUserRecord{" +
        "userRecord=" + userRecord +
        ", recordDetails=" + Arrays.toString(recordDetails) +
        '}';
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // The record is written before the flag byte, matching the read order in readFromParcel.
    userRecord.writeToParcel(dest, flags);
    if (recordDetails == null) {
      dest.writeByte((byte) 0);
    } else {
      dest.writeByte((byte) 1);
      dest.writeTypedArray(recordDetails, flags);
    }
  }

  public static final Parcelable.Creator<FullUserRecord> CREATOR = new Parcelable.Creator<FullUserRecord>() {
    @Override public FullUserRecord createFromParcel(Parcel in) {
      return new FullUserRecord(in);
    }

    @Override public FullUserRecord[] newArray(int size) {
      return new FullUserRecord[size];
    }
  };
}
