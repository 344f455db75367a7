/*
 * Sends a new registration record for a vehicle to the server, then updates the vehicle's
 * registration interval. onAdded overwrites the saved history MD5 with an empty string. onRun
 * checks that both the vehicle and the local record still exist, posts the record and stores the
 * server copy under the same local id. It then posts the interval and rebuilds the full vehicle
 * from that reply. onCancel deletes the local record and, unless ErrorHandler judges the failure
 * server-out-of-sync, refreshes the full vehicle.
 */
package com.dranonia.tormerex.repository.remote.job;

import androidx.annotation.NonNull;

import com.dranonia.tormerex.analytics.AnalyticsTracker;
import com.dranonia.tormerex.entity.api.UserRecordData;
import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.api.send.AccountData;
import com.dranonia.tormerex.entity.api.send.UpdateUserEventIntervalData;
import com.dranonia.tormerex.entity.api.send.UserEventIntervalData;
import com.dranonia.tormerex.entity.common.FullUserRecord;
import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.domain.StateInterval;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;

import java.util.Calendar;

import timber.log.Timber;

public final class VehicleRegistrationAddJob extends VehicleBaseJob {
    public static final long serialVersionUID = 4680536818320782917L;

    /**
     * Metric flag taken at enqueue time and sent with both requests; the record reply is converted
     * with the vehicle's metric as stored at run time instead.
     */
    public final boolean vehicleMetric;

    @NonNull
    public final FullUserRecord fullUserRecord;

    @NonNull
    public final StateInterval stateInterval;

    /**
     * Local row id copied out of the record at construction; used to find the record, to keep it
     * on the server copy and to delete it on cancel.
     */
    public final long localId;

    public VehicleRegistrationAddJob(long vehicleId, boolean vehicleMetric,
                                     @NonNull FullUserRecord fullUserRecord, @NonNull StateInterval stateInterval) {
        super(true, vehicleId);

        this.vehicleMetric = vehicleMetric;
        this.fullUserRecord = fullUserRecord;
        this.stateInterval = stateInterval;

        localId = this.fullUserRecord.userRecord.localId();
    }

    @Override
    public void onAdded() {
        Timber.d("onAdded: vehicleId=%d & metric=%b, registrationRecord=%s & stateInterval=%s",
                vehicleId, vehicleMetric, fullUserRecord, stateInterval);

        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }

    @Override
    public void onRun() throws Throwable {
        VehicleModel vehicleFromDB = loadVehicle();
        if (vehicleFromDB == null) return;

        // The record was deleted locally since enqueue, so the server is not called at all.
        if (rxDbHelper.getRecordByLocalId(localId) == null) {
            Timber.e("onRun: couldn't find REG record in db! Maybe it was deleted meanwhile...");
            return;
        }

        final UserRecordData recordData = new UserRecordData(fullUserRecord, vehicleMetric);
        Timber.d("onRun: vehicleId=%d REG req = %s", vehicleId, recordData);
        final UserRecordData response = api.addUserRecord(vehicleId, recordData)
                .blockingFirst().body();
        // No body, as Retrofit gives for an error status, ends the run with the record only local
        // and no interval sent.
        if (response == null) return;

        final FullUserRecord fullUserRecord2 = response.toUIObject(vehicleId, vehicleFromDB.metric());
        // Reapplies the local id to the server copy so it is stored against the row created
        // locally.
        fullUserRecord2.userRecord = fullUserRecord2.userRecord.withLocalId(localId);
        rxDbHelper.insertOrUpdateRecord(fullUserRecord2);
        notifyUri(VehicleContentProvider.vehicleRecordsUri(vehicleId));

        final UserEventIntervalData intervalData = new UserEventIntervalData(
                DashboardEventType.REG, stateInterval.interval(), null, vehicleMetric);
        final UpdateUserEventIntervalData eventIntervalReq =
                new UpdateUserEventIntervalData(intervalData, vehicleMetric, new AccountData(getRequestId()));
        Timber.d("onRun: eventIntervalReq = %s", eventIntervalReq);
        // Taken just before the interval request and passed to buildFullVehicle as the request
        // time.
        final long requestSentTime = Calendar.getInstance().getTimeInMillis();
        final VehicleData intervalResp = api.updateUserEventInterval(vehicleId, eventIntervalReq)
                .blockingFirst().body();
        // No body means no analytics event and no vehicle rebuild.
        if (intervalResp == null) return;

        AnalyticsTracker.trackEventWithDefaults(analytics, "AddRegistration", null, 2);
        buildFullVehicle(intervalResp, requestSentTime, true);
    }

    @Override
    public void onCancel(int reason, Throwable failure) {
        // Runs whichever step failed, so the local record is deleted even when only the interval
        // request failed after the record post succeeded.
        rxDbHelper.briteDatabase.delete("record", "vehicle_id=? AND _id=? ",
                String.valueOf(vehicleId), String.valueOf(localId));
        notifyUri(VehicleContentProvider.vehicleRecordsUri(vehicleId));

        // The full vehicle refresh is skipped when isServerOutOfSync(failure) holds.
        if (!ErrorHandler.isServerOutOfSync(failure)) {
            refreshFullVehicle();
        }
    }
}
