/*
 * Reads a service schedule from the current cursor row. The type is decoded by
 * ServiceScheduleType.CursorAdapter, and each of the three text columns is looked up by name and
 * becomes null when it is absent or NULL.
 */
package com.dranonia.entities.autovalue;

import android.database.Cursor;

import com.dranonia.entities.common.type.ServiceScheduleType;

public abstract class ServiceScheduleBase extends ServiceScheduleValue {
    public ServiceScheduleBase(ServiceScheduleType type, String mileOperations, String monthOperations, String trimValue) {
        super(type, mileOperations, monthOperations, trimValue);
    }

    public static ServiceSchedule fromServiceScheduleCursor(Cursor serviceSchedule) {
        // The type is read first, and if the adapter returns null the ServiceScheduleValue
        // constructor throws NullPointerException.
        ServiceScheduleType type = new ServiceScheduleType.CursorAdapter().readFromCursor(serviceSchedule, "type");
        // A projection without this column still loads, with mileOperations left null.
        int idx = serviceSchedule.getColumnIndex("mile_operations");
        String mileOperations = null;
        if (idx != -1 && !serviceSchedule.isNull(idx)) {
            mileOperations = serviceSchedule.getString(idx);
        }

        // idx is reused for each optional column lookup.
        idx = serviceSchedule.getColumnIndex("month_operations");
        String monthOperations = null;
        if (idx != -1 && !serviceSchedule.isNull(idx)) {
            monthOperations = serviceSchedule.getString(idx);
        }

        idx = serviceSchedule.getColumnIndex("trim_value");
        String trimValue = null;
        if (idx != -1 && !serviceSchedule.isNull(idx)) {
            trimValue = serviceSchedule.getString(idx);
        }

        // Nothing is decoded that would reject a null mileOperations, monthOperations or
        // trimValue, so partial rows build complete schedules.
        return new ServiceSchedule(type, mileOperations, monthOperations, trimValue);
    }
}
