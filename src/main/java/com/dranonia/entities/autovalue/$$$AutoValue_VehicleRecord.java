/*
 * Turns one row of an Android Cursor into an AutoValue_VehicleRecord. The abstract class passes
 * its constructor arguments to its parent unchanged. The static factory reads each column, using
 * helper adapters for the record type, dates, the nested record source and the review. Mandatory
 * columns are read with getColumnIndexOrThrow and throw when absent, while optional text and Long
 * columns become null when absent or NULL. Column keys often differ from parameter names, so
 * fields are matched to columns only by argument position.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.adapter.DateColumnAdapter;
import com.dranonia.entities.common.type.VehicleRecordType;

import java.util.Date;

abstract class $$$AutoValue_VehicleRecord extends $$$$AutoValue_VehicleRecord {

  /**
   * Values go to the superclass in the same order as received; the factory below passes its locals
   * into this order positionally.
   */
  public $$$AutoValue_VehicleRecord(
      long recordId,
      long userRecordId,
      VehicleRecordType type,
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
        serviceProvider,suggestedShopId);
  }

  /** Creates Vehicle Record object from database cursor */
  public static AutoValue_VehicleRecord createVehicleRecordFromCursor(Cursor cursor) {
    // Adapters are built on each call and dropped afterwards; the single DateColumnAdapter handles
    // all three date reads.
    final VehicleRecordType.CursorAdapter addedObjectAdapter =
        new VehicleRecordType.CursorAdapter();
    final DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    final UserRecordSource.CursorValuesConverter recordSourceAdapter =
        new UserRecordSource.CursorValuesConverter();
    final VehicleRecordReview.ReviewContentAdapter ratingReviewAdapter =
        new VehicleRecordReview.ReviewContentAdapter();
    // record_id, user_record_id and the other getColumnIndexOrThrow reads are mandatory, so a
    // cursor missing any of them throws IllegalArgumentException.
    long recordId = cursor.getLong(cursor.getColumnIndexOrThrow("record_id"));
    long userRecordId = cursor.getLong(cursor.getColumnIndexOrThrow("user_record_id"));
    VehicleRecordType recordType = addedObjectAdapter.readFromCursor(cursor, "record_type");
    Date eventDate = dateColumnAdapter.readDate(cursor, "date");
    // Only the exact integer 1 reads as true; any other stored value reads as false.
    boolean isDisplayed =
        (cursor.getInt(cursor.getColumnIndexOrThrow("displayed")) == 1);
    int i0;
    String compCode;
    i0 = cursor.getColumnIndex("comp_code");
    if (i0 != -1 && !cursor.isNull(i0)) {
      compCode = cursor.getString(i0);
    } else {
      compCode = null;
    }
    // The _id column fills the localId parameter, not recordId, which comes from record_id.
    long _id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
    long vehicleId = cursor.getLong(cursor.getColumnIndexOrThrow("vehicle_id"));
    int odometer = cursor.getInt(cursor.getColumnIndexOrThrow("odometer"));
    String details;
    i0 = cursor.getColumnIndex("details");
    if (i0 != -1 && !cursor.isNull(i0)) {
      details = cursor.getString(i0);
    } else {
      details = null;
    }
    String sourceName;
    i0 = cursor.getColumnIndex("source");
    if (i0 != -1 && !cursor.isNull(i0)) {
      sourceName = cursor.getString(i0);
    } else {
      sourceName = null;
    }
    String recallDetails;
    i0 = cursor.getColumnIndex("recall_details");
    if (i0 != -1 && !cursor.isNull(i0)) {
      recallDetails = cursor.getString(i0);
    } else {
      recallDetails = null;
    }
    String openRecalls;
    i0 = cursor.getColumnIndex("open_recalls");
    if (i0 != -1 && !cursor.isNull(i0)) {
      openRecalls = cursor.getString(i0);
    } else {
      openRecalls = null;
    }
    String state;
    i0 = cursor.getColumnIndex("state");
    if (i0 != -1 && !cursor.isNull(i0)) {
      state = cursor.getString(i0);
    } else {
      state = null;
    }
    // The nested record source is decoded by UserRecordSource.CursorValuesConverter from the
    // recordSource key, and that converter decides how a missing or NULL entry is handled.
    UserRecordSource userRecordSource = recordSourceAdapter.readFromCursor(cursor, "recordSource");
    String comments;
    i0 = cursor.getColumnIndex("comments");
    if (i0 != -1 && !cursor.isNull(i0)) {
      comments = cursor.getString(i0);
    } else {
      comments = null;
    }
    Date loadDate = dateColumnAdapter.readDate(cursor, "load_date");
    // createDate reads the same date column as eventDate above and is passed as the tranDate
    // argument, so date and tranDate hold values read from one column.
    Date createDate = dateColumnAdapter.readDate(cursor, "date");
    boolean isEligibleForReview =
        (cursor.getInt(cursor.getColumnIndexOrThrow("eligible_for_review")) == 1);
    // The review is built by VehicleRecordReview.ReviewContentAdapter from the review key.
    VehicleRecordReview vehicleRecordReview = ratingReviewAdapter.fromCursor(cursor, "review");
    String vhdbId;
    i0 = cursor.getColumnIndex("vhdbid");
    if (i0 != -1 && !cursor.isNull(i0)) {
      vhdbId = cursor.getString(i0);
    } else {
      vhdbId = null;
    }
    String reviewToken;
    i0 = cursor.getColumnIndex("reviewToken");
    if (i0 != -1 && !cursor.isNull(i0)) {
      reviewToken = cursor.getString(i0);
    } else {
      reviewToken = null;
    }
    boolean isActiveShop =
        (cursor.getInt(cursor.getColumnIndexOrThrow("active_shop")) == 1);
    String shopLogoUrl;
    i0 = cursor.getColumnIndex("shop_logo_url");
    if (i0 != -1 && !cursor.isNull(i0)) {
      shopLogoUrl = cursor.getString(i0);
    } else {
      shopLogoUrl = null;
    }
    // vhdb_record_id is a mandatory long while the vhdbid text above is optional, so a record can
    // carry a numeric id alongside a null text id.
    long vhdbRecordId = cursor.getLong(cursor.getColumnIndexOrThrow("vhdb_record_id"));
    String md5Checksum;
    i0 = cursor.getColumnIndex("md5");
    if (i0 != -1 && !cursor.isNull(i0)) {
      md5Checksum = cursor.getString(i0);
    } else {
      md5Checksum = null;
    }
    // receipt_no is mandatory and primitive, so it cannot be null.
    int receiptNumber = cursor.getInt(cursor.getColumnIndexOrThrow("receipt_no"));
    String serviceProvider;
    i0 = cursor.getColumnIndex("serviceProvider");
    if (i0 != -1 && !cursor.isNull(i0)) {
      serviceProvider = cursor.getString(i0);
    } else {
      serviceProvider = null;
    }

    // Starts as null and is replaced only when the column is present and not NULL, which gives the
    // same result as the if-else form used for the other optional columns.
    Long suggestedShopId = null;
    i0 = cursor.getColumnIndex("suggestedShopId");
    if (i0 != -1 && !cursor.isNull(i0)) {
      suggestedShopId = cursor.getLong(i0);
    }

    // Arguments follow constructor order: _id goes to localId, sourceName to source, createDate to
    // tranDate and md5Checksum to md5.
    return new AutoValue_VehicleRecord(
        recordId,
        userRecordId,
        recordType,
        eventDate,
        isDisplayed,
        compCode,
        _id,
        vehicleId,
        odometer,
        details,
        sourceName,
        recallDetails,
        openRecalls,
        state,
        userRecordSource,
        comments,
        loadDate,
        createDate,
        isEligibleForReview,
        vehicleRecordReview,
        vhdbId,
        reviewToken,
        isActiveShop,
        shopLogoUrl,
        vhdbRecordId,
        md5Checksum,
        receiptNumber,
        serviceProvider,suggestedShopId);
  }
}
