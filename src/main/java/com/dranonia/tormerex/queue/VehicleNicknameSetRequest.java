/*
 * Changes a vehicle's nickname. doPersistRequest writes the new nickname into the vehicle row at
 * once, with nicknameState UPDATING and a fresh lastUpdateTime, and overwrites the history MD5.
 * sendNicknameUpdate PUTs the nickname together with the account id and returns the server's
 * VehicleResponse. getVehicleField reports NICKNAME, and onError uses that field's status column
 * to set the state back to NONE.
 */
package com.dranonia.tormerex.queue;

import static com.dranonia.tormerex.service.MD5Persistence.Md5Type.HISTORY_MD5;

import android.content.ContentUris;
import android.content.ContentValues;

import com.dranonia.tormerex.domain.AccountRequest;
import com.dranonia.tormerex.domain.UpdateNicknameRequest;
import com.dranonia.tormerex.domain.Vehicle.VehicleField;
import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;

public class VehicleNicknameSetRequest extends VehicleChangeRequest
{
    private static final long serialVersionUID = 7349974129871318782L;

    private static final Logger log = LoggerFactory.getLogger("VehicleNicknameSetRequest");

    /**
     * Held on the request so that the local write and the server call use the same text.
     */
    private String newNickname;

    @Override
    public Object doNetwork()
    {
        return sendNicknameUpdate();
    }

    public VehicleNicknameSetRequest(long a_accountId, long a_vehicleId, String a_newNickname)
    {
        super(a_accountId, a_vehicleId, "/nickname");
        
        newNickname = a_newNickname;
    }

    @Override
    public VehicleField getVehicleField()
    {
        return VehicleField.NICKNAME;
    }

    @Override
    public void doPersistRequest()
    {
        log.debug("doPersistRequest: vehicleId = {} ", vehicleId);
        log.debug("doPersistRequest: new nickname = {} ", newNickname);
        
        ContentValues values = new ContentValues();
        values.put("nickname", newNickname);
        values.put("nicknameState", OperationState.UPDATING.ordinal());
        values.put("lastUpdateTime", System.currentTimeMillis());

        mApplication.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                values, null, null);
        
        // clear the history MD5 of the vehicle
        mMd5Persistence.setMd5(vehicleId, HISTORY_MD5, "");        
    }

    public VehicleResponse sendNicknameUpdate()
    {
        // The body pairs the nickname with an AccountRequest for the request's accountId; the
        // vehicle id goes in the URL.
        UpdateNicknameRequest nicknameRequest = new UpdateNicknameRequest(newNickname, new AccountRequest(accountId));
        
        log.debug("doNetwork: sent json representation = {} ", mRestClient.jsonMapper.toJson(nicknameRequest));
        
        return mRestClient.exchangeForVehicle(nicknameRequest, VehicleResponse.class, 
                "https://api.example/1/api/vehicle/{vehicleId}/nickname", HttpMethod.PUT, vehicleId);
    }
    
    @Override
    public boolean onError(Exception a_e)
    {   
        // Only the status column is reset, so the nickname written by doPersistRequest stays in
        // the row, and a vehicle sync is requested. True is returned whatever the base handler
        // returns.
        if (!super.onError(a_e))
        {       
            ContentValues values = new ContentValues();
            values.put(VehicleField.NICKNAME.getStatusField(), OperationState.NONE.ordinal());

            mApplication.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                    values, null, null);
    
            mApplication.getSyncManager().syncVehicle(vehicleId);
        }
        
        return true;
    }    
}
