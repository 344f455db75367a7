/*
 * Keeps a vehicle-to-shop link with its last update time and turns it into ContentValues for a
 * database row.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.adapter.DateColumnAdapter;

import java.util.Date;

abstract class $AutoValue_EnteredShopRel extends $$$AutoValue_EnteredShopRel {


  public $AutoValue_EnteredShopRel(
      long vehicleId,
      String compCode,
      Date lastUpdated) {
    super(
        vehicleId, compCode, lastUpdated);
  }

  @Override
  public ContentValues toContentValues() {
    ContentValues values = new ContentValues(3);
    final DateColumnAdapter dateColumnAdapter = new DateColumnAdapter();
    values.put("vehicle_id_rel", vehicleId());
    values.put("comp_code_rel", compCode());
    // The date goes through DateColumnAdapter rather than put, since ContentValues has no Date
    // overload; the adapter decides the stored form.
    dateColumnAdapter.writeDate(values, "last_updated_rel", lastUpdated());
    return values;
  }
}
