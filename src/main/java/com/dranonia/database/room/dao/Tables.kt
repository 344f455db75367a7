package com.dranonia.database.room.dao

/** Table and column names the DAO queries use, as the schema in VehicleDatabase_Impl creates them. */
object AllColorsTable {
    const val TABLE_NAME = "price_all_colors"
    const val VEHICLE_ID = "vehicle_id"
}

object RepairJobTable {
    const val TABLE_NAME = "repair_job"
    const val VEHICLE_ID = "vehicle_id"
}

object ServiceScheduleTable {
    const val TABLE_NAME = "schedule"
    const val VEHICLE_ID = "_id"
}

object ServiceScheduleRecordTable {
    const val TABLE_NAME = "schedule_record"
    const val VEHICLE_ID = "vehicle_id"
    const val KEY = "key"
    const val SEVERE = "severe"
}
