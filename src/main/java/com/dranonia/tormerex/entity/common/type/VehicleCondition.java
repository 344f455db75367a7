/*
 * Rates a vehicle as fair, good or excellent, each with a label string resource, and converts it
 * to ordinal storage through its nested adapters. The column and parcel adapters share one rule:
 * null is written as -1 and -1 reads back as null, while fair, good and excellent store 0, 1 and
 * 2.
 */
package com.dranonia.tormerex.entity.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.dranonia.tormerex.R;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

public enum VehicleCondition {

  fair(R.string.condition_fair),
  good(R.string.condition_good),
  excellent(R.string.condition_excellent);

  public int labelResId;

  VehicleCondition(int labelResId) {
    this.labelResId = labelResId;
  }

  public int getLabelResId() {
    return labelResId;
  }

  public static VehicleCondition valueOf(int order) {
    // Any value other than 0 to 2 throws ArrayIndexOutOfBoundsException, so the adapters must
    // filter -1 before calling this.
    return VehicleCondition.class.getEnumConstants()[order];
  }

  public static class ColumnAdapter implements ColumnTypeAdapter<VehicleCondition> {
    @Override
    public VehicleCondition fromCursor(Cursor cursor, String key) {
      int value = cursor.getInt(cursor.getColumnIndex(key));
      // getColumnIndex, unlike getColumnIndexOrThrow, returns -1 for a missing column instead of
      // throwing.
      return value == -1 ? null : VehicleCondition.valueOf(value);
    }

    @Override
    public void toContentValues(ContentValues values, String key, VehicleCondition value) {
      if (value == null) {
        values.put(key, -1);
      } else {
        values.put(key, value.ordinal());
      }
    }
  }

  public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<VehicleCondition> {
    @Override
    public VehicleCondition fromParcel(Parcel parcel) {
      int value = parcel.readInt();
      return value == -1 ? null : VehicleCondition.valueOf(value);
    }

    @Override
    public void toParcel(VehicleCondition vehicleCondition, Parcel dest) {
      if (vehicleCondition == null) {
        dest.writeInt(-1);
      } else {
        dest.writeInt(vehicleCondition.ordinal());
      }
    }
  }
}
