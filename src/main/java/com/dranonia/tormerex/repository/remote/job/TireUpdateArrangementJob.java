/*
 * Sends a vehicle's new tire arrangement to the server as a map from Long keys to Integer values.
 * Adding the job blanks the stored tire set hash. Running it sends the update request and then
 * asks for a full vehicle refresh.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.send.TireUpdateArrangementData;
import com.dranonia.tormerex.repository.MD5Persistence;

import java.util.Map;

public final class TireUpdateArrangementJob extends VehicleBaseJob {
	public static final long serialVersionUID = -3341735136647888321L;

	public final Map<Long, Integer> arrangement;

	public TireUpdateArrangementJob(long vehicleId, Map<Long, Integer> arrangement) {
		super(true, vehicleId);
		this.arrangement = arrangement;
	}

	@Override
	public void onAdded() {
		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "");
	}

	@Override
	public void onRun() throws Throwable {
		repository.updateTireArrangement(vehicleId, new TireUpdateArrangementData(arrangement)).b();
		refreshFullVehicle();
	}
}
