/*
 * Defines the repair_job SQLite table: its column name constants, a default sort by _id, the
 * CREATE TABLE statement and the accessors of one job row. Each job row points at a
 * repair_category row through category_id.
 */
package com.dranonia.tormerex.entity.domain.model;

public interface RepairJobModel {

    String TABLE_NAME = "repair_job";

    String JOB_ID = "job_id";
    String NAME = "name";
    String DESCRIPTION = "description";
    String CATEGORY_ID = "category_id";
    String VEHICLE_ID = "vehicle_id";

    String DEFAULT_SORT_ORDER = "_id ASC";

    /**
     * The md5, message and the parts, labor and total cost, max, min and percent columns have no
     * name constants here, so code that reads them must spell the names out. When SQLite foreign
     * keys are enabled, deleting a repair_category row also deletes its jobs.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + JOB_ID + " INTEGER, "
            + NAME + " TEXT, "
            + DESCRIPTION + " TEXT,"
            + CATEGORY_ID + " INTEGER, "
            + VEHICLE_ID + " TEXT, "
            + "md5 TEXT, "
            + "message TEXT, "
            + "parts_cost REAL, "
            + "parts_max INTEGER,"
            + "parts_min INTEGER, "
            + "parts_percent INTEGER, "
            + "labor_cost REAL, "
            + "labor_max INTEGER,"
            + "labor_min INTEGER, "
            + "labor_percent INTEGER, "
            + "total_cost REAL, "
            + "total_max INTEGER,"
            + "total_min INTEGER, "
            + "FOREIGN KEY(" + CATEGORY_ID + ") REFERENCES "
            + "repair_category(_id) ON DELETE CASCADE "
            + ");";

    long vehicleId();

    long jobId();

    String name();

    String description();

    /**
     * Long rather than long, so a job can have no category.
     */
    Long categoryId();

}
