/*
 * Lets the AutoValue cursor extension store java.util.Date fields, passing reads to
 * DateColumnsKt.readDate and writes to DateColumnsKt.putDate under the same column key.
 */
package com.dranonia.tormerex.entity.common.adapter;

import android.content.ContentValues;
import android.database.Cursor;

import com.dranonia.entities.utils.DateColumnsKt;
import com.gabrielittner.auto.value.cursor.ColumnTypeAdapter;

import java.util.Date;

public class DateColumnAdapter implements ColumnTypeAdapter<Date> {

  @Override
  public Date fromCursor(Cursor cursor, String key) {
    return DateColumnsKt.readDate(cursor, key);
  }

  @Override
  public void toContentValues(ContentValues values, String key, Date value) {
    DateColumnsKt.putDate(values, key, value);
  }
}
