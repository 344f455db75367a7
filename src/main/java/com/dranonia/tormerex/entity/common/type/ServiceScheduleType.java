/*
 * Names how a service schedule is defined and persists it as its ordinal, UNKNOWN=0 through
 * TRIM_LEVEL=3, in both columns and parcels. The nested adapters only delegate to the static
 * helpers and the instance toParcel, so both storage forms use the same numbers, and inserting or
 * reordering constants shifts the meaning of stored values.
 */
package com.dranonia.tormerex.entity.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

public enum ServiceScheduleType {

  UNKNOWN,
  MILEAGE_INTERVAL,
  INDICATOR_LIGHT,
  TRIM_LEVEL;

  public static ServiceScheduleType createFromCursor(Cursor cursor, String column) {
    return valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(column)));
  }

  public static ContentValues fillContentValues(ContentValues values, String column, ServiceScheduleType value) {
    // There is no null sentinel here: a null value throws NullPointerException on ordinal(), so
    // callers must pass a constant.
    values.put(column, value.ordinal());
    return values;
  }

  public static ServiceScheduleType fromParcel(Parcel in) {
    return valueOf(in.readInt());
  }

  public static ServiceScheduleType valueOf(int order) {
    // An order outside 0 to 3 throws ArrayIndexOutOfBoundsException.
    return ServiceScheduleType.class.getEnumConstants()[order];
  }

  public void toParcel(Parcel dest) {
    dest.writeInt(ordinal());
  }

  public static class ColumnAdapter implements ColumnTypeAdapter<ServiceScheduleType> {
    @Override
    public ServiceScheduleType fromCursor(Cursor cursor, String key) {
      return createFromCursor(cursor, key);
    }

    @Override
    public void toContentValues(ContentValues values, String key, ServiceScheduleType value) {
      fillContentValues(values, key, value);
    }
  }

  public static class ParcelAdapter implements com.ryanharter.auto.value.parcel.TypeAdapter<ServiceScheduleType> {
    @Override
    public ServiceScheduleType fromParcel(Parcel parcel) {
      return ServiceScheduleType.fromParcel(parcel);
    }

    @Override
    public void toParcel(ServiceScheduleType serviceScheduleType, Parcel dest) {
      serviceScheduleType.toParcel(dest);
    }
  }
}
