/*
 * Defines a service schedule, whose data is read through the ServiceScheduleInfo getters that
 * ServiceScheduleValue implements. It offers factories with or without a trim value and a cursor
 * reader that delegates to ServiceScheduleBase. It can also rewrite the mile operations text
 * between miles and kilometres, and subclasses supply toContentValues.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.dranonia.entities.common.type.ServiceScheduleType;
import com.dranonia.entities.model.ServiceScheduleInfo;
import com.dranonia.entities.utils.EntitiesUtils;

public abstract class ServiceScheduleModel implements ServiceScheduleInfo, BaseColumns {
    public static ServiceScheduleModel fromCursor(Cursor serviceSchedule) {
        return ServiceScheduleBase.fromServiceScheduleCursor(serviceSchedule);
    }

    public static ServiceScheduleModel create(ServiceScheduleType type, String mileOperations, String monthOperations) {
        // create is createWithTrimValue with trimValue left null.
        return createWithTrimValue(type, mileOperations, monthOperations, null);
    }

    public static ServiceScheduleModel createWithTrimValue(ServiceScheduleType type, String mileOperations, String monthOperations, String trimValue) {
        return new ServiceSchedule(type, mileOperations, monthOperations, trimValue);
    }

    // Rewrites the mile operations text with distances converted to the other unit.
    public String formatOperations(boolean isMetricUnits) {
        String intervals = getMileOperations();
        // A null mile operations text gives null.
        if (intervals != null) {
            String[] split = null;
            // For metric output the text is split on the long mile separator first, then the short
            // one; otherwise it is split on " KM.<br/>" before " km.<br/>". If none matches, split
            // stays null and the method returns null.
            if (isMetricUnits && intervals.contains(" miles.<br/>")) {
                split = intervals.split(" miles.<br/>");
            } else if (isMetricUnits && intervals.contains(" mi.<br/>")) {
                split = intervals.split(" mi.<br/>");
            } else if (!isMetricUnits && intervals.contains(" KM.<br/>")) {
                split = intervals.split(" KM.<br/>");
            } else if (!isMetricUnits && intervals.contains(" km.<br/>")) {
                split = intervals.split(" km.<br/>");
            }
            if (split != null) {
                StringBuilder buffer = new StringBuilder();
                // Each piece is expected to look like "<operation> every <distance>". For example,
                // "A every X miles.<br/>B every Y miles.<br/>" with isMetricUnits true yields the
                // pieces "A every X" and "B every Y", each rebuilt with the converted distance and
                // " km.<br/>".
                for (String str : split) {
                    String[] units = str.split(" every ");
                    // The distance text is parsed as an odometer value, converted by
                    // convertDistance for the requested unit, and reformatted with formatOdometer.
                    int convertedValue = EntitiesUtils.INSTANCE.convertDistance(EntitiesUtils.INSTANCE.parseOdometer(units[1]), isMetricUnits);
                    buffer.append(units[0]).append(" every ").append(EntitiesUtils.INSTANCE.formatOdometer(convertedValue)).append(isMetricUnits ? " km." : " mi.").append("<br/>");
                }
                // If splitting left no pieces, for example when the text is only a separator, the
                // empty buffer makes the method return null.
                if (buffer.length() > 0) {
                    return buffer.toString();
                }
            }
        }
        return null;
    }

    public abstract ContentValues toContentValues();

}
