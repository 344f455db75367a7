/*
 * Downloads a vehicle's photo into the local photo store. downloadPhoto first asks the REST API
 * for the photo's address, then fetches that address over HttpURLConnection into a temporary file
 * and renames it onto the vehicle's photo file. On success it invalidates the cached image and
 * sets photoState to NONE. Cancellation is checked before connecting, after the response code and
 * after the write, and any stop before the rename leaves the existing photo untouched. onResponse
 * has nothing to do because all state changes happen inside downloadPhoto.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentUris;
import android.content.ContentValues;

import com.dranonia.tormerex.domain.VehiclePhotoResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.service.VehiclePhotoStore;
import com.dranonia.tormerex.util.StreamFileWriter;
import com.bradalor.rest.queue.Request;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehiclePhotoDownloadRequest extends VehicleBaseRequest implements Serializable
{
    private static final long serialVersionUID = -1933498491290750018L;

    private static final Logger log = LoggerFactory.getLogger("VehiclePhotoDownloadRequest");

    /**
     * Server id of the photo to fetch, used both in the metadata URL and in updatedUri.
     */
    private long photoServerId;

    @Override
    public Object doNetwork() throws IOException
    {
        return downloadPhoto();
    }

    public VehiclePhotoDownloadRequest(long a_accountId, long a_vehicleId, long a_photoServerId)
    {
        super(a_accountId, a_vehicleId);

        photoServerId = a_photoServerId;

        updatedUri = "account/" + a_accountId + "/vehicle/" + a_vehicleId + "/photo/" + a_photoServerId;
        requestUri = updatedUri;
        method = Request.Method.GET;
    }

    public Void downloadPhoto() throws IOException
    {
        // 1. retrieve internet address of the photo
        VehiclePhotoResponse response = mRestClient.get("https://api.example/1/api/vehicle/{vehicleId}/vehiclePhoto/{photoId}",
                VehiclePhotoResponse.class, new Object[]{vehicleId, photoServerId});

        VehiclePhotoStore photoStore = mApplication.getPhotoStore();
        
        // 2. download photo from internet address
        if (!isCancelled())
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(response.url).openConnection();
            try
            {
            conn.setRequestMethod("GET");

            conn.connect();

            // Any status other than 200 ends the download quietly: nothing is written, photoState
            // is not changed and null is returned. An IOException from the connection propagates
            // out of doNetwork.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK && !isCancelled())
            {
                // the temp file is created inside the vehicle picture folder, next to its final file
                File tempFile = File.createTempFile("temp", String.valueOf(vehicleId), photoStore.getPhotoDirectory());
                    
                try
                {
                // The stream is copied in full before the last cancellation check, so a cancel
                // that arrives during the copy still causes the data to be thrown away.
                StreamFileWriter.write(conn.getInputStream(), tempFile);

                // 3. if download is ok we put the downloaded file with the correct name
                if (!isCancelled())
                {
                    // rename tempFile to the expected file name
                    if (tempFile.renameTo(photoStore.getPhotoFile(vehicleId)))
                    {
                        photoStore.getPhotoCache().invalidate(vehicleId);
                        
                        setPhotoState(vehicleId, OperationState.NONE);
                    }
                    else
                    {
                        // in case of error => we ensure the temp file is removed (for clean-up reasons)
                        log.error("doNetwork: Error while renaming temporary file");

                        if (!tempFile.delete())
                        {
                            log.warn("doNetwork: the tempFile could not be deleted");
                        }
                    }
                }
                }
                finally
                {
                    // After a successful rename the temp path no longer exists. This step
                    // therefore only removes a file left behind by a failed write, a cancel or a
                    // failed rename.
                    if (tempFile.exists())
                    {
                        tempFile.delete();
                    }
                }
            }
            }
            finally
            {
                // Once the connection has been opened, it is released on every path, including
                // errors.
                conn.disconnect();
            }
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
        // nothing to do here
    }
    

    void setPhotoState(long a_vehicleId,OperationState a_photoState)
    {
        ContentValues values = new ContentValues();
        values.put("photoState", a_photoState.ordinal());

        mApplication.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, a_vehicleId),
                values, null, null);
    }    
}
