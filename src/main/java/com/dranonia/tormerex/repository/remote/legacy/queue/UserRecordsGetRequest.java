/*
 * Downloads all user records of one vehicle and writes each one onto the local row that matches
 * its server id. doNetwork passes the stored user-records md5 to the API client together with the
 * list path and its head path. After all records are written, onResponse stores the response's md5
 * for the next call. Service shops named by non-self-serviced records are inserted too.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.api.receive.UserRecordsData;
import com.dranonia.tormerex.entity.common.FullUserRecord;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.entity.domain.model.VehicleModel;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.bradalor.rest.queue.Request;

import timber.log.Timber;

public class UserRecordsGetRequest extends VehicleBaseRequest<UserRecordsData> {

    public static final long serialVersionUID = 4196907855054401839L;
    /**
     * Path templates built on vehiclePath; userRecordPath adds a {userRecordId} placeholder and is
     * used by UserRecordUpdateRequest for its PUT.
     */
    public static final String userRecordsPath = vehiclePath + "/userRecord";
    public static final String userRecordsHeadPath = userRecordsPath + "/head";
    public static final String userRecordPath = userRecordsPath + "/{userRecordId}";

    public UserRecordsGetRequest(long accountId, long vehicleId, boolean honorETag) {
        super(accountId, vehicleId, honorETag);
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/userRecord";
        requestUri = updatedUri;
        method = Request.Method.GET;
    }

    @Override
    public void onResponse(UserRecordsData response) {
        if (response != null) {
            VehicleModel vehicleModel = vehicleRepository.getVehicleModel(vehicleId);

            // Returns before the md5 is saved, so the stored md5 stays as it was.
            if (vehicleModel == null) {
                return;
            }

            FullUserRecord[] serverRecords = response.getUIObjects(vehicleId, vehicleModel.metric());
            Timber.d("onResponse: vehicleId=%d -> user records count=%d", vehicleId, serverRecords != null ? serverRecords.length : 0);

            if (serverRecords != null) {
                for (FullUserRecord serverRecord : serverRecords) {
                    // Maps the server id to the local row id so the update writes to the existing
                    // row and not to a new one.
                    long localId = vehicleRepository.getLocalIdByUserRecordId(vehicleId, serverRecord.userRecord.userRecordId());
                    serverRecord.userRecord = serverRecord.userRecord.withLocalId(localId); // re-setting local id before updating in database

                    VehicleContentProvider.fromContext(application)
                            .updateUserRecordByLocalId(serverRecord);
                    VehicleRecord vehicleRecord = serverRecord.userRecord;
                    if (vehicleRecord.hasServiceShop() && !vehicleRecord.recordSource().isSelfServiced()) {
                        ServiceShop serviceShop = ServiceShop.create(vehicleRecord.recordSource(), vehicleRecord.shopLogoUrl());
                        application.getContentResolver().insert(
                                VehicleContentProvider.enteredShopUri(vehicleId), serviceShop.fromUserRecordToCV());
                    }
                }
            }

            // Saved only after every record is written, and also when the response contains no
            // records.
            md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.USER_RECORDS_MD5, response.getMD5());
        }
    }

    @Override
    public UserRecordsData doNetwork() throws Exception {
        // How the md5 and the two paths are used to decide on a download is up to apiClient.get.
        String contentMD5 = md5Persistence.getMd5(vehicleId, MD5Persistence.Md5Type.USER_RECORDS_MD5);

        Timber.d("doNetwork: vehicleId=%d -> local contentMD5=%s", vehicleId, contentMD5);

        return apiClient.get(
                contentMD5, userRecordsPath, userRecordsHeadPath, UserRecordsData.class, vehicleId);
    }
}
