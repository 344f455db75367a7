/*
 * Defines a dashboard service event as an abstract value type; generated subclasses supply its
 * accessors and its cursor, parcel and ContentValues plumbing. The instance methods turn those
 * accessors into display text, looking up localized strings through a Context and falling back to
 * the raw value or msg_na. They also derive due-state flags from nextDueDate and percentComplete.
 * buildUpdateValues and the static helpers produce ContentValues for partial row updates. The
 * nested adapters store record-id lists as JSON text in parcels and cursor columns, and
 * PreviousService maps one previous-service row.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.dranonia.entities.R;
import com.dranonia.entities.common.type.DashboardEventType;
import com.dranonia.entities.model.DashboardEventDetail;
import com.dranonia.entities.model.VehicleRecordEntry;
import com.dranonia.entities.utils.EntitiesUtils;
import com.dranonia.entities.utils.FormatUtilsKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public abstract class DashboardEvent implements DashboardEventDetail, BaseColumns, Parcelable {

  /**
   * Delegates to the generated class; create(Cursor) below does the same.
   */
  public static DashboardEvent fromCursor(Cursor cursor) {
    return $$$AutoValue_DashboardEvent.fromCursor(cursor);
  }

  /**
   * Arguments pass positionally to the generated constructor, so their order must match its
   * parameter list exactly. Swapping two adjacent ints such as mileageInterval and monthsInterval
   * still compiles but swaps the values.
   */
  public static DashboardEvent create(String makelabel, String context, int completePercent, String statusCode, String appLabel, int appIntervalEnd,
      DashboardEventType type, String appColor, int mileageInterval, int monthsInterval, String severePrimaryInterval, String severeSecondaryInterval,
      Date nextReminderDate, int nextDueOdometer, VehicleRecord mostRecentRecord, boolean displayable, boolean trackable, long vehicleCid,
      List<Long> records, long tireSetCid, Date dueDate) {
    return new AutoValue_DashboardEvent(makelabel, context, completePercent, statusCode, appLabel, appIntervalEnd, type, appColor, mileageInterval,
        monthsInterval, severePrimaryInterval, severeSecondaryInterval, nextReminderDate, nextDueOdometer, mostRecentRecord, displayable, trackable,
        vehicleCid, records, tireSetCid, dueDate);
  }

  /**
   * statusDisplay() must be non-null because it is upper-cased before matching. Known codes map to
   * localized strings, and any other value is returned unchanged.
   */
  public String getStatusDisplay(Context context) {
    String statusDisplay = statusDisplay();
    String localMetric;

    switch (statusDisplay.toUpperCase()) {
      case ("EXPIRED"):
        localMetric = context.getString(R.string.status_display_expired);
        break;
      case ("OVERDUE"):
        localMetric = context.getString(R.string.status_display_overdue);
        break;
      case ("YEAR"):
        localMetric = context.getString(R.string.status_display_year_left);
        break;
      case ("YEARS"):
        localMetric = context.getString(R.string.status_display_years_left);
        break;
      case ("MONTH"):
        localMetric = context.getString(R.string.status_display_month_left);
        break;
      case ("MONTHS"):
        localMetric = context.getString(R.string.status_display_months_left);
        break;
      case ("KILOMETERS LEFT"):
        localMetric = context.getString(R.string.status_display_kilometers_left);
        break;
      case ("MILES LEFT"):
        localMetric = context.getString(R.string.status_display_miles_left);
        break;
      case ("DUE NOW"):
        localMetric = context.getString(R.string.status_display_due_now);
        break;
      case ("WEEK"):
        localMetric = context.getString(R.string.status_display_week_left);
        break;
      case ("WEEKS"):
        localMetric = context.getString(R.string.status_display_weeks_left);
        break;
      case ("DAY"):
        localMetric = context.getString(R.string.status_display_day_left);
        break;
      case ("DAYS"):
        localMetric = context.getString(R.string.status_display_days_left);
        break;
      default:
        // A blank or whitespace-only status skips the log but is still returned unchanged.
        if (!statusDisplay().trim().isEmpty()) {
          Timber.e(new IllegalStateException("This status should be added to DashboardEvent: " + statusDisplay()));
        }

        localMetric = statusDisplay();
    }
    return localMetric;
  }

  public String getDueLabel(Context context) {
    // For REG, expiry takes precedence: a percentComplete of 100 gives label_reg_expired even when
    // the due date is months away. A REG event with neither flag falls through to the generic
    // expires label.
    if (type() == DashboardEventType.REG && (isDueSoon() || isPercentOverdue())) {
      return context.getString(isPercentOverdue() ? R.string.label_reg_expired : R.string.label_reg_due_soon);
    } else if (type() == DashboardEventType.REG || type() == DashboardEventType.EMISSION ||
            type() == DashboardEventType.SAFETY) {
      return context.getString(R.string.label_expires_event, getTypeLabel(context));
    } else if (type() == DashboardEventType.BRAKE) {
      return context.getString(R.string.label_brakes_next_inspection);
    }

    return context.getString(R.string.label_next_service);
  }

  public String getOdometerText(Context context, boolean mileage) {
    // Picks among four forms: the date and the odometer (the formatted date, then " | ", then the
    // formatted distance), either one alone, or msg_na. An odometer of zero or less counts as
    // absent.
    if (nextDueDate() != null && nextDueOdometer() > 0) {
      return FormatUtilsKt.formatDateLong(nextDueDate()) + " | " + EntitiesUtils.formatMileageWithUnit(context, nextDueOdometer(), mileage);
    } else if (nextDueDate() != null) {
      return FormatUtilsKt.formatDateLong(nextDueDate());
    } else if (nextDueOdometer() > 0) {
      return EntitiesUtils.formatMileageWithUnit(context, nextDueOdometer(), mileage);
    } else {
      return context.getString(R.string.msg_na);
    }
  }

  public String getHistoryLabel(Context context) {
    // label() must be non-null. Codes without a specific history label fall back to the generic
    // one.
    switch (label().toUpperCase()) {
      case ("SAFETY"):
        return context.getString(R.string.event_label_history_safety);
      case ("EMISSION"):
        return context.getString(R.string.event_label_history_emissions);
      case ("REG"):
        return context.getString(R.string.event_label_history_registration);
    }
    return context.getString(R.string.event_label_history);
  }

  public int getIntervalMonths() {
    // Types with miles and months keep months in intervalMonth(). Other types hold years in
    // interval(), so 2 years becomes 24 months, and zero or less yields 0.
    if (type().isWithMilesAndMonths()) {
      return intervalMonth();
    } else {
      if (interval() > 0) {
        return interval() * 12;
      }
    }
    return 0;
  }

  public String getDescriptionText(Context context) {
    String description = null;
    VehicleRecord record = lastServiceRecord();

    if (record != null && record.hasSource()) {
      // details() must be non-null whenever hasSource() is true. With more than two parts, the
      // first is bolded and the second follows, so "A<br/>B<br/>C" becomes "<b>A</b><br/>B" and C
      // is dropped. With two or fewer parts, details is kept as it is.
      String[] lines = record.details().split("<br/>");
      if (lines.length > 2) {
        description = "<b>" + lines[0] + "</b><br/>" + lines[1];
      } else {
        description = record.details();
      }
    }

    // Covers both the case of no record and an empty details string.
    if (TextUtils.isEmpty(description)) {
      description = context.getString(R.string.msg_na);
    }
    return description;
  }

  public String getDescriptionLink(Context context) {
    String link = "";
    VehicleRecord record = lastServiceRecord();
    String href = url();

    // Uses the same split as getDescriptionText, but the kept text is joined with a space inside
    // an anchor to url(). "A<br/>B<br/>C" yields the link text "A B", and "A<br/>B" has every
    // break replaced, which also gives "A B".
    if (record != null && record.hasSource()) {
      String[] lines = record.details().split("<br/>");
      if (lines.length > 2) {
        link = "<a href=\"" + href + "\">" + lines[0] + " " + lines[1] + "</a>";
      } else {
        link = "<a href=\"" + href + "\">" + record.details().replace("<br/>", " ") + "</a>";
      }
    }

    // Once built, the anchor is never empty, so msg_na appears only when there is no record or the
    // record has no source.
    if (TextUtils.isEmpty(link)) {
      link = context.getString(R.string.msg_na);
    }
    return link;
  }

  public String getDateOrOdometer(Context context, boolean mileage, boolean mileageWithDate) {
    VehicleRecordEntry entry = lastServiceRecord();
    String dateText = null;
    String mileageAgoText = null;

    if (entry != null) {
      if (entry.getEventDate() != null) {
        dateText = FormatUtilsKt.formatDateLong(entry.getEventDate());
      }

      // getSeverity() is the value shown as a distance here, and zero or less leaves it out.
      if (entry.getSeverity() > 0) {
        mileageAgoText = EntitiesUtils.formatMileageWithUnit(context, entry.getSeverity(), mileage);
      }

      // Only odometer types ever show a distance. With both values and mileageWithDate true, the
      // result is the date, " | ", then the distance; with mileageWithDate false it is just the
      // date; with no date it is the distance alone. Other types show only the date.
      if (type().isWithOdometer()) {
        if (dateText != null) {
          if (mileageWithDate && mileageAgoText != null) {
            return dateText + " | " + mileageAgoText;
          } else {
            return dateText;
          }
        } else if (mileageAgoText != null) {
          return mileageAgoText;
        }
      } else {
        if (dateText != null) {
          return dateText;
        }
      }
    }

    return context.getString(R.string.msg_na);
  }

  public String getIntervalText(Context context, boolean mileage) {
    String intervalText;
    // Types without miles and months show interval() as years, and zero or less counts as no
    // interval. Empty text falls back to msg_na.
    if (!type().isWithMilesAndMonths()) {
      if (interval() > 0) {
        intervalText = EntitiesUtils.INSTANCE.formatYears(interval());
      } else {
        intervalText = null;
      }
    } else {
      // Miles-and-months types pass the distance, the unit flag and the months to the shared
      // formatter, and an empty result from it also falls back to msg_na.
      intervalText = DashboardEventInterval.formatLabel(interval(), mileage, intervalMonth());
    }
    return TextUtils.isEmpty(intervalText) ? context.getString(R.string.msg_na) : intervalText;
  }

  /**
   * Differs from getIntervalText only in using the short years format for types without miles and
   * months.
   */
  public String getIntervalLongText(Context context, boolean mileage) {
    String intervalText = null;
    if (!type().isWithMilesAndMonths()) {
      if (interval() > 0) {
        intervalText = EntitiesUtils.INSTANCE.formatYearsShort(interval());
      }
    } else {
      intervalText = DashboardEventInterval.formatLabel(interval(), mileage, intervalMonth());
    }
    return TextUtils.isEmpty(intervalText) ? context.getString(R.string.msg_na) : intervalText;
  }

  public boolean hasRecordDate() {
    VehicleRecordEntry entry = lastServiceRecord();
    // True exactly when getDateOrOdometer has a date to show.
    return entry != null && entry.getEventDate() != null;
  }

  public abstract DashboardEvent withDate(Date nextReminderDate);

  public abstract DashboardEvent withInterval(int interval);

  public abstract DashboardEvent withEnabled(boolean enabled);

  public boolean hasRecordNote() {
    VehicleRecord record = lastServiceRecord();
    // Matches the condition under which getDescriptionText and getDescriptionLink build their text
    // from the record.
    return record != null && record.hasSource();
  }

  public boolean hasRegistrationUrl() {
    return type() == DashboardEventType.REG && !TextUtils.isEmpty(url());
  }

  public boolean isDueLater() {
    // The window is one calendar month from now, measured as a span of milliseconds, and a missing
    // date counts as later. Example: if now is March 10, the window ends April 10, so a due date
    // of April 20 is later and April 10 itself is not.
    Date dueDate = nextDueDate();
    if (dueDate == null) return true;

    Calendar dueThreshold = Calendar.getInstance();
    dueThreshold.add(Calendar.MONTH, 1);
    long currentTime = Calendar.getInstance().getTimeInMillis();
    long dueLaterTime = dueThreshold.getTimeInMillis() - currentTime;
    return dueDate.getTime() - currentTime > dueLaterTime;
  }

  public boolean isDueSoon() {
    // Uses a two-month window, so a date between one and two months out is both due later and due
    // soon. A past date gives a negative span and counts as soon; a missing date is not soon.
    Date dueDate = nextDueDate();
    if (dueDate == null) return false;

    Calendar dueSoonThreshold = Calendar.getInstance();
    dueSoonThreshold.add(Calendar.MONTH, 2);
    long currentTime = Calendar.getInstance().getTimeInMillis();
    long dueSoonTime = dueSoonThreshold.getTimeInMillis() - currentTime;
    return dueDate.getTime() - currentTime <= dueSoonTime;
  }

  public boolean isPercentOverdue() {
    return percentComplete() >= 100;
  }

  /**
   * Compared ignoring case, unlike the exact statusCode checks in isAlert and isAlertChecked.
   */
  public boolean isStatusOverdue() {
    return "overdue".equalsIgnoreCase(statusDisplay());
  }

  public boolean isAlert() {
    return "ALERT".equals(statusCode());
  }

  public boolean isAlertChecked() {
    return "ALERT_CHECKED".equals(statusCode());
  }

  public boolean isWarrantyOver() {
    return type().isWarranty() && isPercentOverdue();
  }

  public ContentValues buildUpdateValues(boolean mileage) {
    ContentValues values = new ContentValues();
    // next_due_odometer is put for every type, and the three interval columns only for
    // miles-and-months types, each converted by its helper with the mileage flag.
    values.put("next_due_odometer", EntitiesUtils.INSTANCE.convertOdometer(nextDueOdometer(), mileage));
    if (type().isWithMilesAndMonths()) {
      values.put("event_interval", EntitiesUtils.INSTANCE.convertDistance(interval(), mileage));
      values.put("recommended_interval", EntitiesUtils.INSTANCE.convertServiceInterval(recommendedInterval(), mileage));
      values.put("recommended_severe_interval", EntitiesUtils.INSTANCE.convertServiceInterval(recommendedSevereInterval(), mileage));
    }
    // A distance-based warranty status is converted to the other unit
    if (type().isWarranty() && statusDisplay().toLowerCase().contains(mileage ? "miles" : "kilometers")) {
      // statusDisplay() must be non-null for warranty types. With mileage true, a status
      // mentioning miles is rewritten as Kilometers Left; with false, one mentioning kilometers
      // becomes Miles Left. The substring test runs on the lower-cased text.
      values.put("status_number", EntitiesUtils.INSTANCE.convertDistance(statusNumber(), mileage));
      values.put("status_display", mileage ? "Kilometers Left" : "Miles Left");
    }

    VehicleRecordEntry entry = lastServiceRecord();
    if (entry != null) {
      // The last service record's getSeverity() value is converted with the same flag and put
      // under odometer. Without a record, the key is absent.
      values.put("odometer", EntitiesUtils.INSTANCE.convertOdometer(entry.getSeverity(), mileage));
    }
    return values;
  }

  public String getTypeLabel(Context context) {
    // label() must be non-null. Matching is done on the upper-cased label, so "tire age", with its
    // space, maps to the tire-age string.
    switch (label().toUpperCase()) {
      case ("REG"):
        return context.getString(R.string.event_label_registration);
      case ("SAFETY"):
        return context.getString(R.string.event_label_safety_inspection);
      case ("EMISSION"):
        return context.getString(R.string.event_label_emission_inspection);
      case ("BRAKE"):
        return context.getString(R.string.event_label_brakes);
      case ("OIL"):
        return context.getString(R.string.event_label_oil_change);
      case ("TIR"):
        return context.getString(R.string.event_label_tire_rotation);
      case ("TIR_WTY"):
        return context.getString(R.string.event_label_tread_life);
      case ("TIR_MOUNTED"):
        return context.getString(R.string.event_label_new_tires_mounted);
      case ("TIRE AGE"):
        return context.getString(R.string.event_label_tire_age);
    }

    // An unknown code is logged, and the raw label() is returned as the label.
    Timber.e(new IllegalStateException("This label should and added to DashboardEvent: " + label()));
    return label();
  }

  public abstract ContentValues toContentValues();

  /**
   * The values go in as given, without the unit conversion that buildUpdateValues applies.
   */
  public static ContentValues intervalValues(int mileageInterval, int monthsInterval) {
    ContentValues values = new ContentValues();
    values.put("event_interval", mileageInterval);
    values.put("event_interval_month", monthsInterval);
    return values;
  }

  public static ContentValues recordValues(VehicleRecord vehicleRecord) {
    ContentValues values = new ContentValues();
    // putAll runs after this put, so an event_trackable key in the record's values would replace
    // the 0.
    values.put("event_trackable", 0);
    values.putAll(vehicleRecord.toContentValues());
    return values;
  }

  @Instrumented
  public static class ParcelAdapter {
    /**
     * Reads one JSON string, the form that writeList produces. A fresh Gson and TypeToken are
     * built on each call, and the call goes through the New Relic Gson wrapper.
     */
    public List<Long> readList(Parcel in) {
      Type listType = new TypeToken<ArrayList<Long>>() {
      }.getType();
      return GsonInstrumentation.fromJson(new Gson(), in.readString(), listType);
    }

    public void writeList(List<Long> value, Parcel dest) {
      // A null list is written as an empty JSON array, so readList returns an empty list rather
      // than null.
      if (value == null) {
        dest.writeString(GsonInstrumentation.toJson(new Gson(), new ArrayList<>()));
      } else {
        dest.writeString(GsonInstrumentation.toJson(new Gson(), value));
      }
    }
  }

  @Instrumented
  public static class BasicColumnAdapter {
    /**
     * A SQL NULL column gives an empty list, and putList writes an empty array for a null list, so
     * this form never yields null.
     */
    public List<Long> readList(Cursor c, String columnName) {
      int index = c.getColumnIndexOrThrow(columnName);
      Type listType = new TypeToken<ArrayList<Long>>() {
      }.getType();
      return c.isNull(index)
          ? new ArrayList<>()
          : GsonInstrumentation.fromJson(new Gson(), c.getString(index), listType);
    }

    public void putList(ContentValues values, String columnName, List<Long> groupRecords) {
      if (groupRecords != null) {
        values.put(columnName, GsonInstrumentation.toJson(new Gson(), groupRecords));
      } else {
        values.put(columnName, GsonInstrumentation.toJson(new Gson(), new ArrayList<>()));
      }
    }
  }

  /**
   * A dashboard event's previous service: the row of the dashboard_event_previous_service table.
   */
  public static final class PreviousService extends DashboardEventBase {
    /**
     * Adds no state of its own; toContentValues writes the four fields of this row.
     */
    public PreviousService(Long id, long vehicleId, DashboardEventType type, VehicleRecord vehicleRecord) {
      super(id, vehicleId, type, vehicleRecord);
    }

    @Override
    public ContentValues toContentValues() {
      // The capacity of 4 matches the four keys put below. The type and the record are encoded by
      // their adapters under the named columns.
      ContentValues contentValues = new ContentValues(4);
      DashboardEventType.DashboardEventTypeAdapter type = new DashboardEventType.DashboardEventTypeAdapter();
      VehicleRecord.ContentAdapter vehicle_record = new VehicleRecord.ContentAdapter();
      contentValues.put("_id", id());
      contentValues.put("vehicle_id", vehicleId);
      type.toContentValues(contentValues, "dashboard_event_type", type());
      vehicle_record.putRecord(contentValues, "previousServiceRecord", getVehicleRecord());
      return contentValues;
    }
  }

  // Declared for the generated implementation and its equals.
  public abstract String getNotes();
  public abstract int getPriority();
  public abstract String getSource();
  public abstract String getUrl();
  public abstract int getCount();
  public abstract String getTitle();
  public abstract int getSeverity();
  public abstract int getAge();
  public abstract String getSummary();
  public abstract String getVin();
  public abstract Date getCreatedDate();
  public abstract int getStatus();
  public abstract boolean isArchived();
  public abstract boolean isPinned();
  public abstract List<Long> getRecordIds();
  public abstract long getVehicleId();
  public abstract Date getUpdatedDate();
  public abstract String getMake();

  // Accessors under the names the generated layers use, by constructor position.
  public abstract int getRank();

  // Accessors under the names the callers and the generated layers use.
  public abstract String label();
  public abstract String sublabel();
  public abstract int percentComplete();
  public abstract String statusCode();
  public abstract String statusDisplay();
  public abstract int statusNumber();
  public abstract String url();
  public abstract int interval();
  public abstract int intervalMonth();
  public abstract String recommendedInterval();
  public abstract String recommendedSevereInterval();
  public abstract Date nextDueDate();
  public abstract int nextDueOdometer();
  public abstract VehicleRecord lastServiceRecord();
  public abstract boolean displayable();
  public abstract boolean trackable();
  public abstract long vehicleId();

  // Field accessors, which the copies and the parcel form read.
  public abstract List<Long> history();
  public abstract Date remainingTimeDueDate();
  public abstract long tireSetId();

  /**
   * Same as fromCursor.
   */
  public static DashboardEvent create(Cursor cursor) {
    return fromCursor(cursor);
  }
}
