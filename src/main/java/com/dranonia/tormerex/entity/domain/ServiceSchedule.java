/*
 * Represents one service schedule entry as an AutoValue record built from a schedule type and text
 * blocks of mileage and time operations, or read from a cursor. Its main logic rewrites the
 * mileage block between miles and kilometers. Each operation line is split apart, its mileage is
 * parsed, converted and formatted through Utils, and the line is rebuilt with the target unit.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import com.dranonia.tormerex.entity.common.type.ServiceScheduleType;
import com.dranonia.tormerex.entity.domain.model.ServiceScheduleModel;
import com.dranonia.tormerex.util.Utils;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ServiceSchedule implements ServiceScheduleModel, BaseColumns {

    // Rewrites the mileage intervals from miles to kilometers (isMetric) or back;
    // returns null when no known unit separator is found.
    public String convertMileOperationsByMeasuringSys(final boolean isMetric) {
        String result = null;

        final String mileOperations = mileOperations();
        if (mileOperations != null) {
            String[] operations = null;
            // Separators are tried in this order and only the first match is used for the split.
            // The long form is tried before the short one, and for km the upper case form before
            // the lower. Matching is case-sensitive.
            if (isMetric && mileOperations.contains(" miles.<br/>")) {
                // String.split drops the trailing empty piece after the final separator. So "A
                // every X miles.<br/>B every Y miles.<br/>" gives the two operations "A every X"
                // and "B every Y".
                operations = mileOperations.split(" miles.<br/>");
            } else if (isMetric && mileOperations.contains(" mi.<br/>")) {
                operations = mileOperations.split(" mi.<br/>");
            } else if (!isMetric && mileOperations.contains(" KM.<br/>")) {
                operations = mileOperations.split(" KM.<br/>");
            } else if (!isMetric && mileOperations.contains(" km.<br/>")) {
                operations = mileOperations.split(" km.<br/>");
            }
            if (operations != null) {
                final StringBuilder builder = new StringBuilder();
                for (final String operation : operations) {
                    // Piece 0 is the operation text and piece 1 is the mileage text that Utils
                    // parses.
                    final String[] operationParts = operation.split(" every ");
                    int mileage = Utils.parseMileage(operationParts[1]);
                    int convertedMileage = Utils.convertMileage(mileage, isMetric);
                    // The output always uses the lowercase short unit. Input written with "
                    // miles." or " KM." therefore comes back in a different form after a round
                    // trip.
                    builder
                            .append(operationParts[0])
                            .append(" every ")
                            .append(Utils.formatMileage(convertedMileage))
                            .append(isMetric ? " km.<br/>" : " mi.<br/>");
                }
                // An empty builder leaves result null, just as when no separator matched.
                if (builder.length() > 0) {
                    result = builder.toString();
                }
            }
        }

        return result;
    }

    public static ServiceSchedule create(ServiceScheduleType serviceScheduleType, String mileOperations, String timeOperations) {
        // Passes null as the last value, so only the type and the two operation texts are set.
        return new AutoValue_ServiceSchedule(serviceScheduleType, mileOperations, timeOperations, null);
    }

    public static ServiceSchedule create(Cursor cursor) {
        return $AutoValue_ServiceSchedule.createFromCursor(cursor);
    }

    public abstract ContentValues toCV();

}
