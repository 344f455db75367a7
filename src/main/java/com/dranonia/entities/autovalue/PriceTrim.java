/*
 * Holds an immutable trim choice: a trim name, an optional subtrim, a default flag and a list of
 * installed options, stored per vehicle. Two trims are compared by their full name.
 * toContentValuesForVehicle adds the owning vehicle id to the stored values.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.dranonia.entities.model.FeatureList;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.List;

@AutoValue
public abstract class PriceTrim implements FeatureList, BaseColumns, Serializable, Parcelable {
    private static final long serialVersionUID = -4033260145214099927L;

    public abstract ContentValues buildContentValues();

    public static PriceTrim fromParcel(Parcel parcel) {
        return AutoValue_PriceTrim.CREATOR.createFromParcel(parcel);
    }

    public static PriceTrim copy(PriceTrim other) {
        // Builds a new record from the other record's trim, subtrim and default flag, taking the
        // option list from getFeatures().
        return create(other.trim(), other.subtrim(), other.trimDefault(), other.getFeatures());
    }

    public static PriceTrim create(String trim, String subtrim, boolean trimDefault, List<String> installedOptions) {
        return new AutoValue_PriceTrim(trim, subtrim, trimDefault, installedOptions);
    }

    public String getFullName() {
        String key = trim();
        // The subtrim is appended after one space when it is non-empty. For example, trim "LX"
        // with subtrim "AWD" gives "LX AWD", and with an empty subtrim just "LX".
        return !TextUtils.isEmpty(subtrim()) ? key + " " + subtrim() : key;
    }

    public boolean isSameTrim(PriceTrim priceTrim) {
        // Trims match when their full names are equal, so the default flag and the options are
        // ignored; this record's full name must not be null.
        return getFullName().equals(priceTrim.getFullName());
    }

    public ContentValues toContentValuesForVehicle(long vehicleId) {
        ContentValues contentValues = buildContentValues();
        // vehicle_id links the row to its vehicle, and put replaces any vehicle_id already present
        // in the built values.
        contentValues.put("vehicle_id", Long.valueOf(vehicleId));
        return contentValues;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract String trim();
  public abstract String subtrim();
  public abstract boolean trimDefault();


  // Field accessors.
  public abstract List<String> installedOptions();
}
