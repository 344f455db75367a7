/*
 * Adds a service record to a vehicle, writing it locally first and then syncing it with the
 * server. doPersistRequest reads the vehicle's metric flag, updates any dashboard quick-add event,
 * inserts the record locally to get localId, flags the vehicle as changed, and may store a service
 * shop. doNetwork posts the record with that metric flag. onResponse replaces the local row, found
 * by localId, with the server version and refreshes history and schedules. onError removes the
 * local row unless the base class handled the error. localId and vehicleMetric are set in
 * doPersistRequest, so the later steps rely on it having run first.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.dranonia.tormerex.entity.api.UserRecordData;
import com.dranonia.tormerex.entity.common.FullUserRecord;
import com.dranonia.tormerex.entity.common.type.DashboardEventType;
import com.dranonia.tormerex.entity.domain.DashboardEvent;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.bradalor.rest.queue.Request;

import java.io.Serializable;

import org.springframework.http.HttpMethod;

import util.log.AppLogger;

public class UserRecordAddRequest extends VehicleBaseRequest<UserRecordData> implements Serializable {

    public static final long serialVersionUID = 489005061996630383L;

    public FullUserRecord fullUserRecord;
    public boolean vehicleMetric;
    public long localId;
    public DashboardEventType eventType;

    public UserRecordAddRequest(long accountId, long vehicleId, FullUserRecord fullUserRecord, boolean sticky) {
        super(accountId, vehicleId, sticky);

        // For account 7 and vehicle 3, updatedUri is "account/7/vehicle/3" and requestUri is
        // "account/7/vehicle/3/userRecord".
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        requestUri = updatedUri + "/userRecord";
        method = Request.Method.POST;

        this.fullUserRecord = fullUserRecord;
    }

    /**
     * This constructor is always sticky and also records the dashboard event to update.
     */
    public UserRecordAddRequest(long accountId, long vehicleId, FullUserRecord fullUserRecord, DashboardEventType eventType) {
        this(accountId, vehicleId, fullUserRecord, true);
        this.eventType = eventType;
    }

    @Override
    public boolean onError(Exception exception) {
        // When the base class does not handle the error, the locally inserted row is deleted by
        // localId and history is refreshed.
        if (super.onError(exception)) {
            return true;
        }
        application.getContentResolver().delete(VehicleContentProvider.vehicleRecordUri(vehicleId, localId), null, null);
        refreshHistory();
        return true;
    }

    @Override
    public void doPersistRequest() {
        final ContentResolver cr = application.getContentResolver();

        // getVehicle's result is dereferenced directly, so the vehicle must exist locally at this
        // point.
        vehicleMetric = vehicleRepository.getVehicle(vehicleId).metric();
        AppLogger.logger.debug("doPersistRequest: vehicleId = %d & vehicleMetric = %b & newUserRecord = %s", vehicleId, vehicleMetric, fullUserRecord);

        // obsolete "quick add" record
        if (eventType != null) {
            cr.update(VehicleContentProvider.dashboardEventUri(vehicleId, eventType), DashboardEvent.createQuickAddRecordCV(fullUserRecord.userRecord), null, null);
        }

        // create a new one
        VehicleContentProvider vcp = VehicleContentProvider.fromContext(application);
        // localId is the key that onResponse and onError later use to find this row.
        localId = vcp.addUserServiceEvent(fullUserRecord);

        // withLocalId returns a new record, which is assigned back so the later POST carries the
        // local id.
        fullUserRecord.userRecord = fullUserRecord.userRecord.withLocalId(localId);

        ContentValues vehicleValues = Vehicle.createVehicleChangeCV(null, true);
        updateVehicle(vehicleValues);

        // A shop entry is stored only when the record names a shop and the record source is not
        // self-serviced.
        if (fullUserRecord.userRecord.hasServiceShop() && !fullUserRecord.userRecord.recordSource().isSelfServiced()) {
            ServiceShop shop = ServiceShop.create(fullUserRecord.userRecord.recordSource(), fullUserRecord.userRecord.shopLogoUrl());
            cr.insert(VehicleContentProvider.enteredShopUri(vehicleId), shop.toCV());
        }
    }

    @Override
    public void onResponse(UserRecordData newUserRecordData) {
        if (null != newUserRecordData) {
            // The event is tracked before the vehicle check, so it is counted even if the vehicle
            // is gone.
            analytics.trackEvent("AddServiceRecord", null);

            VehicleModel vehicle = vehicleRepository.getVehicle(vehicleId);
            if (null == vehicle) {
                return;
            }

            FullUserRecord record = newUserRecordData.toUIObject(vehicleId, vehicle.metric());
            // The server copy is given the local id so updateUserRecordByLocalId can find the row,
            // and it takes the source comp code from the original record.
            record.userRecord = record.userRecord.withLocalId(localId);
            record.setSourceCompCode(fullUserRecord.getSourceCompCode());

            VehicleContentProvider cp = VehicleContentProvider.fromContext(application);
            cp.updateUserRecordByLocalId(record);
            refreshHistory();
            refreshScheduleRequests();
        }
    }

    @Override
    public UserRecordData doNetwork() throws ServerException {
        // Uses the vehicleMetric value captured in doPersistRequest and resets the source comp
        // code on the outgoing data when the record is manual.
        UserRecordData newUserRecordData = new UserRecordData(fullUserRecord, vehicleMetric);
        newUserRecordData.resetSourceCompCodeIfManual();
        AppLogger.logger.debug("doNetwork: sent json representation = %s", apiClient.jsonConverter.toJson(newUserRecordData));
        // POSTs the record to userRecordsPath with vehicleId filling the path; the server's
        // version becomes the result.
        newUserRecordData = apiClient.exchange(newUserRecordData, UserRecordData.class, UserRecordsGetRequest.userRecordsPath, HttpMethod.POST, vehicleId);
        AppLogger.logger.debug("doNetwork: response = %s", newUserRecordData);
        return newUserRecordData;
    }
}
