/*
 * Holds a tire_set row as a value object built by a generated subclass. Rows are mapped through
 * fromCursor, toValues and toContentValues, and copies are made through the with methods. Static
 * helpers keep the TINs value as one semicolon-separated string, which joinSemicolon,
 * splitSemicolon and appendValue build and take apart. Label methods turn reminder and warranty
 * numbers into WarrantyValue pairs through EntitiesUtils formatting. The emptiness checks treat
 * null, 0 and -1 alike.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.entities.QuantityResourceIds;
import com.dranonia.entities.kotlin.WarrantyValue;
import com.dranonia.entities.model.TireSize;
import com.dranonia.entities.model.VehicleSpec;
import com.dranonia.entities.utils.EntitiesUtils;

import java.io.Serializable;
import java.util.Date;

public abstract class TireSet implements VehicleSpec, BaseColumns, Serializable, Parcelable {
    public static final String TABLE_NAME = "tire_set";


    private static final long serialVersionUID = -3766874406615857914L;

    /**
     * Passes fixed ids, zero counters and false flags to create along with the given values;
     * createDefaults builds on this with its own fixed arguments.
     */
    public static TireSet createBasic(long vehicleID, int type, Integer code, Integer pair, Integer level, int amount, int tread, int traction) {
        return create(vehicleID, -2L, -1L, -2L, 0, 0, 0, 0, false, false, false, type, false, null, null, null, null, code, level, pair, amount, tread, traction, null, null);
    }

    public static TireSet create(
            final long _id, final long id, final long vehicleId, final long timestamp,
            final int count, final int typeId, final int months, final int years,
            final boolean isUnknown, final boolean isEnabled,
            final boolean visible,
            final int condition, final boolean hasValue,
            final String make, final String model,
            final String classification,
            final String serialId,
            final Integer doors, final Integer first, final Integer second,
            final Integer third, final Integer weight, final Integer height,
            final TireSize tireSize,
            final Date builtDate) {
        return new AutoValue_TireSet(id, _id, vehicleId, timestamp, count,
                typeId, months, years, isUnknown, isEnabled,
                visible,
                condition, hasValue,
                make, model,
                classification,
                serialId,
                doors, first, second,
                third, weight, height,
                tireSize, builtDate);
    }

    /**
     * Delegates column reading to the generated class; create(Cursor) below is only an alias for
     * this.
     */
    public static TireSet fromCursor(Cursor cursor) {
        return $$$AutoValue_TireSet.fromCursor6(cursor);
    }

    public static TireSet createDefaults(long vehicleID) {
        return TireSet.createBasic(vehicleID, 0, null, null, null, 4, 50000, 80000);
    }

    /**
     * Null or empty input gives null, and {a, b} gives a;b with no trailing separator, so the
     * result splits back through splitSemicolon.
     */
    public static String joinSemicolon(String[] serial) {
        if (serial == null || serial.length == 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < serial.length; ++i) {
            builder.append(serial[i]);
            if (i < serial.length - 1) {
                builder.append(";");
            }
        }
        return builder.toString();
    }

    /**
     * A null or blank string gives an empty array, the counterpart of joinSemicolon returning
     * null. String.split also drops trailing empty pieces, so a;b; yields two elements.
     */
    public static String[] splitSemicolon(String serial) {
        if (serial == null || serial.trim().isEmpty()) {
            return new String[0];
        }

        return serial.split(";");
    }


    /**
     * Returns the first index whose element equals value. A null or empty value gives
     * serial.length, and no match gives 0. Elements must be non-null, since equals is called on
     * them.
     */
    public static int indexOfValue(String[] serial, String value) {
        if (value == null || value.isEmpty()) {
            return serial.length;
        }
        for (int i = 0; i < serial.length; ++i) {
            if (serial[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Keeps the raw odometer as the value and the EntitiesUtils label as its text, passing
     * isMinutes on to the formatter.
     */
    public final WarrantyValue toLabeledItem(Context context, int odometer, boolean isMinutes) {
        String label = EntitiesUtils.INSTANCE.formatOdometerLabel(context, odometer, isMinutes, false);
        return new WarrantyValue(odometer, label);
    }

    /**
     * isPower selects reminderKm over reminderMiles and also becomes the isMinutes flag for the
     * label.
     */
    public WarrantyValue getOptionItem(Context context, boolean isPower) {
        return toLabeledItem(context, isPower ? reminderKm() : reminderMiles(), isPower);
    }

    public WarrantyValue getIdItem(Context context) {
        return new WarrantyValue(reminderYears(), EntitiesUtils.INSTANCE.formatAge(context, reminderYears()));
    }

    /**
     * Picks the unit from tireAge in days using integer division: 45 gives 1 month, 364 gives 12
     * months, 400 gives 1 year, and 20 stays 20 days. Each count is passed twice, once to choose
     * the plural form and once as the format argument.
     */
    public String getAgeText(Context context) {
        if (tireAge() >= 30 && tireAge() < 365) {
            int months = tireAge() / 30;
            return context.getResources().getQuantityString(QuantityResourceIds.months_count, months, months);
        }
        if (tireAge() >= 365) {
            int years = tireAge() / 365;
            return context.getResources().getQuantityString(QuantityResourceIds.years_count, years, years);
        }

        return context.getResources().getQuantityString(QuantityResourceIds.days_count, tireAge(), tireAge());
    }


    /**
     * isMinutes selects getWarrantyKm over warrantyMiles; a null reading yields null rather than a
     * labelled item.
     */
    public WarrantyValue getNullableItem(Context context, boolean isMinutes) {
        Integer odometer = isMinutes ? getWarrantyKm() : warrantyMiles();
        return odometer != null ? toLabeledItem(context, odometer, isMinutes) : null;
    }


    /**
     * Yields null when warrantyYears is null; otherwise it gives the years with their formatted
     * age text.
     */
    public WarrantyValue getNamedItem(Context context) {
        return warrantyYears() != null ? new WarrantyValue(warrantyYears(), EntitiesUtils.INSTANCE.formatAge(context, warrantyYears())) : null;
    }


    public abstract ContentValues toValues();


    public abstract TireSet withLabel(String string);

    public abstract TireSet withRange(int start, int end);

    public abstract TireSet withFlag(boolean flag);


    public abstract TireSet withLongValue(long value);


    public abstract TireSet withEnabled(boolean enabled);


    public abstract TireSet withText(String text);


    public abstract TireSet withDate(Date value);


    public abstract TireSet withActive(boolean active);


    public abstract TireSet withCode(String value);


    public abstract TireSet withCount(int value);


    public abstract TireSet withId(long vehicleId);

    public abstract TireSet withPair(int key, int type);

    public abstract TireSet withDays(int value);


    public abstract TireSet withMonths(int value);


    public abstract TireSet withYears(int value);


    public abstract TireSet withTimestamp(long timestamp);


    public abstract TireSet withSourceId(long value);

    public abstract TireSet withServerId(long serverId);


    @SuppressWarnings("unused")
    public abstract TireSet withSize(String value);


    public abstract TireSet withLevel(int value);


    public abstract TireSet withTireSize(TireSize value);


    public abstract TireSet withType(int value);


    public abstract TireSet withOptionalPair(Integer code, Integer level);

    public abstract TireSet withOptionalFirst(Integer odometer);


    public abstract TireSet withOptionalSecond(Integer odometer);


    @SuppressWarnings("unused")
    public abstract TireSet withOptionalThird(Integer odometer);

    /**
     * Only a positive localId counts, so 0 and negative ids give false.
     */
    public boolean hasValue() {
        return localId() > 0L;
    }

    /**
     * True when warrantyYears holds a value, or when warrantyMiles and getWarrantyKm both hold
     * one, with isEmptyValue deciding each check.
     */
    public boolean isIncomplete() {
        return !hasEmptyPrimary() || !hasEmptySecondary();
    }

    // null, 0 and -1 all mean "not set"
    public final boolean isEmptyValue(Integer value) {
        return value == null || value == 0 || value == -1;
    }

    /**
     * True as soon as either distance warranty is empty.
     */
    public boolean hasEmptySecondary() {
        return isEmptyValue(warrantyMiles()) || isEmptyValue(getWarrantyKm());
    }

    public boolean hasEmptyPrimary() {
        return isEmptyValue(warrantyYears());
    }

    public boolean isUnknownId() {
        return serverId() == -1L;
    }

    /**
     * Takes the generated column map and drops _ID, so the result carries no row id.
     */
    public ContentValues toContentValues() {
        ContentValues values = toValues();
        values.remove(_ID);
        return values;
    }

    /**
     * Adds value to the semicolon-joined TINs text: with TINs a;b and value c the result is a;b;c.
     * Null or empty TINs gives value alone.
     */
    public String appendValue(String value) {
        String text = TINs();
        return text != null && !text.isEmpty() ? text.concat(";").concat(value) : value;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract long localId();
  public abstract long vehicleId();
  public abstract long serverId();
  public abstract long recordLocalId();
  public abstract int kmDriven();
  public abstract int milesDriven();
  public abstract int tireAge();
  public abstract int totalDaysOnVehicle();
  public abstract boolean isMountedOnVehicle();
  public abstract boolean isNew();
  public abstract boolean isMissingInfo();
  public abstract int numberOfTires();
  public abstract boolean needsChecking();
  public abstract String brand();
  public abstract String model();
  public abstract String TINs();
  public abstract String notes();
  public abstract Integer warrantyYears();
  public abstract Integer warrantyMiles();
  public abstract Integer warrantyKm();
  public abstract int reminderYears();
  public abstract int reminderMiles();
  public abstract int reminderKm();
  public abstract TireSize tireSize();
  public abstract Date mountUnmountDate();

  // Declared for the generated implementation and its equals.
  public abstract String getEngine();
  public abstract Integer getWarrantyKm();

  public static TireSet create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
