/*
 * Adds display and conversion logic on top of a dashboard event model: due and overdue checks,
 * readable interval, last-service and next-due strings, and ContentValues for database updates.
 * Most string helpers fall back to the R.string.msg_na text when the value behind them is missing
 * or empty. Values come from the abstract accessors declared by DashboardEventModel. The record
 * returned by lastServiceRecord() feeds several helpers, and each one checks it for null first.
 * Instances come from the two static create methods, built from separate values or from a Cursor.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import support.text.TextFormatter;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.common.type.OdometerSourceType;
import com.dranonia.tormerex.entity.domain.model.DashboardEventModel;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordModel;
import com.dranonia.tormerex.util.Utils;

import java.util.Calendar;
import java.util.Date;

public abstract class DashboardEvent implements DashboardEventModel, BaseColumns, Parcelable {

    public abstract ContentValues toCV();

    public abstract DashboardEvent withLastServiceRecord(VehicleRecord record);

    public abstract DashboardEvent withNextDueDate(Date nextDueDate);
    
    public abstract DashboardEvent withTrackable(boolean trackable);
    
    public abstract DashboardEvent withPercentComplete(int percentComplete);

    /**
     * Returns true if nextDueDate date is less than or equal to two months from now.
     */
    public boolean isDueSoon() {
        // An event with no due date is never due soon by date, even if it has a due odometer.
        if (nextDueDate() == null) {
            return false;
        }
        final Calendar twoMonths = Calendar.getInstance();
        twoMonths.add(Calendar.MONTH, 2); // 2 months from now
        final Calendar today = Calendar.getInstance();
        // Compares milliseconds until the due date with milliseconds until two months from now. A
        // past due date gives a negative value and so returns true. For example, a date 30 days
        // ahead is due soon, while one three months ahead is not.
        final long millisLeft = twoMonths.getTimeInMillis() - today.getTimeInMillis();
        final long nextDueMs = nextDueDate().getTime() - today.getTimeInMillis();
        return (nextDueMs <= millisLeft);
    }

    /**
     * Returns true if the event is >= 100% or has an overdue status, with no status number left.
     */
    public boolean isOverdue() {
        // Both branches require statusNumber() to be 0. For example, percentComplete 120 with
        // status number 500 is not overdue, but the same event with 0 is.
        return (percentComplete() >= 100 && statusNumber() == 0) ||
                (isOverdueStatus() && statusNumber() == 0);
    }

    public int getIntervalInMonths() {
        // Types with miles and months keep a separate month interval. For other types, interval()
        // is treated as days.
        if (type().isWithMilesAndMonths()) {
            return intervalMonth();
        } else if (interval() > 0) {
            // Integer division drops partial years before multiplying. For example, 730 gives 24,
            // 400 gives 12, and 300 gives 0.
            return (interval() / 365) * 12;
        }
        return 0;
    }

    public boolean hasRenewNowUrl() {
        // Only registration events with a non-empty url offer a renew link.
        return (type() == DashboardEventType.REG && !TextUtils.isEmpty(url()));
    }

    public String getReminderIntervalValue(Context context, boolean isMetric) {
        String reminderIntervalValue;

        // An interval of 0 or less counts as no interval, and the method then returns the N/A
        // text.
        if (!type().isWithMilesAndMonths()) {
            if (interval() > 0) {
                reminderIntervalValue = Utils.formatInterval(interval());
            } else {
                reminderIntervalValue = null;
            }
        } else {
            // For miles-and-months types, the distance and month intervals are combined into one
            // description, using the isMetric unit.
            reminderIntervalValue = DashboardEventInterval.getCombinedIntervalDescription(interval(), isMetric, intervalMonth());
        }

        return (!TextUtils.isEmpty(reminderIntervalValue) ? reminderIntervalValue : context.getString(R.string.msg_na));
    }

    public boolean hasLastService() {
        final VehicleRecordModel lastService = lastServiceRecord();
        return (lastService != null && lastService.date() != null);
    }

    public String getLastServiceValue(Context context, boolean isMetric) {
        final VehicleRecordModel lastService = lastServiceRecord();
        if (lastService != null) {
            final String dateStr = lastService.date() != null ? Utils.formatDate(lastService.date()) : null;
            // Odometer readings of 0 or less count as absent.
            final String odometerStr = lastService.odometer() > 0 ? Utils.formatOdometer(context, lastService.odometer(), isMetric) : null;

            // Only odometer-tracked types show the reading. Other types show the date alone, so a
            // record with only an odometer reading falls through to N/A.
            if (type().isWithOdometer()) {
                if (dateStr != null && odometerStr != null) {
                    return dateStr + " | " + odometerStr;
                } else if (dateStr != null) {
                    return dateStr;
                } else if (odometerStr != null) {
                    return odometerStr;
                }
            } else if (dateStr != null) {
                return dateStr;
            }
        }
        return context.getString(R.string.msg_na);
    }

    public String getFullNextDue(Context context, boolean isMetric) {
        // Joins the date and the odometer with " | " when both are present. An odometer of 0 or
        // less is left out.
        if (nextDueDate() != null && nextDueOdometer() > 0) {
            return Utils.formatDate(nextDueDate()) + " | " + Utils.formatOdometer(context, nextDueOdometer(), isMetric);
        } else if (nextDueDate() != null) {
            return Utils.formatDate(nextDueDate());
        } else if (nextDueOdometer() > 0) {
            return Utils.formatOdometer(context, nextDueOdometer(), isMetric);
        }
        return context.getString(R.string.msg_na);
    }

    public String getLastServiceState(Context context) {
        final VehicleRecordModel lastService = lastServiceRecord();
        final String state = (lastService != null ? lastService.state() : null);
        return (!TextUtils.isEmpty(state) ? state : context.getString(R.string.msg_na));
    }

    public String getLastServiceSourceType(Context context) {

        // A user record reports OdometerSourceType.USER, and any other record reports the other
        // constant used here. With no record, the result is the N/A text.
        final VehicleRecord lastService = lastServiceRecord();
        final String odometerSourceType = lastService != null ?
                (lastService.isUserRecord() ? OdometerSourceType.USER :
                OdometerSourceType.DRANONIA).toString() : null;
        return (!TextUtils.isEmpty(odometerSourceType) ? odometerSourceType : context.getString(R.string.msg_na));

    }

    public boolean isStatusAlert() {
        // This is an exact, case-sensitive match against statusCode(). isOverdueStatus, by
        // contrast, ignores case.
        return "ALERT".equals(this.statusCode());
    }

    public boolean isStatusAlertChecked() {
        return "ALERT_CHECKED".equals(this.statusCode());
    }
    public boolean isOverdueStatus() {
        return "overdue".equalsIgnoreCase(statusDisplay());
    }

    public String getFullStatusValue() {
        // A positive number is prefixed to the display text. For example, 500 and "Miles Left"
        // give "500 Miles Left", while 0 gives just "Miles Left".
        return (statusNumber() > 0 ? statusNumber() + " " + statusDisplay() :
                statusDisplay());
    }

    public String getEditIntervalBtnLabel(Context context) {
        return context.getString(R.string.label_edit_event_interval, label());
    }

    public String getAddBtnLabel(Context context) {
        return context.getString(R.string.label_add_event_record, label());
    }

    public String getDueLabel(Context context, boolean preferLabel) {
        // Registration events that are due soon or overdue get their own label, and the expired
        // label wins when both hold. A past due date is also due soon.
        if (type() == DashboardEventType.REG && (isDueSoon() || isOverdue())) {
            return context.getString(isOverdue() ? R.string.label_reg_expired : R.string.label_reg_due_soon);
        }
        // Other events fill label_next_event with the event's own label or with the formatted
        // service label of its type.
        return context.getString(R.string.label_next_event, (preferLabel ? label()
                : TextFormatter.format(context.getString(type().getMoreRecentServiceLabel()))));
    }

    public ContentValues createConvertedByMeasuringSysCV(boolean isMetric) {
        final ContentValues result = new ContentValues();
        
        // Only values that depend on the unit system are put here, so the result is a partial row
        // holding just these keys.
        result.put("next_due_odometer", Utils.convertOdometer(nextDueOdometer(), isMetric));
        
        //event interval
        if (type().isWithMilesAndMonths()) {
            // The interval columns are converted only for miles-and-months types, matching how
            // getIntervalInMonths treats those types.
            result.put("event_interval", Utils.convertDistance(interval(), isMetric));
            result.put("recommended_interval", Utils.convertIntervalText(recommendedInterval(), isMetric));
            result.put("recommended_severe_interval", Utils.convertIntervalText(recommendedSevereInterval(), isMetric));
        }
        // The status is converted only when its text names the other unit. For example, with
        // isMetric true, a warranty showing "Miles Left" gets its number converted and its text
        // set to "Kilometers Left".
        if (type().isWarranty() && statusDisplay().toLowerCase().contains(isMetric ? "miles" : "kilometers")) {
            result.put("status_number", Utils.convertDistance(statusNumber(), isMetric));
            result.put("status_display", isMetric ? "Kilometers Left" : "Miles Left");
        }
        // The last service odometer is added only when a record exists, so the odometer key may be
        // missing.
        if (lastServiceRecord() != null) {
            result.put("odometer", Utils.convertOdometer(lastServiceRecord().odometer(), isMetric));
        }

        return result;
    }

    public boolean hasLastServiceDetails() {
        final VehicleRecord lastService = lastServiceRecord();
        return lastService != null && lastService.hasDetails();
    }

    public String getLastRegistrationShortSource(Context context) {
        String source = null;
        final VehicleRecord lastReg = lastServiceRecord();
        if (lastReg != null && lastReg.hasSource()) {
            source = lastReg.source();
            // The source is shortened only when it has more than two lines split by "<br/>". For
            // example, "A<br/>B<br/>C" becomes "<b>A</b><br/>B".
            final String[] vhdSourceLines = source.split("<br/>");
            if (vhdSourceLines.length > 2) {
                source = "<b>" + vhdSourceLines[0] + "</b><br/>" + vhdSourceLines[1];
            } else {
                source = lastReg.source();
            }
        }
        return (!TextUtils.isEmpty(source) ? source : context.getString(R.string.msg_na));
    }

    public boolean hasLastServiceSource() {
        final VehicleRecord lastService = lastServiceRecord();
        return lastService != null && lastService.hasSource();
    }

    /**
     * Builds an update for both interval columns at once. inMiles is stored as given, with no unit
     * conversion.
     */
    public static ContentValues createNewIntervalsCV(final int inMiles, final int inMonths) {
        final ContentValues result = new ContentValues();
        result.put("event_interval", inMiles);
        result.put("event_interval_month", inMonths);
        return result;
    }

    public static ContentValues createQuickAddRecordCV(final VehicleRecord qaRecord) {
        final ContentValues cv = new ContentValues();
        // The record's values are added after this key. If they hold the same key, putAll replaces
        // this 0.
        cv.put("event_trackable", 0);
        cv.putAll(qaRecord.toBasicDataCV());

        return cv;
    }

    public static DashboardEvent create(String statusCode,
                                 String label,
                                 int percentComplete,
                                 String statusDisplay,
                                 String statusNumber,
                                 int intervalMonth,
                                 DashboardEventType type,
                                 String url,
                                 int interval,
                                 int nextDueOdometer,
                                 String recommendedInterval,
                                 String recommendedSevereInterval,
                                 Date nextDueDate,
                                 int displayOrder,
                                 VehicleRecord lastService,
                                 boolean trackable,
                                 boolean disabled,
                                 long parentId){
        // Arguments pass through in the same order as this method's parameters. A mismatch would
        // place values in the wrong fields without any error where two neighbouring parameters
        // share a type.
        return new AutoValue_DashboardEvent(
                statusCode,
                label,
                percentComplete,
                statusDisplay,
                statusNumber,
                intervalMonth,
                type,
                url,
                interval,
                nextDueOdometer,
                recommendedInterval,
                recommendedSevereInterval,
                nextDueDate,
                displayOrder,
                lastService,
                trackable,
                disabled,
                parentId);
    }
    
    public static DashboardEvent create(final Cursor cursor) {
        // Reading each column from the cursor is left to $$AutoValue_DashboardEvent.
        return $$AutoValue_DashboardEvent.createFromCursor(cursor);
    }
}
