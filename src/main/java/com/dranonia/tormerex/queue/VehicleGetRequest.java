package com.dranonia.tormerex.queue;

import static com.dranonia.tormerex.service.MD5Persistence.Md5Type.HISTORY_MD5;

import android.content.ContentUris;
import android.content.ContentValues;

import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request;

/**
 * GET of a single vehicle; updatedUri and requestUri are the same path.
 */
public class VehicleGetRequest extends VehicleBaseRequest
{
    private static final long serialVersionUID = -1262575260497344382L;

    public VehicleGetRequest(long a_accountId, long a_vehicleId)
    {
        super(a_accountId, a_vehicleId);
        
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
        requestUri = updatedUri;
        method = Request.Method.GET;
    }

    @Override
    public Object doNetwork()
    {
        return fetchVehicle();
    }

    /**
     * This method allows the retrieving of a vehicle response through a Garage REST API call
     * 
     * @return the vehicle response that has been retrieved
     */
    public VehicleResponse fetchVehicle()
    {
        // This is the checksum that persistence steps of other requests replace after local edits.
        // It is sent along so the server can answer with no data.
        String md5 = mMd5Persistence.getMd5(vehicleId, HISTORY_MD5);

        return mRestClient.getWithMd5(md5, "https://api.example/1/api/vehicle/{vehicleId}", VehicleResponse.class,
                new Object[]{vehicleId});
    }

    @Override
    public void onResponse(Object a_response)
    {
        onResponse((VehicleResponse) a_response);
    }

    public void onResponse(VehicleResponse a_response)
    {
        saveResponse(a_response);
    }
    
    /**
     * This method saves a vehicle response from the Garage to the database, or only updates the
     * last update time of the vehicle when there is no response.
     * 
     * @param a_response       The vehicle response that we are saving to the database.
     */
    public void saveResponse(VehicleResponse a_response)
    {       
        if (a_response != null)
        {
            // The request time, not the time the response arrived, is used as the update time.
            new VehicleResponseSaver(mApplication.getContentResolver(), mApplication.getSyncManager(), mProviderMd5Store, mApplication.getPhotoStore()).save(a_response, getRequestTime());            
        }
        else
        {
            // no new data => we just update lastUpdateTime of the vehicle to notify to the UI that the
            // update has been done.
            ContentValues values = new ContentValues();
            // This is the same request time, so both branches record when the fetch was issued.
            values.put("lastUpdateTime", getRequestTime());

            mApplication.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                    values, null, null);   
        }
    }
}
