/*
 * Serializable server form of one operation within a vehicle record. The constructor copies the
 * server id, vtfId and name from a VehicleRecordOperation, and toUIObject rebuilds one with the
 * same values plus the local vehicle id the caller supplies. id is a boxed Long, so it may be
 * null.
 */
package com.dranonia.tormerex.entity.api;

import com.dranonia.tormerex.entity.domain.VehicleRecordOperation;

import java.io.Serializable;

/**
 * Model to exchange data with Server
 */
public class UserRecordOperationData implements Serializable {
    public static final long serialVersionUID = 6050680776211262626L;

    public Long id;
    public long vtfId;
    public String name;

    public UserRecordOperationData(VehicleRecordOperation vehicleRecordOperation) {
        this.id = vehicleRecordOperation.serverId();
        this.vtfId = vehicleRecordOperation.vtfId();
        this.name = vehicleRecordOperation.operationName();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserRecordOperationData{");
        sb.append(", id=").append(id);
        sb.append(", vtfId=").append(vtfId);
        sb.append(", name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public VehicleRecordOperation toUIObject(long vehicleIdLink) {
        // The vehicle id is not stored on this object, so the caller must supply the local one for
        // the rebuilt operation.
        return VehicleRecordOperation.create(id, vehicleIdLink, vtfId, name);
    }
}
