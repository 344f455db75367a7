/*
 * Defines the tire_set table, whose rows belong to a vehicle and to a record row, and the
 * accessors of one tire set. The tire size is stored flat in seven columns named by TireSizeModel
 * and exposed as one TireSize object. Warranty and reminder limits are kept separately in miles,
 * kilometres and years.
 */
package com.dranonia.tormerex.entity.domain.model;

import com.dranonia.entities.model.TireSize;

import java.util.Date;

public interface TireSetModel {

    /**
     * Negative sentinel ids: AUTOINCREMENT only assigns positive _id values, so neither can match
     * a stored row.
     */
    long OFFLINE_ID = -1;
    long ITEM_NOT_ADDED_ID = -2;

    String TABLE_NAME = "tire_set";
    String VEHICLE_ID = "vehicle_id";
    String SERVER_ID = "server_id";
    String RECORD_LOCAL_ID = "record_local_id";
    /**
     * Some column names are camelCase while others use underscores, so queries must use these
     * constants exactly as they stand.
     */
    String KM_DRIVEN = "kmDriven";
    String MILES_DRIVEN = "milesDriven";
    String TIRE_AGE = "tireAge";
    String DAYS_ON_VEHICLE = "totalDaysOnVehicle";
    String MOUNTED = "isMountedOnVehicle";
    String NEW = "isNew";
    String MISSING_INFO = "isMissingInfo";
    String TIRE_NR = "tire_number";
    String NEEDS_CHECKING = "needs_checking";
    String BRAND = "brand";
    String MODEL = "model";
    String TINS = "TINs";
    String NOTES = "notes";
    String MOUNT_UNMOUNT_DATE = "mountUnmountDate";

    String TINS_DIVIDER = ";";

    String WARRANTY_MILES = "warranty_miles";
    String WARRANTY_KM = "warranty_km";
    String WARRANTY_YEARS = "warranty_years";
    String REMINDER_MILES = "reminder_miles";
    String REMINDER_KM = "reminder_km";
    String REMINDER_YEARS = "reminder_years";

    /**
     * Deleting the vehicle or the referenced record row removes the set when SQLite foreign keys
     * are on. Reminder columns default to 50000 miles, 80000 km and 4 years, and mountUnmountDate
     * defaults to 0, so inserts that omit them still get values. The warranty columns have no
     * default and may be NULL.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + VEHICLE_ID + " INTEGER, "
            + SERVER_ID + " INTEGER, "
            + RECORD_LOCAL_ID + " INTEGER, "
            + KM_DRIVEN + " INTEGER, "
            + MILES_DRIVEN + " INTEGER, "
            + TIRE_AGE + " INTEGER, "
            + DAYS_ON_VEHICLE + " INTEGER, "
            + MOUNTED + " INTEGER, "
            + NEW + " INTEGER, "
            + MISSING_INFO + " INTEGER, "
            + TIRE_NR + " INTEGER, "
            + NEEDS_CHECKING + " INTEGER DEFAULT 0, "
            + BRAND + " TEXT, "
            + MODEL + " TEXT, "
            + TINS + " TEXT, "
            + TireSizeModel.SECTION_WIDTH + " TEXT, "
            + TireSizeModel.ASPECT_RATIO + " TEXT, "
            + TireSizeModel.DIAMETER + " TEXT,"
            + TireSizeModel.SERVICE_TYPE + " TEXT, "
            + TireSizeModel.CONSTRUCTION + " TEXT, "
            + TireSizeModel.LOAD_INDEX + " TEXT,"
            + TireSizeModel.SPEED_RATING + " TEXT, "
            + NOTES + " TEXT, "
            + WARRANTY_MILES + " INTEGER, "
            + WARRANTY_KM + " INTEGER, "
            + WARRANTY_YEARS + " INTEGER, "
            + REMINDER_MILES + " INTEGER DEFAULT 50000,"
            + REMINDER_KM + " INTEGER DEFAULT 80000,"
            + REMINDER_YEARS + " INTEGER DEFAULT 4,"
            + MOUNT_UNMOUNT_DATE + " INTEGER DEFAULT 0, "
            + "FOREIGN KEY(" + VEHICLE_ID + ") REFERENCES "
            + "vehicle(_id) ON DELETE CASCADE, "
            + "FOREIGN KEY(" + RECORD_LOCAL_ID + ") REFERENCES "
            + "record(_id) ON DELETE CASCADE "
            + ");";

    long vehicleId();

    long serverId();

    long recordLocalId();

    long localId();

    int kmDriven();

    int milesDriven();

    int tireAge();

    int totalDaysOnVehicle();

    boolean isMountedOnVehicle();

    boolean isNew();

    boolean isMissingInfo();

    int numberOfTires();

    boolean needsChecking();

    String brand();

    String model();

    String TINs();

    TireSize tireSize();

    String notes();

    /**
     * Integer rather than int because the warranty columns can be NULL; the reminder getters below
     * return int, matching their defaulted columns.
     */
    Integer warrantyMiles();

    Integer warrantyKm();

    Integer warrantyYears();

    int reminderMiles();

    int reminderKm();

    int reminderYears();

    Date mountUnmountDate();

}
