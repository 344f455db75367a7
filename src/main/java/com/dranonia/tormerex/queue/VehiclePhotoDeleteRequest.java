/*
 * Deletes a vehicle's photo. doPersistRequest removes the local photo through the photo store,
 * marks photoState DELETING and overwrites the history MD5. sendPhotoDelete sends the server
 * DELETE, and onResponse clears photo_server_id and sets photoState to NONE. onError sets
 * photoState to GETTING and requests a vehicle sync. setPhotoState is the shared helper that
 * writes only the photoState column.
 */
package com.dranonia.tormerex.queue;

import static com.dranonia.tormerex.service.MD5Persistence.Md5Type.HISTORY_MD5;

import android.content.ContentUris;
import android.content.ContentValues;

import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request;

import java.io.Serializable;

public class VehiclePhotoDeleteRequest extends VehicleBaseRequest implements Serializable
{
    private static final long serialVersionUID = -2507402567723757433L;

    @Override
    public Object doNetwork()
    {
        return sendPhotoDelete();
    }

    public VehiclePhotoDeleteRequest(long a_accountId, long a_vehicleId)
    {
        super(a_accountId, a_vehicleId);

        updatedUri = "account/" + a_accountId + "/vehicle/" + a_vehicleId;
        requestUri = updatedUri + "/photo";
        method = Request.Method.DELETE;
    }

    @Override
    public void doPersistRequest()
    {
        mApplication.getPhotoStore().deletePhoto(vehicleId);
        
        setPhotoState(vehicleId, OperationState.DELETING);
        mMd5Persistence.setMd5(vehicleId, HISTORY_MD5, "");
    }

    public Void sendPhotoDelete()
    {
        Vehicle vehicle = mProviderMd5Store.getVehicle(vehicleId);
        
        // The server call is made only while the stored row is still DELETING. With any other
        // state nothing is sent, and the method returns the same null as after a successful call.
        if (vehicle.photoState == OperationState.DELETING)
        {
            // The photo's server id is read from the stored vehicle rather than kept on the
            // request.
            mRestClient.delete("https://api.example/1/api/vehicle/{vehicleId}/vehiclePhoto/{photoId}", vehicleId, vehicle.getPhotoServerId());
        }

        return null;
    }

    @Override
    public void onResponse(Object a_response)
    {
        onResponse((Void) a_response);
    }

    public void onResponse(Void a_response)
    {
        // Photo is successfully deleted => we set a NONE state
        ContentValues values = new ContentValues();
        values.put("photo_server_id", 0);
        values.put("photoState", OperationState.NONE.ordinal());
        
        mApplication.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                values, null, null);
    }
    
    @Override
    public boolean onError(Exception a_e)
    {
        // When the base handler returns false, the state moves to GETTING rather than back to its
        // earlier value. The local photo removed in doPersistRequest is not restored.
        if (!super.onError(a_e))
        {        
            // we reset the photo state to <GETTING>
            setPhotoState(vehicleId, OperationState.GETTING);
        
            mApplication.getSyncManager().syncVehicle(vehicleId);
        }
        
        return true;
    }
    
    void setPhotoState(long a_vehicleId,OperationState a_photoState)
    {
        ContentValues values = new ContentValues();
        values.put("photoState", a_photoState.ordinal());

        mApplication.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, a_vehicleId),
                values, null, null);
    }    

}
