/*
 * Identifies a service schedule by engine base, engine designation and submodel ids, with a fixed
 * class value set in the only constructor. The transient fields carry descriptive data that
 * toString shows, and they are kept out of the serialized form.
 */
package com.dranonia.tormerex.domain;

import com.google.gson.a.c;

public class ServiceScheduleIdentifier {
	@c(a = "class")
	private final String serviceScheduleIdentifierClass;

	public long engineBaseId;
	public long engineDesignationId;
	public long submodelId;

	/**
	 * Transient, like the fields below, so only the three ids and the class value are serialized.
	 */
	public transient long id;
	public transient String cylinders;
	public transient String fuelType;
	public transient String liter;
	public transient String modelName;
	public transient String submodelName;
	public transient String vinSelectPattern;

	public ServiceScheduleIdentifier(long engineBaseId, long engineDesignationId, long submodelId) {
		serviceScheduleIdentifierClass = "com.dranonia.ServiceScheduleIdentifier";
		this.engineBaseId = engineBaseId;
		this.engineDesignationId = engineDesignationId;
		this.submodelId = submodelId;
	}

	@Override
	public String toString() {
		return "ServiceScheduleIdentifier [cylinders=" + cylinders + ", engineBaseId=" + engineBaseId
				+ ", engineDesignationId=" + engineDesignationId + ", fuelType=" + fuelType + ", id=" + id
				+ ", liter=" + liter + ", modelName=" + modelName + ", submodelId=" + submodelId
				+ ", submodelName=" + submodelName + ", vinSelectPattern=" + vinSelectPattern + "]";
	}
}
