/*
 * Holds an immutable service interval for one vehicle and event type, with a display label and a
 * flag that says whether the interval is a distance or a time span. The factories build their
 * labels through EntitiesUtils.INSTANCE. localizeUnits converts a distance interval into the
 * requested unit system and relabels it through the with-copies. toContentValues turns the record
 * into database values with the _id column dropped, so that the store assigns the row id.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.entities.common.type.DashboardEventType;
import com.dranonia.entities.model.DashboardEventRecord;
import com.dranonia.entities.utils.EntitiesUtils;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DashboardEventInterval implements DashboardEventRecord, BaseColumns, Parcelable {
    public abstract ContentValues buildContentValues();

    public static DashboardEventInterval create(long vehicleId, DashboardEventType dashboardEventType, int interval, String intervalDescription, Boolean isRecommended) {
        // The id is null and isDistance is false, so intervalDescription is stored exactly as
        // given, and localizeUnits returns such a record unchanged.
        return new AutoValue_DashboardEventInterval(null, vehicleId, dashboardEventType, interval, intervalDescription, false, isRecommended);
    }

    // Relabels a synced interval whose description is not yet in the requested unit system
    public static DashboardEventInterval localizeUnits(DashboardEventInterval source, boolean isMetricUnits) {
        // Time-based intervals carry no unit, so they pass through untouched.
        if (!source.isDistance()) {
            return source;
        }
        // If the label already names the target unit, the value was converted earlier, and
        // converting it again would scale it twice. The test is a plain substring match on
        // getDescription().
        if ((source.getDescription().contains("km") && isMetricUnits) || (source.getDescription().contains("miles") && !isMetricUnits)) {
            return source;
        }
        EntitiesUtils utilsProvider = EntitiesUtils.INSTANCE;
        int intervalValue = utilsProvider.convertDistance(source.interval(), isMetricUnits);
        String label = utilsProvider.formatDistance(intervalValue, isMetricUnits);
        return source.withIntervalValue(intervalValue).withLabel(label);
    }

    public static DashboardEventInterval createWithUnits(long vehicleId, DashboardEventType dashboardEventType, int interval, boolean isDistance, boolean isMetric, Boolean isRecommended) {
        // isDistance picks a distance label in the unit system given by isMetric; otherwise interval
        // is formatted as a month count.
        String label = isDistance ? EntitiesUtils.INSTANCE.formatDistance(interval, isMetric) : EntitiesUtils.INSTANCE.formatMonths(interval);
        return new AutoValue_DashboardEventInterval(null, vehicleId, dashboardEventType, interval, label, isDistance, isRecommended);
    }

    public static DashboardEventInterval fromCursor(Cursor cursor) {
        return $$$AutoValue_DashboardEventInterval.fromCursor(cursor);
    }

    /**
     * Returns null unless both distance and months are positive. Otherwise it joins the month text
     * and the distance text with " | ". For example, months 6 and distance 5000 give the
     * formatMonths text for 6, then " | ", then the formatDistance text for 5000.
     */
    public static String formatLabel(int distance, boolean metric, int months) {
        if (distance <= 0 || months <= 0) {
            return null;
        }
        EntitiesUtils utilsProvider = EntitiesUtils.INSTANCE;
        return utilsProvider.formatMonths(months) + " | " + utilsProvider.formatDistance(distance, metric);
    }

    public ContentValues toContentValues() {
        ContentValues values = buildContentValues();
        // The row id is left to the database, so an insert never carries the in-memory id.
        values.remove("_id");
        return values;
    }

    public abstract DashboardEventInterval withIntervalValue(int intervalValue);

    public abstract DashboardEventInterval withLabel(String label);

  // Accessors under the names the callers and the generated layers use.
  public abstract long vehicleId();
  public abstract DashboardEventType dashboardEventType();
  public abstract int interval();
  public abstract String intervalDescription();
  public abstract boolean isDistance();

  // Field accessors, which the copies and the parcel form read.
  public abstract Long intervalId();
  public abstract boolean isRecommended();

  public static DashboardEventInterval create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
