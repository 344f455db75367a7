/*
 * Keeps the list of motor operations in the vehicle content provider up to date. doNetwork reads
 * the motor-operations MD5 from providerMd5Store and makes a head-checked GET with no template
 * values. onResponse writes the list to the provider and then saves the new MD5; a null response
 * changes nothing.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;

import com.dranonia.tormerex.domain.MotorOperationsResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request.Method;

/**
 *
 * Request for the list of motor operations.
 *
 */
public class MotorOperationsGetRequest extends AccountBaseRequest {

    private static final long serialVersionUID = 4156406533964688521L;

    public MotorOperationsGetRequest(long accountId) {
        super(accountId);
        this.updatedUri = "account/" + accountId + "/motorOperation";
        this.requestUri = updatedUri;
        this.method = Method.GET;
    }

    @Override
    public MotorOperationsResponse doNetwork() {
        // The hash is global rather than per account, though accountId still forms the URI.
        String md5 = providerMd5Store.getMotorOperationsMd5();
        return restClient.getWithHeadCheck(md5, "https://api.service.example/1/api/serviceSchedule/motorOperations/list",
                "https://api.service.example/1/api/serviceSchedule/motorOperations/list/head", MotorOperationsResponse.class);
    }

    @Override
    public void onResponse(Object o) {
        MotorOperationsResponse motorOperationsResponse = (MotorOperationsResponse) o;
        if (motorOperationsResponse != null) {
            ContentProviderClient cpc = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            ((VehicleContentProvider) cpc.getLocalContentProvider()).updateMotorOperations(motorOperationsResponse.motorOperations);
            cpc.release();
            // The MD5 is saved after the provider update, so if the update throws, the old hash is
            // kept and the next request fetches the list again.
            providerMd5Store.setMotorOperationsMd5(motorOperationsResponse.getMD5());
        }

    }
}
