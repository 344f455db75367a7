/*
 * Holds one vehicle record as an immutable value and converts it to and from Android's Parcel form
 * and to ContentValues for database writes. The constructor hands every field to the superclass,
 * which supplies the accessors used here. writeToParcel emits the fields in one fixed order, and
 * the CREATOR's createFromParcel reads them back in that same order. Both must change together, or
 * every later field is read from the wrong bytes. Four static adapters, shared by all instances,
 * handle the type, the dates, the record source and the review, none of which has a plain Parcel
 * method.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.common.adapter.DateAdapter;
import com.dranonia.entities.common.type.VehicleRecordType;

import com.dranonia.entities.utils.DateColumnsKt;

import java.util.Date;

final class AutoValue_VehicleRecord extends $AutoValue_VehicleRecord {

  /**
   * The type is written and read through this adapter with no preceding null flag, unlike the
   * nullable fields.
   */
  public static final VehicleRecordType.ParcelAdapter typeAdapter = new VehicleRecordType.ParcelAdapter();

  /**
   * Shared by date, loadDate and tranDate. writeToParcel calls it only after writing a 0 flag, so
   * from that side the adapter only sees non-null dates.
   */
  public static final DateAdapter dateAdapter = new DateAdapter();

  /**
   * Handles recordSource and is called only in the non-null branch of its flag, on both the write
   * and the read side.
   */
  public static final UserRecordSource.ParcelConverter sourceAdapter = new UserRecordSource.ParcelConverter();

  /**
   * Handles review in the same flagged way. Its readFrom must consume exactly the bytes that
   * writeTo produces, or every field after review is misread.
   */
  public static final VehicleRecordReview.ReviewParcelAdapter reviewAdapter = new VehicleRecordReview.ReviewParcelAdapter();

  /**
   * Takes the fields in the order that createFromParcel reads them, so the positional arguments
   * there line up with this list. The primitive booleans, ints and longs cannot be null, while the
   * String, Date, object and Long parameters may be.
   */
  public AutoValue_VehicleRecord(
      long recordId,
      long userRecordId,
      com.dranonia.entities.common.type.VehicleRecordType type,
      Date date,
      boolean displayed,
      String compCode,
      long localId,
      long vehicleId,
      int odometer,
      String details,
      String source,
      String recallDetails,
      String openRecalls,
      String state,
      UserRecordSource recordSource,
      String comments,
      Date loadDate,
      Date tranDate,
      boolean eligibleForReview,
      VehicleRecordReview review,
      String vhdbId,
      String reviewToken,
      boolean activeShop,
      String shopLogoUrl,
      long vhdbRecordId,
      String md5,
      int receiptNo,
      String serviceProvider,
      Long suggestedShopId) {
    super(
        recordId,
        userRecordId,
        type,
        date,
        displayed,
        compCode,
        localId,
        vehicleId,
        odometer,
        details,
        source,
        recallDetails,
        openRecalls,
        state,
        recordSource,
        comments,
        loadDate,
        tranDate,
        eligibleForReview,
        review,
        vhdbId,
        reviewToken,
        activeShop,
        shopLogoUrl,
        vhdbRecordId,
        md5,
        receiptNo,
        serviceProvider,
        suggestedShopId);
  }

  // Nullable values are preceded by a flag: 0 when a value follows, 1 for null
  public static final Parcelable.Creator<AutoValue_VehicleRecord> CREATOR
      = new Parcelable.Creator<AutoValue_VehicleRecord>() {
    @Override
    public AutoValue_VehicleRecord createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so these reads consume the parcel in
      // writeToParcel's order. A boolean comes back true only for 1. The final Long is boxed from
      // readLong when its flag is 0, so a written suggestedShopId of 42 returns as 42, and a flag
      // of 1 gives null.
      return new AutoValue_VehicleRecord(
          in.readLong(),
          in.readLong(),
          typeAdapter.readFromParcel(in),
          (in.readInt() == 0 ? dateAdapter.readFromParcel(in) : null),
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
          (in.readInt() == 0 ? dateAdapter.readFromParcel(in) : null),
          (in.readInt() == 0 ? dateAdapter.readFromParcel(in) : null),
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
  public void writeToParcel(Parcel parcel, int flags) {
    // recordId, userRecordId, localId, vehicleId, odometer, vhdbRecordId and receiptNo are
    // primitives, so they are written bare with no flag.
    parcel.writeLong(
        recordId());
    parcel.writeLong(
        userRecordId());
    typeAdapter.writeToParcel(type(), parcel);

    // Example of the flagged form: a null date writes just the int 1, and a present date writes 0
    // followed by the adapter's bytes.
    if (date() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    dateAdapter.writeToParcel(date(), parcel);
    }

    // A boolean is stored as an int, 1 for true and 0 for false, which matches the == 1 test on
    // read.
    parcel.writeInt(displayed() ? 1 : 0);

    if (compCode() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(compCode());
    }

    parcel.writeLong(
        localId());
    parcel.writeLong(
        vehicleId());
    parcel.writeInt(
        odometer());

    if (details() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(details());
    }

    if (source() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(source());
    }

    if (recallDetails() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(recallDetails());
    }

    if (openRecalls() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(openRecalls());
    }

    if (state() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(state());
    }

    if (recordSource() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    sourceAdapter.write(recordSource(), parcel);
    }

    if (comments() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(comments());
    }

    if (loadDate() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    dateAdapter.writeToParcel(loadDate(), parcel);
    }

    if (tranDate() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    dateAdapter.writeToParcel(tranDate(), parcel);
    }

    parcel.writeInt(eligibleForReview() ? 1 : 0);

    if (review() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    reviewAdapter.writeTo(review(), parcel);
    }

    if (vhdbId() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(vhdbId());
    }

    if (reviewToken() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(reviewToken());
    }

    parcel.writeInt(activeShop() ? 1 : 0);

    if (shopLogoUrl() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(shopLogoUrl());
    }

    parcel.writeLong(
        vhdbRecordId());

    if (md5() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(md5());
    }

    // receiptNo() is the int that createFromParcel passes as rank1. tranDate() above is a
    // separate Date slot.
    parcel.writeInt(
        receiptNo());

    if (serviceProvider() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeString(serviceProvider());
    }

    // suggestedShopId is a Long, and it is unboxed for writeLong only inside the non-null branch.
    if (suggestedShopId() == null) {
      parcel.writeInt(1);
    } else {
      parcel.writeInt(0);
    parcel.writeLong(suggestedShopId());
    }
  }

  /**
   * Every column that the cursor form reads, under the same names.
   */
  @Override
  public ContentValues toBaseContentValues() {
    // The keys here are the database column names. Booleans go in as 1 or 0, and null Strings and
    // a null Long are put as null values.
    ContentValues values = new ContentValues();
    values.put("record_id", recordId());
    values.put("user_record_id", userRecordId());
    // The type, the dates, the record source and the review are written through helpers that pick
    // their own column encoding under the given key.
    VehicleRecordType.fillContentValues(values, "record_type", type());
    DateColumnsKt.putDate(values, "date", date());
    values.put("displayed", displayed() ? 1 : 0);
    values.put("comp_code", compCode());
    values.put("_id", localId());
    values.put("vehicle_id", vehicleId());
    values.put("odometer", odometer());
    values.put("details", details());
    values.put("source", source());
    values.put("recall_details", recallDetails());
    values.put("open_recalls", openRecalls());
    values.put("state", state());
    new UserRecordSource.CursorValuesConverter().writeToValues(values, "recordSource", recordSource());
    values.put("comments", comments());
    // Of the three dates, only date and loadDate get a column here; tranDate travels only in the
    // parcel form.
    DateColumnsKt.putDate(values, "load_date", loadDate());
    values.put("eligible_for_review", eligibleForReview() ? 1 : 0);
    new VehicleRecordReview.ReviewContentAdapter().putReview(values, "review", review());
    values.put("vhdbid", vhdbId());
    values.put("reviewToken", reviewToken());
    values.put("active_shop", activeShop() ? 1 : 0);
    values.put("shop_logo_url", shopLogoUrl());
    values.put("vhdb_record_id", vhdbRecordId());
    values.put("md5", md5());
    values.put("receipt_no", receiptNo());
    values.put("serviceProvider", serviceProvider());
    values.put("suggestedShopId", suggestedShopId());
    return values;
  }
}
