/*
 * Holds a state's interval setting and can rebuild one from the current row of a database Cursor.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

abstract class $AutoValue_StateInterval extends $$AutoValue_StateInterval {


  public $AutoValue_StateInterval(
      String stateCode,
      int interval,
      String intervalDescription,
      boolean recommended) {
    super(
        stateCode, interval, intervalDescription, recommended);
  }

  public static AutoValue_StateInterval fromCursor17(Cursor cursor) {
    // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so the cursor
    // must select all four columns.
    String code = cursor.getString(cursor.getColumnIndexOrThrow("state_code"));
    int interval = cursor.getInt(cursor.getColumnIndexOrThrow("interval"));
    String intervalDescription = cursor.getString(cursor.getColumnIndexOrThrow("interval_description"));
    // Only a stored 1 reads as true; 0, or any other number such as 2, gives false.
    boolean recommended = cursor.getInt(cursor.getColumnIndexOrThrow("recommended")) == 1;
    return new AutoValue_StateInterval(code, interval, intervalDescription, recommended);
  }
}
