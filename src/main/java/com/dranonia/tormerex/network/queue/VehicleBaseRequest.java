package com.dranonia.tormerex.network.queue;

import android.content.ContentValues;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.CarCareNetwork.repository.VehicleResult;
import com.dranonia.database.util.VehicleContentProvider;
import com.dranonia.entities.common.FullVehicle;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.network.job.VehiclePriceJob;
import com.dranonia.tormerex.network.job.VehicleVHRJob;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * a base class for {@link Request} objects which use an account id and a vehicle id as parameters in their URIs
 */
public abstract class VehicleBaseRequest<T> extends AccountBaseRequest<T> {

  private static final long serialVersionUID = 5213884273850264290L;

  /**
   * The URL path template to a vehicle resource
   */
  public static final String VEHICLE_PATH_TEMPLATE = BASE_VEHICLE_PATH + "/{vehicleId}";

  /**
   * The ID of a vehicle
   */
  public long vehicleId;

  /**
   * Constructor
   *
   * @param accountId The ID of an account
   * @param vehicleId The ID of an vehicle
   * @param cancelable Whether the request can be canceled
   */
  public VehicleBaseRequest(final long accountId, final long vehicleId, final boolean cancelable) {
    super(accountId, cancelable);
    this.vehicleId = vehicleId;
  }

  /**
   * This method should be called at the end of the {@link #processResponse(Object)} override inside subclasses
   *
   * @param fullVehicle The processed vehicle data from a server response
   */
  public void onVehicleResponse(final FullVehicle fullVehicle) {
    // A null result or a vehicle not flagged cfx4Life adds no job. Otherwise one VHR job is queued
    // for the vehicle id from the response.
    if (fullVehicle != null && fullVehicle.vehicle.isCfx4Life()) {
      Timber.d("onResponse: For vehicleId=%d the md5 changed and it's marked with cfx4Life -> request VHR!",
          fullVehicle.vehicle.id());
      jobManager.get().addJob(new VehicleVHRJob(fullVehicle.vehicle.id()));
    }
  }

  /**
   * This method is called to clear a Vehicle's scheduleMD5 values and reload the Vehicle
   */
  public void refreshSchedule() {
    // Both schedule MD5s are emptied before the reload is subscribed, so the load runs without the
    // old schedule hashes. clearScheduleMd5 writes null instead of an empty string.
    md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, "");
    md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5, "");
    // The subscription joins the shared disposables, so it is disposed along with them. Results
    // are observed on the main thread.
    disposables.get().getDisposables().add(localVehicleRepo.get().loadVehicle(vehicleId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe());
  }

  /**
   * This method clears the vehicle's history MD5 and requests the vehicle from the server. If the request fails, it logs the failure
   */
  public void requestVehicle() {
    md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
    // The subscription is not kept. A success does nothing and a failure is only logged.
    vehicleRepo.get().load(vehicleId, false)
      .subscribe(result -> onVehicleLoaded(result), error -> logRequestFailure(error));
  }

  /**
   * This method clears a Vehicle's scheduleMD5 values
   */
  public void clearScheduleMd5() {
    md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_MD5, null);
    md5Persistence.setMd5(vehicleId, MD5Persistence.Md5Type.SCHEDULE_SEVERE_MD5, null);
  }

  /**
   * This method receives the {@link VehicleResult} obtained from a {@link #requestVehicle()}.
   *
   * It does nothing.
   *
   * @param result The {@link VehicleResult} fetched in requestVehicle()
   */
  public static void onVehicleLoaded(VehicleResult result) throws Exception {
  }

  /**
   * This method is called after the request in {@link #requestVehicle()} posts an error.
   *
   * @param error The error passed to the error consumer
   */
  private void logRequestFailure(final Throwable error) throws Exception {
    // A null error is ignored and nothing is logged.
    if (error != null) {
      Timber.e(error, "requestVehicleFromServer request has failed for vehicleId " + vehicleId);
    }
  }

  /**
   * This method schedules a job that fetches the vehicle's price data.
   */
  public void schedulePriceJob() {
    jobManager.get().addJob(new VehiclePriceJob(vehicleId));
  }

  /**
   * This method updates the vehicle's row with the given values.
   *
   * @param updateValues The values to write
   */
  public void updateVehicleValues(final ContentValues updateValues) {
    // No selection is passed, so the update covers only the row behind this vehicle's URI.
    context.getContentResolver().update(VehicleContentProvider.helper.vehicleUri(vehicleId), updateValues, null, null);
  }

  /**
   * Clears the vehicle's cached data if the error invalidates the cache.
   *
   * @param exception The exception
   * @return True if the exception has been handled
   */
  @Override
  public boolean handleError(final Exception exception) {
    // The superclass handles the error first. Only if it declines and the error invalidates the
    // cache are the MD5s, the local row and the vehicle cache dropped.
    if (super.handleError(exception)) {
      return true;
    } else if (ErrorHandler.isCacheInvalidating(exception)) {
      md5Persistence.clearMd5(vehicleId);
      final VehicleContentProvider helper = VehicleContentProvider.helper.get(context);
      // With no helper the row is kept, but the MD5s and the cache are still cleared.
      if (helper != null) {
        helper.deleteVehicle(vehicleId);
      }
      vehicleCache.get().invalidate();
      return true;
    }
    // False leaves the error to the caller.
    return false;
  }
}
