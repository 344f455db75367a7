/*
 * Syncs a vehicle's gas fill-ups with the server and mirrors deletions made there. The saved MD5
 * and the vehicle's metric flag both go into the head check and the fetch. On a reply, one
 * transaction upserts each fill-up and deletes local rows whose server ids are absent from the
 * reply. The new MD5 is saved only after that transaction ends.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.receive.GasFillUpsData;
import com.dranonia.tormerex.entity.domain.GasFillUp;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.RxDbHelper;
import com.squareup.sqlbrite3.BriteDatabase;

import java.util.List;

import timber.log.Timber;

public class VehicleGasFillUpsJob extends VehicleBaseJob {
    public static final long serialVersionUID = 2061473883980828283L;

    public VehicleGasFillUpsJob(long vehicleId) {
        super(false, vehicleId);
    }

    @Override
    public void onRun() throws Throwable {
        String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5);
        Timber.d("onRun: vehicleId=%s & contentMD5=%s", vehicleId, contentMD5);

        VehicleModel vehicleFromDB = rxDbHelper.getVehicle(vehicleId).blockingFirst().orNull();
        if (vehicleFromDB == null) return;

        GasFillUpsData reply = doRequestWithHeadCheck2(api.getGasFillUpsHeader(vehicleId, vehicleFromDB.metric()),
                api.getGasFillUps(vehicleId, vehicleFromDB.metric()), contentMD5);

        if (reply != null) {
            GasFillUp[] gasFillUps = reply.getGasFillUps(vehicleId);
            // Snapshot of this vehicle's stored server ids, taken before any write; ids matched by
            // the reply are removed below, leaving those gone from the server.
            List<Long> serverIds = rxDbHelper.briteDatabase.createQuery("gas_fill_up",
                    "SELECT server_id FROM gas_fill_up WHERE vehicle_id=?", String.valueOf(vehicleId))
                    .mapToList(RxDbHelper::readServerId).blockingFirst();
            BriteDatabase.Transaction transaction = rxDbHelper.briteDatabase.newTransaction();
            try {
                int insertedCount = 0;
                // A null or empty reply removes no ids, so every stored row for this vehicle is
                // deleted below unless its server_id reads -1.
                if (gasFillUps != null && gasFillUps.length > 0) {
                    for (GasFillUp gasFillUp : gasFillUps) {
                        // Counts only calls that return a positive value; the count is used only
                        // for the log.
                        if (rxDbHelper.insertOrUpdateGasFillUp(gasFillUp) > 0L) {
                            insertedCount++;
                        }
                        // Removes by value; a reply id that was not stored locally is simply not
                        // found.
                        serverIds.remove(Long.valueOf(gasFillUp.serverId()));
                    }
                } else {
                    // Writes the same value back only so that observers of the table get notified
                    rxDbHelper.briteDatabase.executeAndTrigger("gas_fill_up", "UPDATE gas_fill_up SET vehicle_id=? WHERE vehicle_id=?",
                            Long.valueOf(vehicleId), Long.valueOf(vehicleId));
                }
                Timber.d("updateGasFillUps: newly inserted count=%d", insertedCount);
                Timber.d("updateGasFillUps: not on server anymore=%s", serverIds);
                for (Long serverId : serverIds) {
                    long serverIdValue = serverId;
                    // Rows whose server_id reads -1 are kept by this sync.
                    if (serverIdValue != -1L) {
                        rxDbHelper.briteDatabase.delete("gas_fill_up", "server_id=?", String.valueOf(serverIdValue));
                    }
                }
                // Without this call, end() rolls back every upsert and delete made above.
                transaction.markSuccessful();
            } finally {
                transaction.end();
            }
            // A throw inside the transaction skips this line, so the old MD5 stays and the next
            // run fetches again.
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5, reply.getMD5());
        }
    }
}
