package com.dranonia.entities.autovalue;

import android.content.ContentValues;

abstract class $AutoValue_RepairJobCosts extends $$AutoValue_RepairJobCosts {


  public $AutoValue_RepairJobCosts(
      float partsCost,
      int partsMax,
      int partsMin,
      int partsPercent,
      float laborCost,
      int laborMax,
      int laborMin,
      int laborPercent,
      float totalCost,
      int totalMax,
      int totalMin,
      String message,
      String md5) {
    super(
        partsCost, partsMax, partsMin, partsPercent, laborCost, laborMax, laborMin, laborPercent, totalCost, totalMax,
        totalMin, message, md5);
  }

  @Override
  public ContentValues buildContentValues() {
    // Thirteen entries match the thirteen fields put below, so the map never has to grow.
    ContentValues values = new ContentValues(13);

    // Costs are floats, and the min, max and percent figures are ints. Each value keeps its own
    // type in the map.
    values.put("parts_cost", getPartsCost());
    values.put("parts_max", getPartsMax());
    values.put("parts_min", getPartsMin());
    values.put("parts_percent", getPartsPercent());
    values.put("labor_cost", getLaborCost());
    values.put("labor_max", getLaborMax());
    values.put("labor_min", getLaborMin());
    values.put("labor_percent", getLaborPercent());
    values.put("total_cost", getTotalCost());
    values.put("total_max", getTotalMax());
    values.put("total_min", getTotalMin());
    // message and md5 are put even when null, and ContentValues then holds a null entry for them.
    values.put("message", getMessage());
    values.put("md5", getMd5());

    return values;
  }
}
