/*
 * Schema and accessor contract for the motor_operation table of operations keyed by vtf_id and
 * described at group, subgroup and system level. Unlike most tables here, it has no foreign key
 * and its _id has no AUTOINCREMENT.
 */
package com.dranonia.tormerex.entity.domain.model;

import android.provider.BaseColumns;

public interface MotorOperationModel {

    String TABLE_NAME = "motor_operation";

    String VTF_ID = "vtf_id";

    String OPERATION_NAME = "operation_name";

    String GROUP_DESCRIPTION = "group_description";

    String SUBGROUP_DESCRIPTION = "subgroup_description";

    String SYSTEM_DESCRIPTION = "system_description";

    /**
     * ASC binds only to operation_name, but SQLite already sorts system_description ascending by
     * default, so both keys ascend.
     */
    String DEFAULT_SORT_ORDER = SYSTEM_DESCRIPTION + "," + OPERATION_NAME + " ASC";

    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ("
            + BaseColumns._ID + " INTEGER PRIMARY KEY,"
            + VTF_ID + " INTEGER,"
            + OPERATION_NAME + " TEXT,"
            + GROUP_DESCRIPTION + " TEXT,"
            + SUBGROUP_DESCRIPTION + " TEXT,"
            + SYSTEM_DESCRIPTION + " TEXT "
            + ");";

    long vtfId();

    String operationName();

    String groupDescription();

    String subgroupDescription();

    String systemDescription();
}
