/*
 * A concrete service schedule that turns its type, its mile and month operations text and its trim
 * value into ContentValues for storage.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;

import com.dranonia.entities.common.type.ServiceScheduleType;

public final class ServiceSchedule extends ServiceScheduleBase {
    public ServiceSchedule(ServiceScheduleType type, String mileOperations, String monthOperations, String trimValue) {
        super(type, mileOperations, monthOperations, trimValue);
    }

    @Override
    public ContentValues toContentValues() {
        // The capacity of 4 matches the four columns put below.
        ContentValues contentValues = new ContentValues(4);
        (new com.dranonia.entities.common.type.ServiceScheduleType.CursorAdapter()).writeToValues(contentValues, "type", type());
        // Null operation or trim strings are put as null values instead of being left out.
        contentValues.put("mile_operations", getMileOperations());
        contentValues.put("month_operations", getMonthOperations());
        contentValues.put("trim_value", getTrimValue());
        return contentValues;
    }
}
