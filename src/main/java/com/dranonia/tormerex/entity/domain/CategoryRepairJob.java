/*
 * Describes a row of the repair_job table that links a category to a repair. It gives a column
 * name constant and an abstract accessor for each value, plus _id from BaseColumns. create hands a
 * Cursor to $AutoValue_CategoryRepairJob, which builds the instance.
 */
package com.dranonia.tormerex.entity.domain;

import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

/**
 * Maps to and from a database table.
 */

public abstract class CategoryRepairJob implements BaseColumns, Parcelable {

    public static final String TABLE_NAME = "repair_job";
    public static final String CATEGORY_ID = "category_id";
    public static final String CATEGORY_NAME = "category_name";
    public static final String REPAIR_LOCAL_ID = "repair_local_id";
    public static final String REPAIR_SERVER_ID = "repair_server_id";
    public static final String REPAIR_NAME = "repair_name";
    /**
     * Sorts by the _id column from BaseColumns, ascending.
     */
    public static final String DEFAULT_SORT_ORDER = "_id ASC";

    public abstract long categoryId();
    public abstract String categoryName();
    public abstract long repairLocalId();
    public abstract long repairServerId();
    public abstract String repairName();

    public static CategoryRepairJob create(final Cursor cursor) {
        return $AutoValue_CategoryRepairJob.createFromCursor(cursor);
    }
}
