/*
 * Creates, updates or deletes the note on one vehicle history record, writing the new text locally
 * before any network call. The constructor records the record's old notes, which onError writes
 * back if the server call fails and the base class has not handled the error. doNetwork picks
 * create, update or delete from the stored server record id and whether the new notes are empty.
 * onResponse stores the returned record id, which is null after a delete, and resets the history
 * md5.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.text.TextUtils;

import com.dranonia.tormerex.entity.api.receive.CfxRecordNotesData;
import com.dranonia.tormerex.entity.api.send.CfxRecordNotesCreateData;
import com.dranonia.tormerex.entity.api.send.CfxRecordNotesUpdateData;
import com.dranonia.tormerex.entity.domain.VehicleRecord;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.bradalor.rest.queue.Request;

import java.io.Serializable;
import java.util.Date;

import org.springframework.http.HttpMethod;

import timber.log.Timber;

public class VehicleCfxRecordNotesUpdateRequest extends VehicleBaseRequest<CfxRecordNotesData>
        implements Serializable {
    public static final long serialVersionUID = 3338738846909887373L;

    public static final String vhdbRecordPath = vehiclePath + "/vhdbRecord";
    public static final String vhdbRecordIdPath = vhdbRecordPath + "/{vhdbRecordId}";

    public String vhdbId;
    public long recordLocalId;
    public String newNotes;
    /**
     * The notes as they were when the request was built; this is the text onError restores.
     */
    public String oldNotes;
    public Date recordTranDate;

    public VehicleCfxRecordNotesUpdateRequest(long accountId, long vehicleId, VehicleRecord vehicleRecord, String newNotes, boolean honorETag) {
        super(accountId, vehicleId, honorETag);
        vhdbId = vehicleRecord.vhdbId();
        recordLocalId = vehicleRecord.localId();
        // The transaction date is sent only in the create payload.
        recordTranDate = vehicleRecord.tranDate();
        oldNotes = vehicleRecord.comments();
        this.newNotes = newNotes;
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        requestUri = updatedUri + "/displayrecord/" + vhdbId + "/notes";
        method = Request.Method.PUT;
    }

    @Override
    public boolean onError(Exception e) {
        // When the base class has removed an unavailable vehicle, there is no record left to
        // revert.
        boolean result = super.onError(e);
        if (result) {
            return true;
        }

        // revert local change
        updateVehicleRecord(vehicleId, recordLocalId, VehicleRecord.createCfxRecordNotesCV(oldNotes));

        // reload whole history list
        refreshHistory();
        return true;
    }

    @Override
    public void doPersistRequest() {
        Timber.d("doPersistRequest: vehicleId=%d & vhdbId=%s & recordLocalId=%d", vehicleId, vhdbId, recordLocalId);
        Timber.d("doPersistRequest: newNotes=%s", newNotes);
        // The new notes are written locally before the network call, so the screen shows them at
        // once.
        updateVehicleRecord(vehicleId, recordLocalId, VehicleRecord.createCfxRecordNotesCV(newNotes));
    }

    @Override
    public void onResponse(CfxRecordNotesData response) {
        Timber.d("onResponse: response= %s", response == null ? "note deleted successfully" : response);

        // Set vhdb record id in local database
        // on record note update or create => value will be populated or on delete response will be null
        updateVehicleRecord(vehicleId, recordLocalId, VehicleRecord.createVhdbRecordIdCV(response == null ? null : response.getId()));

        // clear the history md5 so the next vehicle history request is a full one
        md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    }

    @Override
    public CfxRecordNotesData doNetwork() throws ServerException {
        // The vhdb_record_id column is read as a string and parsed; 0 means the note has no server
        // record yet.
        long vhdbRecordId = Long.valueOf(vehicleRepository.getRecordColumn(vehicleId, vhdbId, "vhdb_record_id"));
        Timber.d("doNetwork: vhdbRecordId = %d", vhdbRecordId);

        CfxRecordNotesData response;
        // Non-empty notes with id 0 are POSTed as a new record, and non-empty notes with any other
        // id are PUT to that record. Null or empty notes are deleted on the server only when the
        // id is not 0. Both delete cases return null.
        if (!TextUtils.isEmpty(newNotes)) {
            if (vhdbRecordId == 0) {
                // CREATE flow
                CfxRecordNotesCreateData input = new CfxRecordNotesCreateData(vhdbId, recordTranDate, newNotes);
                Timber.d("doNetwork: ADD sent json representation = %s", apiClient.gson.toJson(input));
                response = apiClient.post(vhdbRecordPath, input, CfxRecordNotesData.class, vehicleId);
            } else {
                // UPDATE FLOW
                CfxRecordNotesUpdateData input = new CfxRecordNotesUpdateData(newNotes);
                Timber.d("doNetwork: UPDATE sent json representation = %s ", apiClient.gson.toJson(input));
                response = apiClient.executeRequest(input, CfxRecordNotesData.class, vhdbRecordIdPath, HttpMethod.PUT, vehicleId, vhdbRecordId);
            }
        } else {
            // do the delete only if the note is saved on the server
            if (vhdbRecordId == 0) {
                // DELETE flow - offline note
                Timber.d("doNetwork: DELETE - deleting an offline note => no need to do a request");
            } else {
                Timber.d("doNetwork: DELETE - deleting a note");
                apiClient.delete(vhdbRecordIdPath, vehicleId, vhdbRecordId);
            }
            response = null;
        }

        return response;
    }
}
