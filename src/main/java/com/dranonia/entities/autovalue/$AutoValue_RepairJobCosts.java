/*
 * Holds a cost estimate split into parts, labor and total, each with a cost, max and min, plus a
 * message and an md5, and turns it into ContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $AutoValue_RepairJobCosts extends $$AutoValue_RepairJobCosts {


  public $AutoValue_RepairJobCosts(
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
    super(
        partsCost, partsMax, partsMin, partsPercentage, laborCost, laborMax, laborMin, laborPercentage, totalCost, totalMax,
        totalMin, message, md5);
  }

  @Override
  public ContentValues buildContentValues() {
    // The capacity of 13 matches the thirteen puts below. A new column should raise it, though
    // ContentValues still grows if it is not raised.
    ContentValues values = new ContentValues(13);

    values.put("parts_cost", partsCost());
    values.put("parts_max", partsMax());
    values.put("parts_min", partsMin());
    // The percentage accessors write to keys ending in _percent, not _percentage.
    values.put("parts_percent", partsPercentage());
    values.put("labor_cost", laborCost());
    values.put("labor_max", laborMax());
    values.put("labor_min", laborMin());
    values.put("labor_percent", laborPercentage());
    values.put("total_cost", totalCost());
    values.put("total_max", totalMax());
    values.put("total_min", totalMin());
    values.put("message", message());
    values.put("md5", md5());

    return values;
  }
}
