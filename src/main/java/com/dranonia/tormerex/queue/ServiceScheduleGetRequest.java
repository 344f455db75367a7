/*
 * Fetches a vehicle's service schedule and keeps a sync_flag on the schedule row that tracks the
 * request. When setSyncFlags is set, applyLocalChanges marks the row SYNC and clears its
 * error_message, and onError marks it FAILED with a message. saveServiceSchedule stores a non-null
 * schedule and its checksum under SCHEDULE_MD5. For a null result it sets the flag to SUCCESS
 * without touching the stored schedule.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;

import com.dranonia.tormerex.domain.ServiceSchedule;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.dranonia.tormerex.util.ErrorMessages;
import com.bradalor.rest.queue.Request;

public class ServiceScheduleGetRequest extends VehicleBaseRequest
{
    private static final long serialVersionUID = -315568251466238444L;
    /**
     * Decides whether applyLocalChanges and onError write the sync flag; the SUCCESS write in
     * saveServiceSchedule happens regardless of it.
     */
    private boolean setSyncFlags;

     @Override
     public void processResult(Object responseEntity)
     {
         ServiceSchedule responseEntityClass = (ServiceSchedule) responseEntity;
         saveServiceSchedule(responseEntityClass);
     }

    @Override
    public Object doNetwork()
    {
        return fetchServiceSchedule();
    }

     public ServiceScheduleGetRequest(long accountId, long vehicleId, boolean setSyncFlags)
     {
		super(accountId, vehicleId);
     // For account 7 and vehicle 42 this is "account/7/vehicle/42/serviceSchedule".
     this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/serviceSchedule";
        this.requestUri = this.updatedUri;
        this.method = Request.Method.GET;
     this.setSyncFlags = setSyncFlags;
    }

    @Override
    public void applyLocalChanges()
    {
        if (setSyncFlags)
        {
            // mark the schedule as syncing
            ContentValues cv = new ContentValues();
            // Flags are stored as enum ordinals, so reordering the SyncFlag constants changes what
            // stored values mean.
            cv.put("sync_flag", ServiceSchedule.SyncFlag.SYNC.ordinal());
            cv.putNull("error_message");
            application.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.SERVICE_SCHEDULE_URI, vehicleId), cv, null, null);
        }
    }

    public ServiceSchedule fetchServiceSchedule()
    {
        final String md5 = md5Persistence.get(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5);

        ServiceSchedule response = restClient.fetch(md5, "https://api.example/1/api/serviceSchedule/{vehicleId}", "https://api.example/1/api/serviceSchedule/head/{vehicleId}",
                ServiceSchedule.class,
                vehicleId);

        return response;
    }

     public void saveServiceSchedule(ServiceSchedule response)
     {
        if (response != null )
        {
            ContentProviderClient provider = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            ((VehicleContentProvider) provider.getLocalContentProvider()).updateServiceSchedule(response, vehicleId);
            provider.release();

            // The checksum is written after updateServiceSchedule returns, so a throw in that
            // update keeps the previous checksum.
            md5Persistence.put(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, response.getMD5());
        } else {
            // mark the schedule sync flag as success
            ContentValues cv = new ContentValues();
            cv.put("sync_flag", ServiceSchedule.SyncFlag.SUCCESS.ordinal());
            application.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.SERVICE_SCHEDULE_URI, vehicleId), cv, null, null);
        }
    }

     @Override
    public boolean onError(Exception e) {
        // A true from the base returns true with no write. When the base returns false, the row is
        // marked FAILED and true is returned if setSyncFlags is set; otherwise false is returned.
        if ( !super.onError(e) ) {

            if ( setSyncFlags ) {
                // update the schedule sync flag as failed
                ContentValues cv = new ContentValues();
                cv.put("sync_flag", ServiceSchedule.SyncFlag.FAILED.ordinal());
                cv.put("error_message", ErrorMessages.getMessage(application, e).toString());
                application.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.SERVICE_SCHEDULE_URI, vehicleId), cv, null, null);
            } else {
                return false;
            }
        }

        return true;
    }
}
