/*
 * Sets a vehicle's odometer reading from user input. doPersistRequest first remembers the
 * vehicle's current estimated mileage. It then writes the new mileage with source USER, odoState
 * UPDATING and vehicle_state GETTING, and overwrites the history MD5. sendOdometerUpdate PUTs the
 * new value with the account id and returns the server's VehicleResponse. onError writes the
 * remembered mileage back and sets the odometer status to NONE.
 */
package com.dranonia.tormerex.queue;

import static com.dranonia.tormerex.service.MD5Persistence.Md5Type.HISTORY_MD5;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;

import com.dranonia.tormerex.domain.AccountRequest;
import com.dranonia.tormerex.domain.UpdateOdometerRequest;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.domain.Vehicle.VehicleField;
import com.dranonia.tormerex.domain.VehicleResponse;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;

public class VehicleOdometerSetRequest extends VehicleChangeRequest
{
    private static final long serialVersionUID = -7669247422989204886L;

    private static final Logger log = LoggerFactory.getLogger("VehicleOdometerSetRequest");

    private int newOdoMileage;
    /**
     * Filled by doPersistRequest and read only by onError. It stays 0 if no vehicle row was found,
     * and onError would then write 0.
     */
    private int oldOdoMileage;

    @Override
    public Object doNetwork()
    {
        return sendOdometerUpdate();
    }

    public VehicleOdometerSetRequest(long a_accountId, long a_vehicleId, int a_newOdoMileage)
    {
        super(a_accountId, a_vehicleId, "/odometer");

        newOdoMileage = a_newOdoMileage;
    }

    @Override
    public VehicleField getVehicleField()
    {
        return VehicleField.ODOMETER;
    }

    @Override
    public void doPersistRequest()
    {
        log.debug("doPersistRequest: vehicleId = {} ", vehicleId);
        log.debug("doPersistRequest: new odometer = {} ", newOdoMileage);

        // retrieving and saving the old mileage to be set in case of error
        Cursor c = mApplication.getContentResolver().query(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                null, null, null, null);

        // An empty cursor leaves oldOdoMileage unchanged. The cursor is closed after the check in
        // both cases.
        if (c.moveToFirst())
        {
            Vehicle oldVehicle = new Vehicle(c);
            // The vehicle's estimated current mileage is the value onError later writes back into
            // odoMileage.
            oldOdoMileage = oldVehicle.estimatedCurrentMileage;
        }
        c.close();

        ContentValues values = new ContentValues();
        values.put("odoMileage", newOdoMileage);
        values.put("odoSource", Vehicle.OdoSourceType.USER.ordinal());
        values.put("odoState", OperationState.UPDATING.ordinal());
        
        // the vehicle state is set to <GETTING>
        values.put("vehicle_state", OperationState.GETTING.ordinal());
                   
        values.put("lastUpdateTime", System.currentTimeMillis());

        mApplication.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                values, null, null);
        
        // clear the history MD5 of the vehicle
        mMd5Persistence.setMd5(vehicleId, HISTORY_MD5, "");
    }

    public VehicleResponse sendOdometerUpdate()
    {
        UpdateOdometerRequest odoRequest = new UpdateOdometerRequest(newOdoMileage, new AccountRequest(accountId));
        
        log.debug("doNetwork: sent json representation = {} ", mRestClient.jsonMapper.toJson(odoRequest));

        return mRestClient.exchangeForVehicle(odoRequest, VehicleResponse.class, "https://api.example/1/api/vehicle/{vehicleId}/odometer", HttpMethod.PUT, vehicleId);
    }

    @Override
    public boolean onError(Exception a_e)
    {
        // Example: the estimate is 52000 and the user enters 53000, so the row shows 53000 as
        // UPDATING. If the base handler returns false, the row goes back to 52000 with status NONE
        // before a vehicle sync is requested. True is returned in every case.
        if (!super.onError(a_e))
        {
            ContentValues values = new ContentValues();
            values.put(VehicleField.ODOMETER.getStatusField(), OperationState.NONE.ordinal());
            values.put("odoMileage", oldOdoMileage);

            mApplication.getContentResolver().update(ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId),
                    values, null, null);
    
            mApplication.getSyncManager().syncVehicle(vehicleId);
        }
        
        return true;
    }
}
