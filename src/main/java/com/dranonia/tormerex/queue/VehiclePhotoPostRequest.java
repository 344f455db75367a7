/*
 * Queues a vehicle-photo upload in two phases: doPersist records the chosen image locally and
 * moves the vehicle's photo state, then doNetwork, through postPhoto, replaces any photo on the
 * server, and onResult stores the new server id. The photoState column of the vehicle row is the
 * state the phases share. postPhoto sends only when it reads UPDATING with a pending photo;
 * otherwise it returns null, which storeServerId ignores. onError writes NONE so a failed upload
 * does not leave the vehicle in an in-flight state.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.domain.AddVehiclePhotoRequest;
import com.dranonia.tormerex.domain.AddVehiclePhotoResponse;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.net.ClientException;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.MD5Persistence;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.service.VehicleResponseSaver;
import com.bradalor.rest.queue.Request;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.IOException;
import java.io.Serializable;

public class VehiclePhotoPostRequest extends VehicleBaseRequest
	implements Serializable
{
	private static final long serialVersionUID = -3946742487881085517L;
	private static final Logger logger = LoggerFactory.getLogger("VehiclePhotoPostRequest");

	/**
	 * android.net.Uri is not Serializable, so the image is kept as its string form; null means no
	 * image and reaches savePhoto as a null Uri.
	 */
	private String selectedImageUriString;
	/**
	 * When false, doPersist saves no new image and only reconciles the photo state already stored.
	 */
	private boolean changePhoto;

    @Override
    public void onResult(final Object data) {
        final AddVehiclePhotoResponse response = (AddVehiclePhotoResponse) data;
        storeServerId(response);
    }

    @Override
    public Object doNetwork() throws IOException {
        return postPhoto();
    }

    public VehiclePhotoPostRequest(long accountId, long vehicleId, boolean changePhoto, Uri selectedImageUri) {
		super(accountId, vehicleId);
		this.selectedImageUriString = selectedImageUri != null? selectedImageUri.toString() : null;
		this.changePhoto = changePhoto;
		// updatedUri names the vehicle itself, while requestUri targets its photo sub-resource.
		this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
		this.requestUri = updatedUri + "/photo";
		this.method = Request.Method.POST;
	}

	@Override
	public void doPersist() throws ClientException {

		final VehicleResponseSaver vehicleResponseSaver = application.getVehicleResponseSaver();
		final Vehicle vehicle = vehicleDao.getVehicle(vehicleId);
		// The local vehicle copy was loaded before this DB update, so its photoState is set too;
		// otherwise the switch below would act on the old state.
		if(changePhoto) {
			try {
				// Change the stored photo
				vehicleResponseSaver.savePhoto(vehicleId, selectedImageUriString != null ? Uri.parse(selectedImageUriString) : null);
				// Change both the DB and the local variable
				setPhotoState(vehicleId, OperationState.UPDATING);
				vehicle.photoState = OperationState.UPDATING;

				// Reset the history MD5 as well
				md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");

			} catch(Exception ex) {
				// Any failure while saving the photo, changing its state or resetting the MD5
				// surfaces as a ClientException carrying the localized cloud-photo message and the
				// original cause.
				throw new ClientException(application.getString(R.string.msg_error_access_cloud_photo), ex);
    		}
    	}

		switch(vehicle.photoState) {
		// There is no break here: after a pending photo is cancelled and the row set to UPDATING,
		// control falls into the UPDATING case and checks for a pending photo again, while the
		// local copy still reads POSTING.
		case POSTING:
			if(vehicleResponseSaver.hasPendingPhoto(vehicleId)) {
				vehicleResponseSaver.cancelPhoto(vehicleId);
				setPhotoState(vehicleId, OperationState.UPDATING);
			}
		case UPDATING:
			// With nothing left to upload, the request settles here: a known server id sends the
			// vehicle to GETTING and asks the sync manager to fetch that photo, otherwise the
			// state becomes NONE. If a photo is still pending, the state stays UPDATING for
			// postPhoto.
			if(!vehicleResponseSaver.hasPendingPhoto(vehicleId)) {
				if (vehicle.hasPhotoServerId()) {
					setPhotoState(vehicleId, OperationState.GETTING);
					application.getSyncManager().fetchPhoto(vehicleId, vehicle.getPhotoServerId());
				} else {
					setPhotoState(vehicleId, OperationState.NONE);
				}
                finishRequest();
			}
			break;
		// Other states need no local change.
		default:
			break;
		}
	}

	public AddVehiclePhotoResponse postPhoto() throws IOException {

        AddVehiclePhotoResponse response = null;

        final VehicleResponseSaver vehicleResponseSaver = application.getVehicleResponseSaver();
        final Vehicle vehicle = vehicleDao.getVehicle(vehicleId);
        // The vehicle is re-read from the DB rather than taken from doPersist's copy; if either
        // condition fails, nothing is sent and null is returned.
        if (vehicle.photoState == OperationState.UPDATING && vehicleResponseSaver.hasPendingPhoto(vehicleId)) {

            // An existing server photo is deleted first and its id zeroed locally, so a failing
            // POST afterwards leaves no id pointing at the deleted photo.
            if(vehicle.hasPhotoServerId()) {
                restClient.delete("https://api.example/1/api/vehicle/{vehicleId}/vehiclePhoto/{photoId}",
                        vehicleId, vehicle.getPhotoServerId());
                final ContentValues values = new ContentValues();
                values.put("photo_server_id", 0);
                application.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                        values, null, null);
            }

            final String photoData = vehicleResponseSaver.getPhotoData(vehicleId);
            final AddVehiclePhotoRequest request = new AddVehiclePhotoRequest(photoData, vehicleResponseSaver.getPhotoMetadata(vehicleId));

            logger.debug("doNetwork: sent json representation = {} ", restClient.jsonMapper.toJson(request));

            response = restClient.post("https://api.example/1/api/vehicle/{vehicleId}/vehiclePhoto",
                    request, AddVehiclePhotoResponse.class, vehicleId);
        }
        return response;
	}

	public void storeServerId(final AddVehiclePhotoResponse response) {

		// A null response, from postPhoto skipping the upload, leaves the row untouched.
		if(response != null) {
		    final ContentValues values = new ContentValues();
            values.put("photo_server_id", response.id);
            // The new id and state NONE go in one update, marking the upload done.
            values.put("photoState", OperationState.NONE.ordinal());
            application.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                    values, null, null);
		}
	}

    @Override
    public boolean onError(Exception e) {
        // NONE is written whether or not the superclass handles the error; sync is cancelled only
        // when it does not.
        setPhotoState(vehicleId, OperationState.NONE);
        if (!super.onError(e)) {
            application.getSyncManager().cancelSync(vehicleId);
        }
        return true;
    }

    /**
     * Stores only the ordinal of state in the photoState column of the vehicle row, so reordering
     * OperationState would change the meaning of stored values.
     */
    void setPhotoState(long vehicleId, OperationState state) {
        final ContentValues values = new ContentValues();
        values.put("photoState", state.ordinal());
        application.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                values, null, null);
    }
}
