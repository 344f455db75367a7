/*
 * Looks up a VIN, skipping the network when the vehicle is already stored. doNetwork calls
 * isInGarage, which counts matching rows in the vehicle content provider. If the count is above
 * zero, doNetwork builds a LookupResponse locally holding one LookupVehicle marked as in the
 * garage. Otherwise it fetches the lookup over the network. Both outcomes go through onResponse
 * and the sticky base, so a handler receives them the same way.
 */
package com.dranonia.tormerex.queue;

import android.database.Cursor;

import com.dranonia.tormerex.domain.LookupResponse;
import com.dranonia.tormerex.domain.LookupVehicle;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.bradalor.rest.queue.Request.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.Serializable;

/**
 *
 * Looks up a vin.
 * <p/>
 * NOTE: If the VIN is already known, the request returns immediately with a result so the UI can continue.
 *
 *
 */
public class LookupByVINGetRequest extends AccountBaseStickyRequest implements Serializable {

	private static final long serialVersionUID = -7863388766203191138L;

	private static final Logger log = LoggerFactory.getLogger("LookupByVINGetRequest");

	private String VIN;

    public LookupByVINGetRequest(long accountId, String VIN) {
        super(accountId);
        this.VIN = VIN;
        // The URI holds only the account, so lookups of different VINs for one account share it.
        this.updatedUri = "account/" + accountId + "/lookup";
        this.requestUri = updatedUri;
        this.method = Method.GET;
    }

	@Override
	public LookupResponse doNetwork() {
		LookupResponse response;
        // if the vehicle is already in garage just return fake response
        if (isInGarage(VIN)) {
            log.debug("doNetwork: VIN = {}  - already in garage!", VIN);
            // This response carries only the VIN and the true flag, with no other server data.
            response = new LookupResponse(new LookupVehicle(VIN, true));
        } else {
            // do lookup
            log.debug("doNetwork: VIN url = {}", "https://api.service.example/1/api/vin?vin={vin}");
            // The VIN fills the {vin} placeholder unchanged.
            response = restClient.get("https://api.service.example/1/api/vin?vin={vin}", LookupResponse.class,
                    VIN);
        }
		return response;
	}

	@Override
	public void onResponse(Object o) {

		LookupResponse response = (LookupResponse) o;
		log.debug("onResponse: VIN = {} => response = {}", VIN,response);
		super.onResponse(response);
	}

	@Override
	public boolean onError(Exception e) {
		log.error("onResponse: VIN = {} => error", VIN, e);
		return super.onError(e);
	}

    boolean isInGarage(String vin) {
        // A null projection asks for all columns, though only the row count is used.
        Cursor cursor = application.getContentResolver().query(VehicleContentProvider.vehicleUri, null, "vin=?", new String[]{vin}, null);
        // A count above zero covers duplicates too; for example, two rows with this VIN still give
        // true.
        boolean inGarage = cursor.getCount() > 0;
        cursor.close();
        return inGarage;
    }

}
