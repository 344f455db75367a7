/*
 * Represents a named service-operation tag and keeps ten standard operations as shared static
 * instances whose names can be replaced from incoming MotorOperation data. Instances come from
 * createWithIds, which builds AutoValue_VehicleRecordOperation from an optional id, the tag id,
 * the name, a record id and a zero slot. updateStandardOperations swaps a standard instance
 * whenever an incoming operation has the same tag id, so code that reads those static fields
 * afterwards sees the new names. Equality and hashing use only the tag id and the name.
 */
package com.dranonia.entities.autovalue;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.dranonia.entities.model.TagInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class VehicleRecordOperation implements TagInfo, BaseColumns, Serializable, Parcelable {
    private static final long serialVersionUID = 1686419993886561317L;
    /**
     * Not final: updateStandardOperations reassigns these fields, keeping each tag id and
     * replacing the name.
     */
    public static VehicleRecordOperation oilAndFilterChange = create(1302L, "Oil and filter changed");
    public static VehicleRecordOperation tireRotation = create(1354L,"Tires rotated");
    public static VehicleRecordOperation safetyInspection = create(1313L,"Safety inspection performed");
    public static VehicleRecordOperation emissionsInspection = create(1314L,"Emissions inspection performed");
    public static VehicleRecordOperation brakeCheck = create(1246L,"Brakes checked");
    public static VehicleRecordOperation brakeFluidChange = create(1306L,"Brake Fluid flushed/changed");
    public static VehicleRecordOperation frontBrakePads = create(1216L,"Front brake pads replaced");
    public static VehicleRecordOperation brakeService = create(2216L,"Brakes serviced");
    public static VehicleRecordOperation rearBrakePads = create(1223L,"Rear brake pads replaced");
    public static VehicleRecordOperation recommendedMaintenance = create(1290L,"Recommended maintenance performed");

    /**
     * Turns each MotorOperation into an operation with no server id and record id 0, keeping the
     * input order.
     */
    public static ArrayList<VehicleRecordOperation> fromMotorOperations(ArrayList<MotorOperation> rawOperations) {
        ArrayList<VehicleRecordOperation> operations = new ArrayList<>();
        for (MotorOperation rawOperation : rawOperations) {
            operations.add(create(rawOperation.vtfId(), rawOperation.operationName()));
        }
        return operations;
    }

    public static VehicleRecordOperation create(long tagId, String name) {
        return createWithIds(null, 0L, tagId, name);
    }

    public abstract VehicleRecordOperation withRecordId(long recordId);

    public abstract VehicleRecordOperation withOperationId(long operationId);

    public static VehicleRecordOperation fromCursor(Cursor cursor) {
        return $$$AutoValue_VehicleRecordOperation.fromCursor(cursor);
    }

    public static VehicleRecordOperation fromParcel(Parcel parcel) {
        return AutoValue_VehicleRecordOperation.CREATOR.createFromParcel(parcel);
    }

    public static VehicleRecordOperation createWithIds(Long id, long recordId, long tagId, String name) {
        // Constructor slots by position: id, tagId, name, recordId, then 0 for the last slot.
        return new AutoValue_VehicleRecordOperation(id, tagId, name, recordId, 0L);
    }

    public abstract ContentValues toContentValues();

    public static Parcelable.Creator<AutoValue_VehicleRecordOperation> getCreator() {
        return AutoValue_VehicleRecordOperation.CREATOR;
    }

    public static void updateStandardOperations(List<MotorOperation> operations) {
        // Each operation replaces at most one standard field, the first whose tag id matches. Ids
        // that match none are skipped. When two operations share a tag id, the later name wins,
        // since replacement keeps the tag id.
        for (MotorOperation operation : operations) {
            if (operation.vtfId() == oilAndFilterChange.getTagId()) {
                oilAndFilterChange = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == tireRotation.getTagId()) {
                tireRotation = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == safetyInspection.getTagId()) {
                safetyInspection = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == emissionsInspection.getTagId()) {
                emissionsInspection = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == brakeCheck.getTagId()) {
                brakeCheck = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == brakeFluidChange.getTagId()) {
                brakeFluidChange = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == frontBrakePads.getTagId()) {
                frontBrakePads = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == brakeService.getTagId()) {
                brakeService = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == rearBrakePads.getTagId()) {
                rearBrakePads = create(operation.vtfId(), operation.operationName());
            } else if (operation.vtfId() == recommendedMaintenance.getTagId()) {
                recommendedMaintenance = create(operation.vtfId(), operation.operationName());
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            VehicleRecordOperation that = (VehicleRecordOperation) obj;
            String name = this.getName();
            if (this.getTagId() != that.getTagId()) {
                return false;
            } else {
                String thatName = that.getName();
                if (name != null) {
                    return name.equals(thatName);
                } else {
                    return thatName == null;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        String name = this.getName();
        // Consistent with equals. For example, tag 1302 hashes to 1302, then 31 * 1302 plus the
        // name's hash, with 0 for a null name.
        int result = (int) (this.getTagId() ^ this.getTagId() >>> 32);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public String getTextOrEmpty() {
        // Returns "" for both a null and an empty name.
        return TextUtils.isEmpty(this.getName()) ? "" : this.getName();
    }

    public ContentValues toContentValuesWithLocalId(long localId) {
        // Adds record_local_id to the output of toContentValues, replacing any value already under
        // that key.
        ContentValues values = this.toContentValues();
        values.put("record_local_id", localId);
        return values;
    }

  // Accessors under the names the callers and the generated layers use.
  public abstract Long serverId();
  public abstract long vtfId();
  public abstract String operationName();
  public abstract long vehicleId();
  public abstract long recordLocalId();

  // Accessors under the names the generated layers use, by constructor position.
  public abstract Long getId();
  public abstract long getOperationId();
  public abstract long getRecordId();

  // Accessors under the names the generated layers use, by constructor position.
  public abstract long getCost();
  public abstract String getDescription();
  public abstract long getQuantity();
  public abstract long getVehicleRecordCid();
}
