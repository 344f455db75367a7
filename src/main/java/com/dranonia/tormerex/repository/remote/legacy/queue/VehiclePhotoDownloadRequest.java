/*
 * Downloads a vehicle's photo: doNetwork asks the API for the photo's URL, fetches it into a temp
 * file in the photo directory, and renames that file over the vehicle's photo file. After the
 * rename it invalidates the photo cache entry and sets the photo state to NONE. Cancellation is
 * checked after the URL lookup, after the status check and after the copy, and all the work
 * happens in doNetwork.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import com.dranonia.tormerex.entity.api.receive.VehiclePhotoUrlData;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request;

import common.util.CommonUtils;

import java.io.File;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import timber.log.Timber;

public class VehiclePhotoDownloadRequest extends VehicleBaseRequest<Void> implements Serializable {
    public static final long serialVersionUID = -1933498491290750018L;

    public static final String vehiclePhotoPath = VehicleBaseRequest.vehiclePath + "/vehiclePhoto";
    /**
     * Callers pass vehicleId and then the photo server id to fill this template, as
     * VehiclePhotoDeleteRequest also does.
     */
    public static final String vehiclePhotoItemPath = vehiclePhotoPath + "/{photoId}";

    public long photoServerId;

    public VehiclePhotoDownloadRequest(long accountId, long vehicleId, long photoServerId, boolean isGuest) {
        super(accountId, vehicleId, isGuest);
        this.photoServerId = photoServerId;
        updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/photo/" + photoServerId;
        requestUri = updatedUri;
        method = Request.Method.GET;
    }

    @Override
    public Void doNetwork() throws Exception {
        VehiclePhotoUrlData photoUrl = apiClient.get(vehiclePhotoItemPath, VehiclePhotoUrlData.class, vehicleId, photoServerId);

        if (isCancelled()) {
            return null; // The request was cancelled
        }

        URL url = new URL(photoUrl.getUrl());
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        try {
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();

        int responseCode = urlConnection.getResponseCode();
        // Any status other than 200 writes nothing and returns null without changing the photo
        // state.
        if (responseCode == HttpURLConnection.HTTP_OK) {

            if (isCancelled()) {
                return null; // The request was cancelled
            }

            // The temp file is created in the photo directory that also holds the final file; for
            // vehicle 42 its name starts with "temp" and ends with "42".
            File tempFile = File.createTempFile("temp", String.valueOf(vehicleId), vehicleSyncer.getPhotoDirectory());
            try {
                CommonUtils.copyToFile(urlConnection.getInputStream(), tempFile);
            } catch (Exception e) {
                // A failed copy removes the partial file before the exception propagates.
                tempFile.delete();
                throw e;
            }

            if (isCancelled()) {
                tempFile.delete();
                return null; // The request was cancelled
            }

            // Only if we receive the whole thing will we rename
            final File realFile = vehicleSyncer.getPhotoFile(vehicleId);
            // The photo state becomes NONE only after a successful rename; a failed rename is
            // logged and the temp file removed, leaving the state unchanged.
            if (tempFile.renameTo(realFile)) {
                vehicleSyncer.photoCache.invalidate(vehicleId);
                updatePhotoState(OperationState.NONE);
            } else {
                Timber.e("doNetwork: Error while renaming temporary file");
                if (!tempFile.delete()) {
                    Timber.w("doNetwork: the tempFile could not be deleted");
                }
            }
        }
        } finally {
            // Disconnecting in finally covers the cancellation returns and thrown exceptions
            // alike.
            urlConnection.disconnect();
        }

        return null;
    }

    @Override
    public void onResponse(Void response) {}
}
