/*
 * Deletes a tire set locally as soon as the job is queued and on the server when it runs. onAdded
 * drops the row and blanks the tire set and history hashes. onRun sends the delete only for a tire
 * set with a positive server id and then refreshes the full vehicle. On cancel the row is restored
 * and the tire sets are refetched, each skipped when the error matches the check shown.
 */
package com.dranonia.tormerex.repository.remote.job;

import com.dranonia.tormerex.entity.domain.TireSet;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.remote.error.UnauthorizedException;

import timber.log.Timber;

import retrofit2.Response;

public final class TireSetDeleteJob extends VehicleBaseJob {
	public static final long serialVersionUID = 3292511549353862216L;

	public final TireSet tireSet;

	public TireSetDeleteJob(TireSet tireSet) {
		// The job's group comes from the tire set's own vehicle id, so tireSet must not be null.
		super(true, tireSet.vehicleId());
		this.tireSet = tireSet;
	}

	@Override
	public void onAdded() {
		Timber.d("onAdded: vehicleId=%s & tireSet=%s", new Object[]{vehicleId, tireSet});
		shopProvider.get().deleteTireSet(tireSet.localId());

		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.TIRE_SET_MD5, "");
		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
	}

	@Override
	public void onRun() throws Throwable {
		// A server id of zero or less means the tire set never reached the server, so the local
		// delete done in onAdded is all that is needed.
		if (tireSet.serverId() > 0L) {
			Timber.d("onRun: serverId=%d", new Object[]{tireSet.serverId()});
			Response response = (Response) repository.deleteTireSet(vehicleId, tireSet.serverId()).blockingFirst();
			Timber.d("onRun: response = %s", new Object[]{response});
			refreshFullVehicle();
		} else {
			Timber.d("onRun: only local tire set -> delete from db", new Object[0]);
		}
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {
		// Puts the deleted tire set back unless the throwable matches isAlreadyExistsError.
		if (!ErrorHandler.isAlreadyExistsError(throwable)) {
			shopProvider.get().saveTireSet(tireSet);
		}
		if (!ErrorHandler.isServerOutOfSync(throwable)) {
			api.addJob(new TireSetGetJob(vehicleId));
		}
	}

	@Override
	public boolean isNonRetryable(Throwable throwable) {
		// Unauthorized errors and throwables matched by isServerOutOfSync or isAlreadyExistsError end the job instead of
		// retrying.
		return super.isNonRetryable(throwable) || ErrorHandler.isServerOutOfSync(throwable)
				|| throwable instanceof UnauthorizedException || ErrorHandler.isAlreadyExistsError(throwable);
	}
}
