/*
 * Serializable wire form of a single record operation, holding its server id, vtfId and name. The
 * vehicle id is not stored, so toUIObject needs the caller to pass it back in.
 */
package com.dranonia.CarCareNetwork.api;

import com.dranonia.entities.autovalue.VehicleRecordOperation;

import java.io.Serializable;

public class UserRecordOperationData implements Serializable {
	private static final long serialVersionUID = 6050680776211262626L;
	
	public Long id;
	public long vtfId;
	public String name;

	public UserRecordOperationData(final VehicleRecordOperation operation) {
		// The server id is boxed and may be null, for example for an operation that has no server
		// id.
		id = operation.serverId();
		vtfId = operation.vtfId();
		name = operation.operationName();
	}

	@Override
	public String toString() {
		return  "UserRecordOperationData{" +
				", id=" + id +
				", vtfId=" + vtfId +
				", name='" + name + '\'' +
				'}';
	}

	public VehicleRecordOperation toUIObject(final long vehicleId) {
		return VehicleRecordOperation.createWithIds(id, vehicleId, vtfId, name);
	}
}
