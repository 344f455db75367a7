package com.dranonia.tormerex.network.queue;

import com.dranonia.CarCareNetwork.api.receive.VehicleData;
import com.dranonia.entities.common.FullVehicle;
import com.dranonia.tormerex.util.Utils;
import com.bradalor.rest.queue.Request;

/**
 * Base class of all vehicle-changing {@link Request}'s
 */
public abstract class VehicleChangeRequest extends VehicleBaseRequest<VehicleData> {

  private static final long serialVersionUID = 7880957455814589104L;

  /**
   * Constructor
   *
   * @param accountId The ID of the account which created the Request
   * @param vehicleId The ID of the vehicle changed by the Request
   * @param requestPath The path appended to the vehicle URI
   * @param cancelable Whether the Request is cancelable
   */
  public VehicleChangeRequest(final long accountId, final long vehicleId, final String requestPath, final boolean cancelable) {
    super(accountId, vehicleId, cancelable);
    // Relative path. For example, accountId 7, vehicleId 42 and requestPath "/glovebox" give
    // "account/7/vehicle/42/glovebox". requestPath needs its own leading slash.
    updatedUri = "account/" + accountId + "/vehicle/" + vehicleId;
    this.requestUri = updatedUri + requestPath;
    method = Request.Method.PUT;
  }

  @Override
  public void processResponse(final VehicleData vehicle) {
    final FullVehicle fullVehicle = new VehicleResponseProcessor(context,
      vehicleDBHelper,
      rxDbHelper,
      vehicleRepo.get(),
      notificationChannels,
      vehiclePhotoManager.get()).processVehicleResponse(vehicle, requestTime(), false);
    Utils.instance.refreshAfterChange(context);

    // Called last, after local processing and refresh, as onVehicleResponse requires.
    onVehicleResponse(fullVehicle);
  }
}
