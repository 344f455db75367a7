/*
 * Distinguishes the two sale kinds, Fsbo and Wholesale, each paired with a string resource id, and
 * stores them by ordinal through the nested adapters. Both adapters write -1 for null and read -1
 * back as null, so Fsbo=0, Wholesale=1 and null=-1 in columns and parcels alike.
 */
package com.dranonia.tormerex.entity.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.dranonia.tormerex.R;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

public enum VehicleSaleType {

  Fsbo(R.string.label_dranonia_value_private_party),
  Wholesale(R.string.label_dranonia_value_trade_in);

  public int cfxValueLabelResId;

  VehicleSaleType(int cfxValueLabelResId) {
    this.cfxValueLabelResId = cfxValueLabelResId;
  }

  public int getCfxValueLabelResId() {
    return cfxValueLabelResId;
  }

  public static VehicleSaleType valueOf(int order) {
    // Only 0 and 1 map to constants; other values throw ArrayIndexOutOfBoundsException, so adding
    // a constant at the end keeps stored data valid while reordering does not.
    return VehicleSaleType.class.getEnumConstants()[order];
  }

  public static class ColumnAdapter implements ColumnTypeAdapter<VehicleSaleType> {
    @Override
    public VehicleSaleType fromCursor(Cursor cursor, String key) {
      int value = cursor.getInt(cursor.getColumnIndex(key));
      return value == -1 ? null : VehicleSaleType.valueOf(value);
    }

    @Override
    public void toContentValues(ContentValues values, String key, VehicleSaleType value) {
      values.put(key, value == null ? -1 : value.ordinal());
    }
  }

  public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<VehicleSaleType> {
    @Override
    public VehicleSaleType fromParcel(Parcel parcel) {
      int value = parcel.readInt();
      return value == -1 ? null : VehicleSaleType.valueOf(value);
    }

    @Override
    public void toParcel(VehicleSaleType vehicleSaleType, Parcel dest) {
      dest.writeInt(vehicleSaleType == null ? -1 : vehicleSaleType.ordinal());
    }
  }
}
