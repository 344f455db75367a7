/*
 * Defines the schedule table, with one row per vehicle, and its accessors, plus fixed text pieces
 * that end in HTML line breaks.
 */
package com.dranonia.tormerex.entity.domain.model;

import com.dranonia.entities.common.type.ServiceScheduleType;

public interface ServiceScheduleModel {

    String TABLE_NAME = "schedule";

    String TYPE = "type";
    String TRIM_VALUE = "trim_value";
    String MILE_OPERATIONS = "mile_operations";
    String MONTH_OPERATIONS = "month_operations";

    String DEFAULT_SORT_ORDER = "_id DESC";

    /**
     * _id is a plain INTEGER PRIMARY KEY and also the foreign key to vehicle(_id). Each schedule
     * row therefore takes its vehicle's id and is deleted along with that vehicle.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + "_id INTEGER PRIMARY KEY,"
            + TYPE + " INTEGER, "
            + TRIM_VALUE + " TEXT, "
            + MILE_OPERATIONS + " TEXT,"
            + MONTH_OPERATIONS + " TEXT,"
            + "FOREIGN KEY(_id) REFERENCES "
            + "vehicle(_id) ON DELETE CASCADE "
            + ");";


    /**
     * The leading and trailing spaces belong to the pieces: PREFIX_EVERY + "5000" + SUFFIX_MILES
     * gives " every 5000 miles.<br/>".
     */
    String PREFIX_EVERY = " every ";
    String SUFFIX_MILES = " miles.<br/>";
    String SUFFIX_KM = " KM.<br/>";
    String SUFFIX_KM_LOWER_CASE = " km.<br/>";
    String SUFFIX_MI = " mi.<br/>";


    ServiceScheduleType type();

    String trimValue();

    String mileOperations();

    String monthOperations();

}
