/*
 * Tags the origin of an odometer reading and converts it to and from ordinal-based storage.
 * ColumnAdapter reuses the static cursor helpers while ParcelAdapter repeats the same null and -1
 * rules inline, so a change to one mapping must be made in both places.
 */
package com.dranonia.tormerex.entity.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

/**
 * Columns and parcels store the ordinal, so DRANONIA=0 and USER=1 must keep their order.
 */
public enum OdometerSourceType {

  DRANONIA,
  USER;

  public static OdometerSourceType createFromCursor(Cursor cursor, String column) {
    int value = cursor.getInt(cursor.getColumnIndex(column));
    // A stored -1 reads as DRANONIA, and null is also written as DRANONIA, so null never comes back
    // out.
    return value == -1 ? DRANONIA : OdometerSourceType.valueOf(value);
  }

  /**
   * Returns the same ContentValues it filled, so calls can be chained; e.g. USER puts 1 under the
   * column.
   */
  public static ContentValues fillContentValues(ContentValues values, String column, OdometerSourceType value) {
    if (value == null) value = DRANONIA;
    values.put(column, value.ordinal());
    return values;
  }

  public static OdometerSourceType valueOf(int order) {
    // Only 0 and 1 map to constants; any other value reaching here throws
    // ArrayIndexOutOfBoundsException.
    return OdometerSourceType.class.getEnumConstants()[order];
  }

  public static class ColumnAdapter implements ColumnTypeAdapter<OdometerSourceType> {
    @Override
    public OdometerSourceType fromCursor(Cursor cursor, String key) {
      return createFromCursor(cursor, key);
    }

    @Override
    public void toContentValues(ContentValues values, String key, OdometerSourceType value) {
      fillContentValues(values, key, value);
    }
  }

  public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<OdometerSourceType> {
    @Override
    public OdometerSourceType fromParcel(Parcel parcel) {
      int value = parcel.readInt();
      // Mirrors createFromCursor: -1, which toParcel itself never writes, decodes as DRANONIA.
      return value == -1 ? DRANONIA : OdometerSourceType.valueOf(value);
    }

    @Override
    public void toParcel(OdometerSourceType odometerSourceType, Parcel dest) {
      if (odometerSourceType == null) odometerSourceType = DRANONIA;
      dest.writeInt(odometerSourceType.ordinal());
    }
  }
}
