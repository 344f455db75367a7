package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.type.VehicleCondition;
import com.dranonia.entities.common.type.VehicleSaleType;

abstract class $AutoValue_VehiclePrice extends $$AutoValue_VehiclePrice {

  public $AutoValue_VehiclePrice(
      int price,
      String formattedPrice,
      int priceOdometer,
      VehicleCondition condition,
      VehicleSaleType saleType,
      String displayStatus) {
    super(price, formattedPrice, priceOdometer, condition, saleType, displayStatus);
  }

  @Override
  public ContentValues toDisplayValues() {
    // The capacity of six matches the six keys written below.
    ContentValues values = new ContentValues(6);
    // Both adapters are created fresh on every call.
    VehicleCondition.CursorAdapter conditionAdapter = new VehicleCondition.CursorAdapter();
    VehicleSaleType.CursorAdapter saleTypeAdapter = new VehicleSaleType.CursorAdapter();

    values.put("price", getPrice());
    values.put("formatted_price", getFormattedPrice());
    values.put("price_odometer", getPriceOdometer());

    // The two typed fields are written through their CursorAdapter, which decides what is stored.
    // The sale type key is "type_of_sale".
    conditionAdapter.writeToValues(values, "condition", getCondition());
    saleTypeAdapter.writeToValues(values, "type_of_sale", getSaleType());

    values.put("display_status", getDisplayStatus());

    return values;
  }

}
