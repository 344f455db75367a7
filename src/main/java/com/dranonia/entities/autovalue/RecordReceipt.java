/*
 * Holds an immutable receipt attached to a vehicle record, with a file name, a URI, a local row id
 * and a server id. Helpers inspect the URI scheme and the file extension to choose handling and a
 * MimeType. toContentValues drops _id for inserts.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.entities.common.MimeType;
import com.dranonia.entities.model.OwnershipPeriod;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class RecordReceipt implements OwnershipPeriod, BaseColumns, Serializable, Parcelable {
    private static final long serialVersionUID = 5394746584747763866L;

    public abstract ContentValues buildContentValues();

    public static RecordReceipt fromCursor(Cursor cr) {
        return $$AutoValue_RecordReceipt.fromCursor(cr);
    }

    public static RecordReceipt create(String name, long localId, long vehicleRecordLocalId, String uri, long serverId) {
        return new AutoValue_RecordReceipt(name, localId, vehicleRecordLocalId, uri, serverId);
    }

    public boolean hasPositiveId() {
        return localId() > 0;
    }

    public boolean isLocalFile() {
        return uri().toLowerCase().startsWith("file://");
    }

    public boolean isNew() {
        // -1 marks a receipt that has no server id yet.
        return serverId() == -1;
    }

    public boolean isPdf() {
        return name().toLowerCase().endsWith(".pdf");
    }

    public MimeType getMimeType() {
        // The text after the last dot is the extension, so "Scan.PDF" gives "pdf". A name with no
        // dot gives the whole lowercased name.
        String[] keyWords = name().toLowerCase().split("\\.");
        return MimeType.Companion.fromExtension(keyWords[keyWords.length - 1]);
    }

    public ContentValues toContentValues() {
        ContentValues values = buildContentValues();
        // The row id is left to the database on insert.
        values.remove("_id");
        return values;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract long localId();
  public abstract long vehicleRecordLocalId();
  public abstract String uri();
  public abstract long serverId();
}
