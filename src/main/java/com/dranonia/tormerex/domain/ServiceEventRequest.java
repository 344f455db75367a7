/*
 * Flattens one record and a vehicle id into a request object that does nothing beyond construction
 * and toString.
 */
package com.dranonia.tormerex.domain;

import java.util.Arrays;
import java.util.Date;

/**
 * Service event request built from the fields of a VehicleRecord and a VehicleRequest.
 */
public class ServiceEventRequest
{
	private VehicleRecord.Type type;
	private String comments;
	private Date loadDate;
	private Integer odometer;
	private MotorOperation[] recordDetails;
	private UserRecordSource recordSource;
	private Date tranDate;
	private VehicleRequest vehicle;

	public ServiceEventRequest( long vehicleId, VehicleRecord record )
	{
		type = record.type;
		comments = record.comments;
		loadDate = record.loadDate;
		// A registration with odometer 0 sends null, meaning no reading. Any other type, or any
		// non-zero reading, sends the value; for example, a service record with 0 sends 0.
		odometer = VehicleRecord.Type.registration.equals( type ) && record.getOdometer() == 0 ? null
				: record.getOdometer();
		recordSource = record.recordSource;
		// The array reference is shared with the record, not copied.
		recordDetails = record.recordDetails;
		tranDate = record.tranDate;
		vehicle = new VehicleRequest( vehicleId );
	}

	@Override
	public String toString()
	{
		return "ServiceEventRequest [type=" + type + ", comments=" + comments + ", loadDate=" + loadDate
				+ ",odometer=" + odometer + ", recordDetails=" + Arrays.toString( recordDetails )
				+ ", recordSource=" + recordSource + ", tranDate=" + tranDate + ", vehicle=" + vehicle + "]";
	}
}
