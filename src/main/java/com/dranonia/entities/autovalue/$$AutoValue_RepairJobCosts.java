/*
 * Reads one Cursor row into an AutoValue_RepairJobCosts. The row holds parts, labor and total
 * groups, each with a float cost and integer max and min bounds, plus an optional message and md5.
 * The parts and labor groups also carry a percentage, but the total group does not.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $$AutoValue_RepairJobCosts extends $$$AutoValue_RepairJobCosts {

  public $$AutoValue_RepairJobCosts(
      float partsCost,
      int partsMax,
      int partsMin,
      int partsPercentage,
      float laborCost,
      int laborMax,
      int laborMin,
      int laborPercentage,
      float totalCost,
      int totalMax,
      int totalMin,
      String message,
      String md5) {
    super(partsCost, partsMax, partsMin, partsPercentage, laborCost, laborMax, laborMin, laborPercentage, totalCost, totalMax, totalMin, message, md5);
  }

  public static AutoValue_RepairJobCosts fromCursor(Cursor cursor) {
    int columnIndex;
    float partsDollarAmount;
    int partsMaxDollarAmount;
    int partsMinDollarAmount;
    int partsPercent;
    float laborDollarAmount;
    int laborMaxDollarAmount;
    int laborMinDollarAmount;
    int laborPercent;
    float totalDollarAmount;
    int totalMaxDollarAmount;
    int totalMinDollarAmount;
    String country;
    String md5Hash;
    // All eleven numeric columns are required: none has a null branch, and getColumnIndexOrThrow
    // throws IllegalArgumentException if any column is absent.
    partsDollarAmount = cursor.getFloat(cursor.getColumnIndexOrThrow("parts_cost"));
    partsMaxDollarAmount = cursor.getInt(cursor.getColumnIndexOrThrow("parts_max"));
    partsMinDollarAmount = cursor.getInt(cursor.getColumnIndexOrThrow("parts_min"));
    partsPercent = cursor.getInt(cursor.getColumnIndexOrThrow("parts_percent"));
    laborDollarAmount = cursor.getFloat(cursor.getColumnIndexOrThrow("labor_cost"));
    laborMaxDollarAmount = cursor.getInt(cursor.getColumnIndexOrThrow("labor_max"));
    laborMinDollarAmount = cursor.getInt(cursor.getColumnIndexOrThrow("labor_min"));
    laborPercent = cursor.getInt(cursor.getColumnIndexOrThrow("labor_percent"));
    totalDollarAmount = cursor.getFloat(cursor.getColumnIndexOrThrow("total_cost"));
    totalMaxDollarAmount = cursor.getInt(cursor.getColumnIndexOrThrow("total_max"));
    totalMinDollarAmount = cursor.getInt(cursor.getColumnIndexOrThrow("total_min"));
    // message and md5 are optional, and a missing column or SQL NULL gives null, so users must
    // check both for null. The message value is held in the variable country until it is passed on
    // as the message argument.
    columnIndex = cursor.getColumnIndex("message");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      country = cursor.getString(columnIndex);
    } else {
      country = null;
    }

    columnIndex = cursor.getColumnIndex("md5");
    if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
      md5Hash = cursor.getString(columnIndex);
    } else {
      md5Hash = null;
    }

    // The arguments must follow the constructor's order: the parts group, the labor group and the
    // total group, then message and md5.
    return new AutoValue_RepairJobCosts(partsDollarAmount, partsMaxDollarAmount, partsMinDollarAmount, partsPercent, laborDollarAmount, laborMaxDollarAmount, laborMinDollarAmount, laborPercent, totalDollarAmount, totalMaxDollarAmount, totalMinDollarAmount, country, md5Hash);
  }
}
