/*
 * Receipt file attached to a vehicle record, with a local id, a server id, its source path and the
 * owning record's local id. It follows the same id conventions as the fill-up record.
 */
package com.dranonia.tormerex.entity.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.tormerex.entity.domain.model.RecordReceiptModel;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class RecordReceipt implements RecordReceiptModel, BaseColumns, Serializable, Parcelable {
    public static final long serialVersionUID = 55956187438874725L;

    public static RecordReceipt create(long localId, long serverId, String srcPath, long recordLocalId) {
        return new AutoValue_RecordReceipt(localId, serverId, srcPath, recordLocalId);
    }

    public static RecordReceipt create(Cursor cursor) {
        return $$AutoValue_RecordReceipt.createFromCursor(cursor);
    }

    public abstract ContentValues toFullCV();

    /**
     * Removing _ID lets the values be used for an insert that assigns a new row id.
     */
    public ContentValues toCV() {
        ContentValues contentValues = toFullCV();
        contentValues.remove(_ID);
        return contentValues;
    }

    /**
     * Ids of zero or below mean the receipt has no local row yet.
     */
    public boolean hasLocalId() {
        return localId() > 0;
    }

    /**
     * A server id of -1 marks a receipt with no server copy.
     */
    public boolean isOfflineRecord() {
        return serverId() == -1L;
    }

}
