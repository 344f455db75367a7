/*
 * Brings a vehicle's tire sets from the server into the local tire_set table. onRun fetches the
 * list through a head check against the stored tire set hash and maps each entry to a TireSet
 * linked to its local service record. It then saves those tire sets and, in the same transaction,
 * deletes local rows whose server ids the server no longer returns. Finally it notifies observers
 * and stores the hash from the response.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.database.room.dao.TireSetDao;

import com.dranonia.tormerex.entity.api.receive.DisplayServiceRecordData;
import com.dranonia.tormerex.entity.api.receive.TireSetGetData;
import com.dranonia.tormerex.entity.api.send.TireSetData;
import com.dranonia.tormerex.entity.domain.TireSet;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.squareup.sqlbrite3.BriteDatabase;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 1. run head call to check md5
 * 2. if md5 changed, get full list
 * 3. update tire_set table
 */
public class TireSetGetJob extends VehicleBaseJob {
	public static final long serialVersionUID = -8106131566319121966L;

	public TireSetGetJob(long vehicleId) {
		super(true, vehicleId);
	}

	@Override
	public void onRun() throws Throwable {
		final MD5Persistence.Md5Type md5Type = MD5Persistence.Md5Type.TIRE_SET_MD5;
		String md5 = md5Persistence.getMd5(vehicleId, md5Type);
		Timber.d("onRun: vehicleId=%s & currentMd5=%s", new Object[]{vehicleId, md5});

		VehicleModel vehicle = loadVehicle();
		// Without a local vehicle there is nothing to attach the tire sets to, so the run ends
		// before any request is sent.
		if (vehicle == null) return;

		TireSetGetData response =
				doRequestWithHeadCheck2(repository.headTireSets(vehicleId),
						repository.getTireSets(vehicleId), md5);

		Timber.d("onRun: response=%s", new Object[]{response});
		// A null response ends the run without touching the table or the stored hash.
		if (response == null) return;

		List<TireSet> tireSets = new ArrayList<>();

		// A null results array is treated as empty, which leaves every stored server id in the
		// deletion list below.
		for (TireSetData tireSetData : response.getResults() == null ?
				new TireSetData[0] : response.getResults()) {

			DisplayServiceRecordData recordData = tireSetData.getDisplayRecord();
			// Entries with no display record, or whose record lookup gives -1, are not saved and
			// their stored rows are therefore deleted below.
			if (recordData != null) {
				VehicleRecord actualServiceRecord = recordData.toUIObject(vehicle.id(), vehicle.metric());
				long userRecordId;
				if (actualServiceRecord.isUserRecord()) {
					// User records are found through their user record id; other records are found
					// by vhdbid, and their local _id column is read and parsed.
					userRecordId = vehicleRecordProvider.get().getUserRecordLocalId(vehicleId, actualServiceRecord.userRecordId());
				} else {
					userRecordId = Long.parseLong(vehicleRecordProvider.get()
							.getRecordColumn(vehicleId, actualServiceRecord.vhdbId(), "_id"));
				}

				if (userRecordId != -1) {
					TireSet tireSet = tireSetData.toUIObject(vehicle.id(), -2, userRecordId);
					tireSets.add(tireSet);
				}
			}
		}

		TireSetDao tireSetDao = shopProvider.get();
		// Server ids already stored for this vehicle are read before the transaction, and each id
		// the response still contains is removed from the list, leaving only rows to delete; for
		// example, stored [5, 7, 9] with response ids [5, 9] leaves [7].
		List<Long> serverIds = tireSetDao.briteDatabase
				.createQuery("tire_set", "SELECT server_id FROM tire_set WHERE vehicle_id=?",
						new Object[]{String.valueOf(vehicleId)})
				.mapToList(cursor -> cursor.getLong(0))
				.blockingFirst();
		BriteDatabase.Transaction transaction = tireSetDao.briteDatabase.newTransaction();
		try {
			int insertedCount = 0;
			for (TireSet tireSet : tireSets) {
				// A positive return is counted as an insert, and the count is used only for
				// logging.
				if (tireSetDao.saveTireSet(tireSet) > 0L) {
					insertedCount++;
				}
				// Long.valueOf makes remove match the id by value rather than treat it as an
				// index.
				serverIds.remove(Long.valueOf(tireSet.serverId()));
			}
			Timber.d("updateTireSets: newly inserted count=%d", new Object[]{insertedCount});
			Timber.d("updateTireSets: not on server anymore=%s", new Object[]{serverIds});
			// remove the tire sets the server no longer returns
			for (Long serverId : serverIds) {
				if (serverId == null || serverId != -1L) {
					tireSetDao.briteDatabase.delete("tire_set", "server_id=?",
							new String[]{String.valueOf(serverId.longValue())});
				}
			}
			// Without markSuccessful, end() rolls back all the saves and deletes above.
			transaction.markSuccessful();
		} finally {
			transaction.end();
		}

		notifyUri(VehicleContentProvider.tireSetUri(vehicle.id()));

		// The new hash is stored only after the table write has committed.
		md5Persistence.saveMd5(vehicleId, md5Type, response.getMD5());
	}
}
