/*
 * Defines the trim_level table, which records submodel and engine ids for a vehicle, and the
 * accessors of one row.
 */
package com.dranonia.tormerex.entity.domain.model;

public interface TrimLevelModel {

    String TABLE_NAME = "trim_level";
    String VEHICLE_ID = "vehicle_id";
    String SUBMODEL_ID = "submodel_id";
    String ENGINE_BASE_ID = "engine_base_id";
    String ENGINE_DESIGNATION_ID = "engine_designation_id";
    String MODEL = "model";
    String DESCRIPTION = "description";

    String DEFAULT_SORT_ORDER = "_id ASC";

    /**
     * vehicle_id has no foreign key here, so deleting a vehicle leaves its trim rows in place.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + VEHICLE_ID + " INTEGER, "
            + SUBMODEL_ID + " INTEGER,"
            + ENGINE_BASE_ID + " INTEGER,"
            + ENGINE_DESIGNATION_ID + " INTEGER,"
            + MODEL + " TEXT,"
            + DESCRIPTION + " TEXT"
            + ");";

    /**
     * Long, unlike the other ids, so the value can be null.
     */
    Long id();

    long vehicleId();

    long submodelId();

    long engineBaseId();

    long engineDesignationId();

    String model();

    String description();

}
