/*
 * A price quote for a vehicle, held as a group of columns and carried in parcels. Its display
 * status decides how it is written. toCV writes every column, blanks them all except the status,
 * or writes nothing. The nested adapters let generated code read, write and parcel a price that
 * may be null through these same rules.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.tormerex.entity.common.type.VehicleCondition;
import com.dranonia.tormerex.entity.common.type.VehicleSaleType;
import com.dranonia.tormerex.entity.domain.model.VehiclePriceModel;
import com.dranonia.tormerex.util.Utils;
import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;
import com.google.auto.value.AutoValue;
import com.ryanharter.auto.value.parcel.TypeAdapter;

import java.io.Serializable;

@AutoValue
public abstract class VehiclePrice implements VehiclePriceModel, Serializable, Parcelable {
  public static final long serialVersionUID = -202997067340298486L;

  public abstract ContentValues toFullCV();

  public boolean isDisplayable() {
    return Utils.isPriceDisplayable(displayStatus());
  }

  public boolean isServiceDown() {
    return Utils.isPriceServiceDown(displayStatus());
  }

  /**
   * When the service is down the map stays empty, so an update keeps the previously stored price.
   * A non-displayable price blanks every price column but keeps its status, which
   * Vehicle.hasPriceSynced checks.
   */
  public ContentValues toCV() {
    final ContentValues cv = new ContentValues();

    if (isServiceDown()) {
      //left old values
    } else if (!isDisplayable()) {
      cv.putAll(VehiclePrice.toNullCV());
      cv.put("display_status", displayStatus());
    } else {
      cv.putAll(toFullCV());
    }
    return cv;
  }

  /**
   * All zeros and nulls, including a null display status; create(Cursor) returns this for a row
   * whose status is null, so a read never yields a null price.
   */
  public static VehiclePrice createNullPrice() {
    return VehiclePrice.create(0, null, 0, null, null, null);
  }

  public static ContentValues toNullCV() {
    return VehiclePrice.createNullPrice().toFullCV();
  }

  public static class ParcelAdapter implements TypeAdapter<VehiclePrice> {
    /**
     * Writes a 1 or 0 marker before the body so fromParcel can restore a null.
     */
    @Override public void toParcel(VehiclePrice value, Parcel dest) {
      if (value != null) {
        dest.writeInt(1);
        value.writeToParcel(dest, 0);
      } else {
        dest.writeInt(0);
      }
    }

    @Override public VehiclePrice fromParcel(Parcel in) {
      return in.readInt() == 1 ? create(in) : null;
    }
  }

  public static class ColumnAdapter implements ColumnTypeAdapter<VehiclePrice> {
    @Override public void toContentValues(ContentValues cv, String key, VehiclePrice value) {
      // A null price writes the null column set, clearing any stored price columns.
      if (value != null) {
        cv.putAll(value.toCV());
      } else {
        cv.putAll(VehiclePrice.toNullCV());
      }
    }

    @Override public VehiclePrice fromCursor(Cursor cursor, String columnName) {
      return VehiclePrice.create(cursor);
    }
  }

  public static ContentValues createColorCV(long id, String color) {
    final ContentValues cv = new ContentValues();

    cv.put("vehicle_id", id);
    cv.put("color_name", color);

    return cv;
  }

  /**
   * Removes the price columns in place and returns the same map.
   */
  public static ContentValues removeValuesFromCV(ContentValues values) {
    values.remove("price");
    values.remove("formatted_price");
    values.remove("price_odometer");
    values.remove("condition");
    values.remove("type_of_sale");
    values.remove("display_status");

    return values;
  }

  public static VehiclePrice create(VehiclePriceTemp priceTemp, int price, String formatterPrice, String displayStatus) {
    return create(price,
            formatterPrice,
            Integer.valueOf(priceTemp.odometer),
            priceTemp.condition,
            priceTemp.typeOfSale,
            displayStatus);
  }

  public static VehiclePrice create(Cursor cursor) {
    if (cursor.getString(cursor.getColumnIndex("display_status")) == null) {
      return createNullPrice();
    }
    return $$AutoValue_VehiclePrice.createFromCursor(cursor);
  }

  public static VehiclePrice create(Parcel parcel) {
    return AutoValue_VehiclePrice.CREATOR.createFromParcel(parcel);
  }

  public static VehiclePrice create(int price, String formatterPrice, int priceOdometer, VehicleCondition condition, VehicleSaleType typeOfSale, String displayStatus) {
    return new AutoValue_VehiclePrice(
            price,
            formatterPrice,
            priceOdometer,
            condition,
            typeOfSale,
            displayStatus);
  }
}
