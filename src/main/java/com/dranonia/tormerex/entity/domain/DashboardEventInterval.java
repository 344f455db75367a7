/*
 * Immutable value holding a vehicle's recommended service interval for one dashboard event type,
 * with a readable description kept beside the number. Factories build it from raw values or from a
 * database cursor, and the with-methods return changed copies, which convertToMeasuringSys chains
 * to switch units. toCV gives the row values without _ID, so an insert lets the database assign
 * the id.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.domain.model.DashboardEventIntervalModel;
import com.dranonia.tormerex.util.Utils;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DashboardEventInterval implements DashboardEventIntervalModel, BaseColumns, Parcelable {

    /**
     * When allowChangeUnits is false, the description comes from the unit-free describeInterval
     * overload, so isMetric only matters for intervals whose units can change. The edit
     * description always starts as null.
     */
    public static DashboardEventInterval create(long vehicleId, DashboardEventType dashboardEventType, int recommendedInterval, boolean allowChangeUnits, boolean isMetric) {
        String intervalDescription = allowChangeUnits
                ? Utils.describeInterval(recommendedInterval, isMetric)
                : Utils.describeInterval(recommendedInterval);
        String editDescription = null;
        return new AutoValue_DashboardEventInterval(editDescription, vehicleId, dashboardEventType, recommendedInterval, intervalDescription, allowChangeUnits);
    }

    /**
     * Takes the description as given instead of building it, and fixes allowChangeUnits to false.
     */
    public static DashboardEventInterval create(long vehicleId, DashboardEventType dashboardEventType, int recommendedInterval, String description) {
        String editDescription = null;
        return new AutoValue_DashboardEventInterval(editDescription, vehicleId, dashboardEventType, recommendedInterval, description, false);
    }

    public static DashboardEventInterval create(Cursor cursor) {
        return $$AutoValue_DashboardEventInterval.createFromCursor(cursor);
    }

    public abstract DashboardEventInterval withIntervalDescription(String description);

    public abstract DashboardEventInterval withInterval(int interval);

    public abstract ContentValues toFullCV();

    /**
     * Returns null unless both the interval and the warning months are positive. Otherwise it
     * joins the months text and the distance text with " | ", months first.
     */
    public static String getCombinedIntervalDescription(int interval,
                                                        boolean isMetric,
                                                        int warningIntervalMonths) {
        String result = null;
        if (interval > 0 && warningIntervalMonths > 0) {
            result = Utils.describeInterval(warningIntervalMonths) + " | " + Utils.describeInterval(interval, isMetric);
        }
        return result;
    }

    public static DashboardEventInterval convertToMeasuringSys(DashboardEventInterval interval, boolean isMetric) {
        // Only distance intervals are converted, and others come back unchanged. The current unit
        // is read from the description text. A description containing "km" for metric, or "miles"
        // for imperial, returns the same object.
        if (interval.isDistance()) {
            if (interval.intervalDescription().contains("km") && isMetric) {
                return interval;
            }
            if (interval.intervalDescription().contains("miles") && !isMetric) {
                return interval;
            }
            // Both the number and the description are rebuilt from the converted value, so the two
            // stay in step for later unit checks.
            int newInterval = Utils.convertInterval(interval.interval(), isMetric);
            interval = interval
                    .withInterval(newInterval)
                    .withIntervalDescription(Utils.describeInterval(newInterval, isMetric));
        }
        return interval;
    }

    public ContentValues toCV() {
        ContentValues contentValues = toFullCV();
        // Without _ID, the row values can be used for an insert that gets a fresh id or for an
        // update of an existing row.
        contentValues.remove(_ID);
        return contentValues;
    }

}
