/*
 * Declares the vehicle_record_operation table, where each row names an operation tied to one
 * vehicle and one local record, with its column names and read accessors. Its foreign keys cascade
 * deletes from both the vehicle and record tables. Its default sort order returns rows in
 * insertion order.
 */
package com.dranonia.tormerex.entity.domain.model;

/**
 * VehicleRecordOperation entity data model.
 */
public interface VehicleRecordOperationModel {

	/**
	 * SQL_CREATE comes before TABLE_NAME and the column constants in the text, but still sees them
	 * because they are inlined compile-time constants.
	 */
	public static final String SQL_CREATE =
            "CREATE TABLE "+VehicleRecordOperationModel.TABLE_NAME +" (" +
		    "_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
				VehicleRecordOperationModel.SERVER_ID +" INTEGER" +","+
                VehicleRecordOperationModel.VTF_ID +" INTEGER" +","+
				VehicleRecordOperationModel.OPERATION_NAME + " TEXT" +","+
				VehicleRecordOperationModel.VEHICLE_ID +" INTEGER"+","+
				VehicleRecordOperationModel.RECORD_LOCAL_ID+ " INTEGER," +
			"FOREIGN KEY("+ VehicleRecordOperationModel.VEHICLE_ID+") REFERENCES " +VehicleModel.TABLE_NAME +"(_id) ON DELETE CASCADE," +
			"FOREIGN KEY("+ VehicleRecordOperationModel.RECORD_LOCAL_ID+") REFERENCES " +VehicleRecordModel.TABLE_NAME +"(_id) ON DELETE CASCADE" +
			");";


		public static final String TABLE_NAME = "vehicle_record_operation";

		/**
		 * With AUTOINCREMENT, ids only grow and are never reused, so sorting by _id ascending
		 * returns rows oldest first.
		 */
		public static final String DEFAULT_SORT_ORDER = "_id ASC";

		public static final String SERVER_ID = "server_id";
        public static final String VTF_ID = "vtf_id";
		public static final String OPERATION_NAME = "operation_name";
		public static final String VEHICLE_ID = "vehicle_id";
		public static final String RECORD_LOCAL_ID = "record_local_id";

        /**
         * Server side id of the record.
         */
        public Long serverId();

        /**
         * Id of the VTF.
         */
        public long vtfId();

        /**
         * Name of the operation.
         */
		public String operationName();

		public long vehicleId();

		public long recordLocalId();



}
