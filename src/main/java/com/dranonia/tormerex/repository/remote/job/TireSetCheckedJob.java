/*
 * Queues a job that reports one of a vehicle's tire sets as checked. When the job is added it
 * replaces the stored history and tire set hashes with an empty string. When it runs it sends the
 * check request and then asks for a full vehicle refresh.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.send.TireSetCheckedData;
import com.dranonia.tormerex.repository.MD5Persistence;

public final class TireSetCheckedJob extends VehicleBaseJob {
	public static final long serialVersionUID = -3341735135567888321L;

	public final long tireSetId;

	public TireSetCheckedJob(long vehicleId, long tireSetId) {
		super(true, vehicleId);
		this.tireSetId = tireSetId;
	}

	@Override
	public void onAdded() {
		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "");
	}

	@Override
	public void onRun() throws Throwable {
		repository.checkTireSet(vehicleId, new TireSetCheckedData(tireSetId)).b();
		refreshFullVehicle();
	}
}
