/*
 * Reads one Cursor row into an AutoValue_VehicleRecordReview. Text columns are treated as
 * optional, the rating as required, and both dates are read through DateColumnAdapter; the
 * constructor only forwards to the parent class.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

abstract class $$$AutoValue_VehicleRecordReview extends $$$$AutoValue_VehicleRecordReview {

  public $$$AutoValue_VehicleRecordReview(
      String id,
      int rating,
      String title,
      String comments,
      Date reviewDate,
      Date lastUpdated,
      String compCode) {
    super(id, rating, title, comments, reviewDate, lastUpdated, compCode);
  }

  public static AutoValue_VehicleRecordReview fromCursor(Cursor cursor) {
    // One adapter instance serves both date columns, and readDate decides how a stored date is
    // turned into a Date.
    DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    int columnIndex;
    String id;
    String title;
    String comment;
    String compCode;

    // Each optional text column maps a missing column or SQL NULL to null, so callers must expect
    // a null id, title, comments or compCode.
    columnIndex = cursor.getColumnIndex("review_id");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      id = cursor.getString(columnIndex);
    } else {
      id = null;
    }

    // review_rating has no null branch: if the column is absent, getColumnIndexOrThrow throws
    // IllegalArgumentException.
    int rating = cursor.getInt(cursor.getColumnIndexOrThrow("review_rating"));
    columnIndex = cursor.getColumnIndex("review_title");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      title = cursor.getString(columnIndex);
    } else {
      title = null;
    }

    columnIndex = cursor.getColumnIndex("review_comments");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      comment = cursor.getString(columnIndex);
    } else {
      comment = null;
    }

    Date date = dateColumnAdapter.readDate(cursor, "review_date");
    Date updated = dateColumnAdapter.readDate(cursor, "review_last_updated");
    columnIndex = cursor.getColumnIndex("review_compCode");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      compCode = cursor.getString(columnIndex);
    } else {
      compCode = null;
    }

    return new AutoValue_VehicleRecordReview(id, rating, title, comment, date, updated, compCode);
  }
}
