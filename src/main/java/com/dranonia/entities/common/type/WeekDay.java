/*
 * Ties each weekday constant to its java.util.Calendar DAY_OF_WEEK number and fills daysMap when
 * the class loads. Cursor, ContentValues and Parcel forms all store the ordinal (mon=0 through
 * sun=6), not the Calendar number, and read it back through valueOf(int).
 */
package com.dranonia.entities.common.type;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents a day of the week, matched to {@link Calendar#DAY_OF_WEEK} values.
 */
@SuppressWarnings("unused")
public enum WeekDay {

  mon(Calendar.MONDAY),
  tue(Calendar.TUESDAY),
  wed(Calendar.WEDNESDAY),
  thu(Calendar.THURSDAY),
  fri(Calendar.FRIDAY),
  sat(Calendar.SATURDAY),
  sun(Calendar.SUNDAY);

  public int calendarMatch;

  /**
   * Day token as written in shop hours ("mon" or "Mon") to the full day name of the default locale.
   */
  public static final Map<String, String> daysMap = new HashMap<>();

  static {
    // Enum constants are built before this block runs, so calendarMatch is already set;
    // getWeekdays() is indexed by Calendar numbers, so mon (2) reads names[2].
    String[] names = DateFormatSymbols.getInstance().getWeekdays();
    for (WeekDay day : values()) {
      String token = day.name();
      daysMap.put(token, names[day.calendarMatch]);
      // Adds a second key with only the first letter capitalised, e.g. tue also gives Tue.
      daysMap.put(Character.toUpperCase(token.charAt(0)) + token.substring(1), names[day.calendarMatch]);
    }
  }

  WeekDay(int calendarMatch) {
    this.calendarMatch = calendarMatch;
  }

  public static WeekDay createFromCursor(Cursor cursor, String key) {
    return valueOf(cursor.getInt(cursor.getColumnIndexOrThrow(key)));
  }

  public static void fillContentValues(ContentValues values, String key, WeekDay value) {
    values.put(key, value.ordinal());
  }

  public static WeekDay fromParcel(Parcel in) {
    return valueOf(in.readInt());
  }

  public static WeekDay getCurrentDay() {
    int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    for (WeekDay weekDay : WeekDay.class.getEnumConstants()) {
      if (weekDay.calendarMatch == day) {
        return weekDay;
      }
    }
    // On a Sunday, DAY_OF_WEEK is 1, which the loop already matches to sun.
    return WeekDay.sun;
  }

  public static WeekDay valueOf(int order) {
    // An order outside 0 to 6 throws ArrayIndexOutOfBoundsException.
    return WeekDay.class.getEnumConstants()[order];
  }

  public void toParcel(Parcel dest) {
    dest.writeInt(ordinal());
  }
}
