/*
 * Deletes a fuel fill-up. onAdded removes it from the local database and empties both stored
 * hashes for the vehicle. onRun deletes it on the server only when it has a server id, then queues
 * a fill-up refetch and refreshes the vehicle. On cancel the local row is written back unless the
 * error was an already-exists error.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.domain.GasFillUp;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.remote.error.UnauthorizedException;

import timber.log.Timber;

public class GasFillUpDeleteJob extends VehicleBaseJob {

  public static final long serialVersionUID = 5373946468807027155L;

  public GasFillUp gasFillUp;

  public GasFillUpDeleteJob(GasFillUp gasFillUp) {
    super(true, gasFillUp.vehicleId());
    this.gasFillUp = gasFillUp;
  }

  @Override
  public void onCancel(int count, Throwable throwable) {
    if (!ErrorHandler.isAlreadyExistsError(throwable)) {
      database.saveGasFillUp(gasFillUp);
    }
    // A refetch is queued for any cancel except a server-out-of-sync error.
    if (!ErrorHandler.isServerOutOfSync(throwable)) {
      api.addJob(new VehicleGasFillUpsJob(vehicleId));
    }
  }

  @Override
  public boolean isNonRetryable(Throwable throwable) {
    return super.isNonRetryable(throwable) ||
           ErrorHandler.isServerOutOfSync(throwable) ||
           throwable instanceof UnauthorizedException ||
           ErrorHandler.isAlreadyExistsError(throwable);
  }

  @Override
  public void onAdded() {
    Timber.d("onAdded: vehicleId=%s & gasFillUp=%s", vehicleId, gasFillUp);
    database.deleteGasFillUp(gasFillUp.localId());
    md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.GAS_TRACKER_MD5, "");
    md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
  }

  @Override
  public void onRun() throws Throwable {
    // A serverId of zero or less means the record has no server copy, so removing the local row in
    // onAdded was all that was needed.
    if (gasFillUp.serverId() > 0) {
      Timber.d("onRun: serverId=%d", gasFillUp.serverId());
      repository.deleteGasFillUpRemote(vehicleId, gasFillUp.serverId()).blockingFirst();
      api.addJob(new VehicleGasFillUpsJob(vehicleId));
      refreshFullVehicle();
    } else {
      Timber.d("onRun: only local record -> delete from db");
    }
  }
}
