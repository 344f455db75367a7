/*
 * Classifies a vehicle record as service, recall or registration, stored as ordinal 0, 1 or 2. The
 * static helpers and instance toParcel write a plain ordinal, with fillContentValues turning null
 * into service. The nested ParcelAdapter and ColumnAdapter instead write -1 for null and read -1
 * back as null. These are two separate encodings, so data written through one should be read
 * through the same one.
 */
package com.dranonia.tormerex.entity.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

public enum VehicleRecordType {

  service,
  recall,
  registration;

  public static VehicleRecordType createFromCursor(Cursor cursor, String column) {
    return valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(column)));
  }

  public static VehicleRecordType createFromValues(ContentValues values, String column) {
    // getAsInteger yields an Integer that is unboxed here, so the column must be present and
    // numeric.
    return valueOf(values.getAsInteger(column));
  }

  public static void fillContentValues(ContentValues values, String column, VehicleRecordType value) {
    if (value == null) {
      value = service;
    }
    values.put(column, value.ordinal());
  }

  public static VehicleRecordType fromParcel(Parcel in) {
    return valueOf(in.readInt());
  }

  public static VehicleRecordType valueOf(int order) {
    return VehicleRecordType.class.getEnumConstants()[order];
  }

  public void toParcel(Parcel dest) {
    dest.writeInt(ordinal());
  }

  public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<VehicleRecordType> {
    @Override
    public VehicleRecordType fromParcel(Parcel parcel) {
      int value = parcel.readInt();
      // A -1 returns null before valueOf, which would otherwise throw on it.
      return value == -1 ? null : VehicleRecordType.valueOf(value);
    }

    @Override
    public void toParcel(VehicleRecordType vehicleRecordType, Parcel dest) {
      dest.writeInt(vehicleRecordType == null ? -1 : vehicleRecordType.ordinal());
    }
  }

  public static class ColumnAdapter implements ColumnTypeAdapter<VehicleRecordType> {
    @Override
    public VehicleRecordType fromCursor(Cursor cursor, String key) {
      int value = cursor.getInt(cursor.getColumnIndex(key));
      return value == -1 ? null : VehicleRecordType.valueOf(value);
    }

    @Override
    public void toContentValues(ContentValues values, String key, VehicleRecordType value) {
      // E.g. recall writes 1 and null writes -1.
      values.put(key, value == null ? -1 : value.ordinal());
    }
  }
}
