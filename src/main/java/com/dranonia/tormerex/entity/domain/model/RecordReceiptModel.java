package com.dranonia.tormerex.entity.domain.model;

/**
 * Schema and accessor contract for receipt rows, each tied to a record row by
 * vehicle_record_local_id and deleted with it. A row holds a uri and a server receipt id.
 */
public interface RecordReceiptModel {
    String TABLE_NAME = "receipt";

    String SQL_CREATE = "CREATE TABLE receipt (_id INTEGER PRIMARY KEY AUTOINCREMENT,vehicle_record_local_id INTEGER, uri TEXT, server_receipt_id INTEGER, FOREIGN KEY(vehicle_record_local_id) REFERENCES record(_id) ON DELETE CASCADE );";

    /**
     * Two distinct negative sentinels, so neither can clash with a positive AUTOINCREMENT id or
     * with the other.
     */
    long ITEM_NOT_ADDED_ID = -2;
    long OFFLINE_ID = -1;

    String VEHICLE_RECORD_LOCAL_ID = "vehicle_record_local_id";

    String SERVER_ID = "server_receipt_id";

    String URI = "uri";

    long localId();

    long vehicleRecordLocalId();

    String uri();

    long serverId();
}
