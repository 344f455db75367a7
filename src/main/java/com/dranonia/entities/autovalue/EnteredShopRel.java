/*
 * Holds an immutable record that pairs a vehicle id with a shop code and the date it was entered,
 * and that can be written to the database, to Java serialization and to Android parcels.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@AutoValue
public abstract class EnteredShopRel implements BaseColumns, Serializable, Parcelable {
    private static final long serialVersionUID = -4599542630807273155L;

    public ContentValues buildContentValues() {
        // Delegates to toContentValues, so both names give the same values.
        return toContentValues();
    }

    public abstract Date getEnteredDate();

    public abstract long getRecordId();

    public abstract String getShopName();

    public static EnteredShopRel createNow(long vehicleId, String compCode) {
        // Stamps the record with the current device time from Calendar; use create to pass a
        // specific date.
        return create(vehicleId, compCode, Calendar.getInstance().getTime());
    }

    public static EnteredShopRel create(long vehicleId, String compCode, Date date) {
        return new AutoValue_EnteredShopRel(vehicleId, compCode, date);
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract long vehicleId();
  public abstract String compCode();
  public abstract Date lastUpdated();

  public abstract ContentValues toContentValues();
}
