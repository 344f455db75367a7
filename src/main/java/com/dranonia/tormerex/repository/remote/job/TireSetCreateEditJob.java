/*
 * Creates or updates one tire set on the server and keeps the local tire_set and record tables in
 * step with it. onAdded can write the new tire set locally and blanks the tire set and history
 * hashes. onRun reloads the vehicle, the tire set and its service record from the database, then
 * posts or updates the tire set and writes the server's answer back. onCancel rolls back the local
 * change using oldTireSet, either deleting a new tire set or restoring the earlier one.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dranonia.tormerex.entity.api.UserRecordData;
import com.dranonia.tormerex.entity.api.receive.DisplayServiceRecordData;
import com.dranonia.tormerex.entity.api.send.TireSetData;
import com.dranonia.tormerex.entity.api.send.TireSetPostData;
import com.dranonia.tormerex.entity.common.FullUserRecord;
import com.dranonia.tormerex.entity.domain.TireSet;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.entity.domain.model.VehicleRecordModel;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;

import io.reactivex.Observable;

import timber.log.Timber;

import retrofit2.Response;

public final class TireSetCreateEditJob extends VehicleBaseJob {
	public static final long serialVersionUID = -2281735136647912321L;

	/**
	 * When true, onRun ends with a full vehicle refresh.
	 */
	public final boolean refreshVehicle;
	/**
	 * The tire set as it was before the edit; null marks a creation, which onCancel undoes by
	 * deleting the row.
	 */
	public final TireSet oldTireSet;
	/**
	 * When true, onAdded writes tireSet to the local database before the request runs.
	 */
	public final boolean shouldUpdateDBFirst;
	/**
	 * Not final because onRun may replace it with a copy that carries the server id found in the
	 * database.
	 */
	public TireSet tireSet;

	public TireSetCreateEditJob(long vehicleId, TireSet oldTireSet,
								TireSet tireSet, boolean refresh, boolean shouldUpdateDBFirst) {
		super(true, vehicleId);
		this.oldTireSet = oldTireSet;
		this.tireSet = tireSet;
		this.refreshVehicle = refresh;
		this.shouldUpdateDBFirst = shouldUpdateDBFirst;
	}

	// shouldUpdateDBFirst falls back to false when bit 0x10 of the mask is set
	public TireSetCreateEditJob(long vehicleId, TireSet oldTireSet, TireSet tireSet, boolean refresh,
								boolean shouldUpdateDBFirst, int defaultsMask) {
		this(vehicleId, oldTireSet, tireSet, refresh, (defaultsMask & 0x10) != 0 ? false : shouldUpdateDBFirst);
	}

	@Override
	public void onCancel(int reason, Throwable throwable) {
		// A null oldTireSet means this job created the tire set, so the rollback removes it by
		// local id; otherwise the earlier version is written back.
		if (this.oldTireSet == null) {
			shopProvider.get().deleteTireSet(tireSet.localId());
		} else {
			shopProvider.get().saveTireSet(oldTireSet);
		}
		// Observers are notified either way, and a TireSetGetJob is queued unless the failure
		// matched isServerOutOfSync.
		notifyUri(VehicleContentProvider.tireSetUri(vehicleId));

		if (!ErrorHandler.isServerOutOfSync(throwable)) {
			refreshTireSets();
		}
	}

	@Override
	public void onAdded() {
		if (shouldUpdateDBFirst) {
			shopProvider.get().saveTireSet(tireSet);
		}
		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "");
		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
	}

	@Override
	public void onRun() throws Throwable {
		VehicleModel vehicleFromDB = loadVehicle();
		// Each lookup returns early without sending a request when its row is missing, so a
		// vehicle, tire set or record deleted while the job waited ends the run quietly.
		if (vehicleFromDB == null) return;

		TireSet dbTireSet = shopProvider.get().getTireSet(tireSet.localId());
		if (dbTireSet == null) {
			Timber.e("onRun: couldn't find tire set in db! Maybe it was deleted meanwhile...", new Object[0]);
			return;
		}

		VehicleRecordModel userRecord = shopProvider.get().getRecord(dbTireSet.recordLocalId());
		if (userRecord == null) {
			Timber.e("onRun: couldn't find tire set's svc record in db! Maybe it was deleted meanwhile...", new Object[0]);
			return;
		}

		// If the database copy already has a server id while the queued copy is still offline,
		// that server id is copied onto tireSet before the code chooses between add and update.
		if (tireSet.isOfflineRecord() && !dbTireSet.isOfflineRecord()) {
			TireSet tireSetWithServerId = tireSet.withServerId(dbTireSet.serverId());
			tireSet = tireSetWithServerId;
		}

		Observable requestObservable;
		// An offline tire set is posted together with a user record built from the tire count, the
		// stored record's date and odometer, and the vehicle's metric flag; any other tire set is
		// sent as an update under its own id.
		if (tireSet.isOfflineRecord()) {
			FullUserRecord fullRecord = FullUserRecord.create(tireSet.numberOfTires(),
					vehicleFromDB.id(), userRecord.date(), userRecord.odometer());

			UserRecordData userRecordData = new UserRecordData(fullRecord, vehicleFromDB.metric());
			TireSetPostData tireSetData = new TireSetPostData(tireSet, userRecordData);

			requestObservable = repository.addTireSet(vehicleId, tireSetData);
		} else {
			TireSetData tireSetData = new TireSetData(tireSet);
			requestObservable = repository.updateTireSet(vehicleId, tireSetData.getId(), tireSetData);
		}

		// unwraps the body of the server response
		TireSetData tireSetData = (TireSetData) ((Response) requestObservable
				.blockingFirst()).body();
		// A null body skips every local write, but the refresh at the end still runs.
		if (tireSetData != null) {
			// The server copy is saved with this job's local tire set id and record local id, so
			// it stays tied to the existing local rows.
			TireSet tireSetUI = tireSetData.toUIObject(vehicleFromDB.id(), tireSet.localId(), tireSet.recordLocalId());
			shopProvider.get().saveTireSet(tireSetUI);

			DisplayServiceRecordData displayRecordData = tireSetData.getDisplayRecord();
			if (displayRecordData != null) {
				VehicleRecord record = displayRecordData.toUIObject(vehicleFromDB.id(), vehicleFromDB.metric());
				// The returned record takes the tire set's record local id before it is written.
				record = record.withLocalId(tireSet.recordLocalId());

				SupportSQLiteDatabase database = vehicleRecordProvider.get().getWritableDatabase();
				int rowsAffected = 0;

				// User records are matched by their local _id; all other records are matched by
				// vehicle_id and vhdbid, and each kind uses its own content values.
				if (record.isUserRecord()) {
					ContentValues cv = record.toUserCV();
					String whereClause = "_id=? ";
					String[] whereArgs = {String.valueOf(record.localId())};
					rowsAffected = database.update("record", SQLiteDatabase.CONFLICT_NONE, cv, whereClause, whereArgs);
				} else {
					ContentValues cv = record.toWithoutReviewCV();
					String whereClause = "vehicle_id = ? AND vhdbid = ?";
					Object[] whereArgs = {record.vehicleId(), record.vhdbId()};
					rowsAffected = database.update("record", SQLiteDatabase.CONFLICT_NONE, cv, whereClause, whereArgs);
				}

				// Observers of the vehicle's records are notified only when the update changed at
				// least one row.
				if (rowsAffected > 0) {
					notifyUri(VehicleContentProvider.vehicleRecordsUri(vehicleFromDB.id()));
				}
			}
		}

		if (refreshVehicle) {
			refreshFullVehicle();
		}
	}
}
