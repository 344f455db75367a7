/*
 * Immutable AutoValue record of one set of tires tied to a service record and a vehicle, with
 * warranty and reminder limits in both km and miles. Factories build full, default or empty sets,
 * and the with* methods return modified copies instead of mutating this one. TINs live in one
 * semicolon-joined string, and static helpers split, join and append entries. Display helpers turn
 * warranty, reminder and age values into WarrantyValue pairs or plural strings, using the isMEA
 * flag and a Context.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.entities.kotlin.WarrantyValue;
import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.model.TireSetModel;
import com.dranonia.tormerex.entity.domain.model.TireSize;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.Date;

@AutoValue
public abstract class TireSet implements TireSetModel, BaseColumns, Serializable, Parcelable {

    public static final long serialVersionUID = -3766874406615857914L;


    public static TireSet create(long recordLocalId, long localId, long serverId, long vehicleId, int tireAge, int mileage,
                                 int treadDepth, int usageLevel, boolean hasStudded, boolean isDirectional, boolean isRunFlat,
                                 int numberOfTires, boolean isDeleted, String brand, String model, String notes, String TINs,
                                 Integer warrantyKm, Integer warrantyMiles, Integer warrantyYears,
                                 Integer reminderKm, Integer reminderMiles, Integer reminderYears,
                                 TireSize tireSize, Date purchaseDate) {
        //noinspection ConstantConditions
        return new AutoValue_TireSet(localId, recordLocalId, serverId, vehicleId, tireAge, mileage, treadDepth,
                usageLevel, hasStudded, isDirectional, isRunFlat, numberOfTires, isDeleted, brand, model, notes,
                TINs, warrantyKm, warrantyMiles, warrantyYears, reminderKm, reminderMiles,
                reminderYears, tireSize, purchaseDate);
    }

    /**
     * Delegates with localId -2, serverId -1 and vehicleId -2, so the result has no local id and
     * isOfflineRecord is true; all boolean flags are false and the text fields are null.
     */
    public static TireSet create(long recordLocalId, int numberOfTires,
                                 Integer warrantyKm, Integer warrantyYears ,Integer warrantyMiles,
                                 int reminderKm, int reminderMiles, int reminderYears) {
        //noinspection ConstantConditions
        return TireSet.create(
                recordLocalId, -2,-1,-2, 0, 0, 0, 0,
                false, false, false,
                numberOfTires, false, null, null, null, null,
                warrantyKm, warrantyMiles, warrantyYears,
                reminderKm, reminderMiles, reminderYears,
                null, null);
    }


    /**
     * Defaults are no tires, no warranty, and reminders of 80000 km, 50000 miles and 4 years.
     */
    public static TireSet createEmpty(long recordLocalId) {
        return TireSet.create(recordLocalId, 0, null, null,
                null, 80000,50000,4);
    }


    public static TireSet create(Cursor cursor) {
        return $$AutoValue_TireSet.createFromCursor(cursor);
    }

    /**
     * Drops _ID from the full values so an insert lets the database assign the row id; use
     * toFullCV where the id must be kept.
     */
    public ContentValues toCV() {
        ContentValues cv = toFullCV();
        cv.remove(_ID);
        return cv;
    }

    public abstract ContentValues toFullCV();

    public abstract TireSet withLocalId(long localId);

    /**
     * Ids of 0 or below, including the -2 set by the short factory, mean the set has not been
     * stored locally.
     */
    public boolean hasLocalId() {
        return localId() > 0;
    }

    public abstract TireSet withServerId(long serverId);

    public abstract TireSet withRecordLocalId(long recordLocalId);

    public abstract TireSet withNumberOfTires(int numberOfTires);


    public abstract TireSet withWarrantyKm(Integer warrantyKm);

    public abstract TireSet withWarrantyMiles(Integer warrantyMiles);

    public abstract TireSet withWarrantyYears(Integer warrantyYears);

    public abstract TireSet withWarranty(Integer warrantyKm, Integer warrantyMiles);


    /**
     * Null or whitespace-only input gives an empty array rather than a one-element array holding a
     * blank entry.
     */
    public static String[] getListOfTINs(String tinNumbers) {
        if (tinNumbers == null || tinNumbers.trim().isEmpty()) {
            return new String[0];
        }
        return tinNumbers.split(";");
    }

    /**
     * A null or empty code returns TINs.length, the index just past the last entry; a matching
     * code returns the index of its first occurrence.
     */
    public static int getTINPosition(String[] TINs, String code) {
        if (code == null || code.isEmpty()) {
            return TINs.length;
        }
        for (int i = 0; i < TINs.length; i++) {
            if (TINs[i].equals(code)) {
                return i;
            }
        }
        return 0;
    }



    /**
     * Inverse of getListOfTINs: ["A","B"] becomes "A;B", and null or empty input returns null
     * rather than an empty string.
     */
    public static String getCompactTINs(String[] tinsArray) {

        if (tinsArray == null || tinsArray.length == 0) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        for(int i = 0; i < tinsArray.length ; i++) {
            sb.append(tinsArray[i]);
            if (i < tinsArray.length - 1) {
                sb.append(";");
            }
        }
       return sb.toString();
    }

    /**
     * Returns the new joined string without changing this set; pass it to withTINs to keep it. For
     * example, "A" plus "B" gives "A;B", and null or empty TINs gives just "B".
     */
    public String addTIN(String tin) {
        String TINs = this.TINs();

        if (TINs != null && !TINs.isEmpty()) {
            TINs = TINs.concat(";").concat(tin);
        } else {
            TINs = tin;
        }
        return TINs;
    }

    public abstract TireSet withTINs(String TINs);

    public WarrantyValue getWarrantyYears(Context context) {
        if (this.warrantyYears() != null) {
            return new WarrantyValue(this.warrantyYears(), EntitiesUtils.INSTANCE.formatAge(context, this.warrantyYears()));
        }
        return null;
    }

    /**
     * Picks km when isMEA is true and miles otherwise, and returns null if that limit is unset.
     */
    public WarrantyValue getWarrantyDistance(Context context, boolean isMEA) {
        Integer limit;

        if (isMEA) {
            limit = this.warrantyKm();
        } else {
            limit = this.warrantyMiles();
        }

        if (limit != null) {
            return formatDistance(context, limit, isMEA);
        }

        return null;
    }

    private WarrantyValue formatDistance(Context context, int distance, boolean isMEA) {
        String text = EntitiesUtils.INSTANCE.formatOdometerLabel(context, distance, isMEA, false);

        return new WarrantyValue(distance, text);
    }

    /**
     * Reminder limits are primitive ints, so unlike the warranty getters this always returns a
     * value.
     */
    public WarrantyValue getReminderDistance(Context context, boolean isMEA) {
        int distance = isMEA ? this.reminderKm() : this.reminderMiles();
        return formatDistance(context, distance, isMEA);
    }

    public WarrantyValue getReminderYears(Context context) {
        return new WarrantyValue(this.reminderYears(), EntitiesUtils.INSTANCE.formatAge(context, this.reminderYears()));
    }


    /**
     * Treats null, 0 and -1 alike as no value.
     */
    private boolean isMissingData(Integer value) {
        return value == null || value == 0 || value == -1;
    }

    public boolean isMissingWarrantyYears() {
        return isMissingData(this.warrantyYears());
    }

    public boolean isMissingWarrantyMiles() {
        return isMissingData(this.warrantyMiles()) ||
                isMissingData(this.warrantyKm());
    }

    /**
     * False only when both the years and the distance are missing.
     */
    public boolean hasWarranty() {
        return !(this.isMissingWarrantyYears() && this.isMissingWarrantyMiles());
    }

    public abstract TireSet withBrand(String brand);

    public abstract TireSet withModel(String model);

    public abstract TireSet withNotes(String notes);

    public abstract TireSet withTireSize(TireSize tireSize);

    public abstract TireSet withReminder(int reminderKm, int reminderMiles);

    public abstract TireSet withReminderKm(int reminderKm);

    public abstract TireSet withReminderMiles(int reminderMiles);

    public abstract TireSet withReminderYears(int reminderYears);

    /**
     * -1 is the server id set by the short create factory, marking a set not yet on the server.
     */
    public boolean isOfflineRecord() {
        return serverId() == -1;
    }

    /**
     * Uses 30-day months with integer division: 75 days gives 2 months, while 29 days stays as 29
     * days.
     */
    public String getTireAgeInMonthsAndDays(Context context) {
        if (this.tireAge() >= 30) {
            int monthsCount = this.tireAge() / 30;
            return context.getResources().getQuantityString(R.plurals.months_count, monthsCount, monthsCount);
        }
        return context.getResources().getQuantityString(R.plurals.days_count, this.tireAge(), this.tireAge());
    }
}
