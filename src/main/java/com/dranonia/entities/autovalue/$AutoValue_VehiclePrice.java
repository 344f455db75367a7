/*
 * Writes a vehicle price as a ContentValues row for display, under fixed column keys. The
 * enum-typed condition and sale type are written through their own CursorAdapter types rather than
 * put directly.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.type.VehicleCondition;
import com.dranonia.entities.common.type.VehicleSaleType;

abstract class $AutoValue_VehiclePrice extends $$$AutoValue_VehiclePrice {

  /**
   * Forwards the six price values to the superclass in order.
   */
  public $AutoValue_VehiclePrice(
      int price,
      String formattedPrice,
      int odometer,
      VehicleCondition condition,
      VehicleSaleType typeOfSale,
      String displayStatus) {
    super(price, formattedPrice, odometer, condition, typeOfSale, displayStatus);
  }

  /**
   * A new pair of adapters is created on each call, and the capacity of 6 matches the six values
   * written. The odometer goes under "price_odometer", so it stays apart from any other odometer
   * column in the same row.
   */
  @Override
  public ContentValues toDisplayValues() {
    ContentValues values = new ContentValues(6);
    VehicleCondition.CursorAdapter conditionAdapter = new VehicleCondition.CursorAdapter();
    VehicleSaleType.CursorAdapter saleTypeAdapter = new VehicleSaleType.CursorAdapter();

    values.put("price", price());
    values.put("formatted_price", formattedPrice());
    values.put("price_odometer", odometer());

    // How condition and typeOfSale are written, and what happens when one is null, depends on each
    // adapter's writeToValues.
    conditionAdapter.writeToValues(values, "condition", condition());
    saleTypeAdapter.writeToValues(values, "type_of_sale", typeOfSale());

    values.put("display_status", displayStatus());

    return values;
  }

}
