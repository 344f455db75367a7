/*
 * Creates or updates a fuel fill-up on the server and stores the server's copy locally under the
 * same local id. onRun needs the fill-up to be in the local database already; onAdded only empties
 * the vehicle's two stored hashes. oldGasFillUp is null for a new fill-up, and onCancel uses that
 * to delete the local row or write the old version back.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.api.GasFillUpData;
import com.dranonia.tormerex.entity.domain.GasFillUp;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.remote.error.ServerException;
import com.dranonia.tormerex.repository.remote.error.UnauthorizedException;

import timber.log.Timber;

public class GasFillUpManageJob extends VehicleBaseJob {
  public static final long serialVersionUID = 4021409590861475565L;

  public GasFillUp oldGasFillUp;
  public GasFillUp gasFillUp;
  /**
   * Passed with the fill-up into GasFillUpData when the request body is built.
   */
  public boolean metric;

  public GasFillUpManageJob(GasFillUp oldGasFillUp, GasFillUp gasFillUp, boolean metric) {
    super(true, gasFillUp.vehicleId());
    this.oldGasFillUp = oldGasFillUp;
    this.gasFillUp = gasFillUp;
    this.metric = metric;
  }

  @Override
  public void onCancel(int count, Throwable throwable) {
    if (oldGasFillUp == null) {
      database.deleteGasFillUp(gasFillUp.localId());
    } else {
      database.saveGasFillUp(oldGasFillUp);
    }

    if (!ErrorHandler.isServerOutOfSync(throwable)) {
      api.addJob(new VehicleGasFillUpsJob(vehicleId));
    }
  }

  @Override
  public boolean isNonRetryable(Throwable throwable) {
    boolean nonRetryable = super.isNonRetryable(throwable);
    if (nonRetryable || ErrorHandler.isServerOutOfSync(throwable) || throwable instanceof UnauthorizedException) {
      return true;
    }
    if (throwable instanceof ServerException) {
      String message = ((ServerException) throwable).getServerMessage();
      // Server messages containing "Unable" or "fill-up", such as "Unable to save", end retries;
      // other server errors are retried unless an earlier check matched.
      if (message != null && (message.contains("Unable") || message.contains("fill-up"))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onAdded() {
    Timber.d("onAdded: vehicleId=%s & gasFillUp=%s", vehicleId, gasFillUp);
    md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5, "");
    md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
  }

  @Override
  public void onRun() throws Throwable {
    // Reads the stored row instead of trusting gasFillUp's own serverId, so a server id saved
    // after this job was queued turns the request into an update. A missing row means no request
    // is sent.
    GasFillUp storedGasFillUp = database.getGasFillUp(gasFillUp.localId()).blockingFirst().orNull();
    if (storedGasFillUp == null) {
      Timber.e("onRun: couldn't find fill-up in db! Maybe it was deleted meanwhile...");
      return;
    }
    long serverId = storedGasFillUp.serverId();
    GasFillUpData gasFillUpData = new GasFillUpData(gasFillUp, metric);
    Timber.d("onRun: localId=%d & serverId=%d & req = %s", gasFillUp.localId(), serverId, gasFillUpData);
    GasFillUpData data = (serverId > 0 ? repository.updateGasFillUp(vehicleId, serverId, gasFillUpData) :
        repository.createGasFillUp(vehicleId, gasFillUpData)).blockingFirst().body();
    if (data != null) {
      // The response is re-keyed to the local id, so the save overwrites the existing row instead
      // of adding one; a null body skips both the save and the refetch.
      GasFillUp fromServerWithLocalId = data.toUIObject(vehicleId).withLocalId(gasFillUp.localId());
      Timber.d("onRun: fromServerWithLocalId=%s", fromServerWithLocalId);
      database.saveGasFillUp(fromServerWithLocalId);
      api.addJob(new VehicleGasFillUpsJob(vehicleId));
      refreshFullVehicle();
    }
  }
}
