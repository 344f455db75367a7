/*
 * Fetches the details of one repair job for a vehicle and stores them, keeping the vehicle's
 * postal code in step. fetchRepairJobDetails reads the md5 column of that job's row through
 * getStoredMd5 and passes it, with the full and head endpoints, to the REST client. processResult
 * casts the result and passes it to saveRepairJobDetails. The vehicle row is touched only when the
 * provider reports that at least one details row was updated.
 */
package com.dranonia.tormerex.queue;

import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dranonia.tormerex.domain.RepairJobDetails;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;
import com.bradalor.rest.queue.Request;

public class RepairJobDetailsGetRequest extends VehicleBaseRequest
{
    private static final long serialVersionUID = 9147170306469437987L;

    /**
     * Job id that fills the {repairJobId} placeholder and selects the stored row, both in the md5
     * lookup and in the save.
     */
    private long repairJobId;

    @Override
    public void processResult(Object responseEntity)
    {
        RepairJobDetails responseEntityClass = (RepairJobDetails) responseEntity;
        saveRepairJobDetails(responseEntityClass);
    }

    @Override
    public Object doNetwork()
    {
        return fetchRepairJobDetails();
    }

    public RepairJobDetailsGetRequest(long accountId, long vehicleId, long mRepairJobId)
    {
        super(accountId, vehicleId);
        this.repairJobId = mRepairJobId;
        this.updatedUri = "account/" + accountId + "/vehicle/" + vehicleId + "/repairJob/" + mRepairJobId;
        this.requestUri = this.updatedUri;
        this.method = Request.Method.GET;
    }

    public RepairJobDetails fetchRepairJobDetails() {
        String md5 = getStoredMd5(vehicleId, repairJobId);

        RepairJobDetails response = restClient.fetch(md5,
                "https://api.example/1/api/vehicle/{vehicleId}/repair/{repairJobId}",
                "https://api.example/1/api/vehicle/{vehicleId}/repair/{repairJobId}/head",
                RepairJobDetails.class,
                vehicleId,
                repairJobId);

        return response;
    }

    public void saveRepairJobDetails(RepairJobDetails response)
    {
        if (response != null )
        {
            ContentProviderClient provider = application.getContentResolver().acquireContentProviderClient("com.dranonia.provider.VehicleProvider");
            // The provider returns an updated-row count, and any count above zero is treated as
            // updated.
            boolean updated = ((VehicleContentProvider) provider.getLocalContentProvider()).updateRepairJobDetails(vehicleId, repairJobId, getAccountId(), response) > 0;
            provider.release();

            if (updated) {
                String storedCode = providerMd5Store.getPostalCode(vehicleId);

                // Both a missing stored code and a different one trigger the write. For example,
                // stored "12345" against response "54321" resets the state, while equal codes skip
                // the update. A null response code with a stored code also counts as changed.
                if (storedCode == null || !storedCode.equals(response.postalCode)) {
                    // if the postal code changed, store it and reset the postal code state
                    ContentValues cv = new ContentValues();
                    cv.put("postalCode", response.postalCode);
                    cv.put("postalCodeState", OperationState.NONE.ordinal());
                    cv.putNull("errorMsg");

                    final Uri vehicleUri = ContentUris.withAppendedId(VehicleContentProvider.VEHICLES_URI, vehicleId);
                    application.getContentResolver().update(vehicleUri, cv, null, null);
                }
            }
        }
    }

    /**
     * Builds VEHICLES_URI/{vehicleId}/repair_job/{repairJobId} and returns the md5 of the first
     * matching row, or null when the cursor has no rows.
     */
    private String getStoredMd5(long vehicleId, long repairJobId)
    {
        final Uri vehicleUri = ContentUris.withAppendedId(VehicleContentProvider.VEHICLES_URI, vehicleId);
        final Uri repairUri = Uri.withAppendedPath(vehicleUri, "repair_job");
        final Uri itemUri = ContentUris.withAppendedId(repairUri, repairJobId);
        final Cursor cursor = application.getContentResolver().query(itemUri, new String[]{"md5"}, null, null, null);
        String result = null;

        if (cursor.moveToFirst())
        {
            int column = cursor.getColumnIndexOrThrow("md5");
            result = cursor.getString(column);
        }
        cursor.close();

        return result;
    }
}
