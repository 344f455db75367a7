/*
 * Queues a service-schedule (SSI) trim selection for a vehicle. doPersist writes the chosen trim
 * into the vehicle row and marks its schedule row for sync, doNetwork PUTs the same identifiers to
 * the server, and onResponse follows up by queuing a schedule fetch. On failure, onError clears
 * the SSI state and flags the schedule row as failed with the error text. The vehicle row's
 * ssiState and the schedule row's sync_flag are the state these steps share.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentUris;
import android.content.ContentValues;

import com.dranonia.tormerex.domain.AccountRequest;
import com.dranonia.tormerex.domain.ServiceSchedule;
import com.dranonia.tormerex.domain.ServiceScheduleIdentifier;
import com.dranonia.tormerex.domain.TrimLevel;
import com.dranonia.tormerex.domain.UpdateSSIRequest;
import com.dranonia.tormerex.domain.Vehicle.VehicleField;
import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.util.ErrorMessages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;

public class VehicleSSISetRequest extends VehicleChangeRequest {
    private static final long serialVersionUID = 1537898087245500483L;
    private static final Logger logger = LoggerFactory.getLogger("VehicleSSISetRequest");

    /**
     * Source of every value stored and sent: model, the engine base, engine designation and
     * submodel ids, and the description used as the schedule's trim value.
     */
    private TrimLevel selectedLevel;

    public VehicleSSISetRequest(long accountId, long vehicleId, TrimLevel selectedLevel) {
        super(accountId, vehicleId, "/ssi");

        this.selectedLevel = selectedLevel;
    }

    @Override
    public VehicleField getVehicleField() {
        return VehicleField.SSI;
    }

    @Override
    public void doPersist() {

        logger.debug("doPersistRequest: vehicleId = {} ", vehicleId);
        logger.debug("doPersistRequest: new schedule identifier = {} ", selectedLevel);

        final ContentValues values = new ContentValues();

        values.put("model", selectedLevel.model);
        values.put("submodelSelected", 1);
        values.put("submodelEngineBaseId", selectedLevel.engineBaseId);
        values.put("submodelEngineDesignationId", selectedLevel.engineDesignationId);
        values.put("submodelId", selectedLevel.submodelId);
        // UPDATING marks the change as in flight; onError resets it to NONE.
        values.put("ssiState", OperationState.UPDATING.ordinal());
        values.put("lastUpdateTime", System.currentTimeMillis());

        application.getContentResolver().update(
                ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId), values, null, null);

        // The same ContentValues is cleared and reused for the schedule row, so no vehicle columns
        // leak into that update.
        values.clear();
        // The schedule is reset to an unknown type, flagged for sync and cleared of any earlier
        // error until the schedule for the new trim is fetched.
        values.put("type", ServiceSchedule.Type.UNKNOWN.ordinal());
        values.put("sync_flag", ServiceSchedule.SyncFlag.SYNC.ordinal());
        values.putNull("error_message");
        values.put("trim_value", selectedLevel.description);

        // The history checksum becomes an empty string while the schedule checksum is set to null;
        // both are written before the schedule row update.
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
        md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, null);

        // The schedule row is addressed by the vehicle id appended to scheduleUri.
        application.getContentResolver().update(
                ContentUris.withAppendedId(VehicleContentProvider.scheduleUri, vehicleId), values, null, null);
    }

    @Override
    public Object doNetwork() {

        return sendSsi();
    }

    public VehicleResponse sendSsi() {
        final UpdateSSIRequest request = new UpdateSSIRequest(
                selectedLevel.model,
                new ServiceScheduleIdentifier(selectedLevel.engineBaseId, selectedLevel.engineDesignationId, selectedLevel.submodelId),
                new AccountRequest(accountId));

        logger.debug("doNetwork: sent json representation = {} ", restClient.jsonMapper.toJson(request));

        return restClient.exchange(
                request,
                VehicleResponse.class,
                "https://api.example/1/api/vehicle/{vehicleId}/ssi",
                HttpMethod.PUT,
                vehicleId);
    }

    @Override
    public void onResponse(VehicleResponse response) {
        super.onResponse(response);
        // After super has handled the vehicle response, a ServiceScheduleGetRequest for the same
        // account and vehicle is posted on the bus to fetch the schedule for the new trim.
        busProvider.post(new ServiceScheduleGetRequest(accountId, vehicleId, false));
    }

    @Override
    public boolean onError(Exception e) {
        // When the superclass leaves the error unhandled, SSI status goes to NONE through the
        // field's status column, then the schedule row gets FAILED and the built error text, with
        // sync cancelled after each update; true is always returned.
        if (!super.onError(e)) {
            final ContentValues values = new ContentValues();
            values.put(VehicleField.SSI.getStatusField(), OperationState.NONE.ordinal());
            application.getContentResolver().update(
                    ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId), values, null, null);
            application.getSyncManager().cancelSync(vehicleId);

            values.clear();
            values.put("sync_flag", ServiceSchedule.SyncFlag.FAILED.ordinal());
            values.put("error_message", ErrorMessages.build(application, e).toString());
            application.getContentResolver().update(
                    ContentUris.withAppendedId(VehicleContentProvider.scheduleUri, vehicleId), values, null, null);
            application.getSyncManager().cancelSync(vehicleId);
        }
        return true;
    }
}
