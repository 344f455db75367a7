/*
 * Holds a dashboard event that points at a previous service record for a vehicle: a nullable id, a
 * vehicle id, and a required type and record. The constructor throws NullPointerException for a
 * null type or record, so equals, hashCode and toString use both without null checks. getEventId
 * and getVehicleRecord expose the vehicle id and the record to VehicleRecordBase callers.
 */
package com.dranonia.entities.autovalue;

import com.dranonia.entities.common.type.DashboardEventType;

public abstract class PreviousServiceEvent extends VehicleRecordBase {
    public final Long id;
    public final long vehicleId;
    public final DashboardEventType type;
    public final VehicleRecord previousServiceRecord;

    public PreviousServiceEvent(Long id, long vehicleId, DashboardEventType type, VehicleRecord previousServiceRecord) {
        this.id = id;
        this.vehicleId = vehicleId;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (previousServiceRecord == null) {
            throw new NullPointerException("Null previousServiceRecord");
        }
        this.previousServiceRecord = previousServiceRecord;
    }

    @Override
    public long getEventId() {
        return vehicleId;
    }

    @Override
    public VehicleRecord getVehicleRecord() {
        return previousServiceRecord;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any VehicleRecordBase, not only this class, and compares through that object's
        // accessors. The id is matched null-safely, and this vehicleId is compared with the other
        // object's getEventId().
        if (obj instanceof VehicleRecordBase) {
            VehicleRecordBase that = (VehicleRecordBase) obj;
            Long thisId = id;
            if ((thisId == null ? that.id() == null : thisId.equals(that.id())) && vehicleId == that.getEventId()
                    && type.equals(that.type()) && previousServiceRecord.equals(that.getVehicleRecord())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        Long thisId = id;
        // Folds the four fields in constructor order, multiplying by 1000003 between steps. A null
        // id adds 0, and the long vehicleId is reduced to an int by XOR of its high and low
        // halves.
        int result = ((thisId == null ? 0 : thisId.hashCode()) ^ 0xf4243) * 1000003;
        long vehicleId = this.vehicleId;
        return ((result ^ (int) (vehicleId ^ vehicleId >>> 32)) * 1000003 ^ type.hashCode()) * 1000003
                ^ previousServiceRecord.hashCode();
    }

    @Override
    public Long id() {
        return id;
    }

    @Override
    public String toString() {
        return "DashboardEventPreviousService{id=" + id + ", vehicleId=" + vehicleId + ", type=" + type
                + ", previousServiceRecord=" + previousServiceRecord + "}";
    }

    @Override
    public DashboardEventType type() {
        return type;
    }
}
