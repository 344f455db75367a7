/*
 * Base class for jobs that act on a single vehicle. It sets the job parameters, holds the vehicle
 * id and provides helpers. loadVehicle reads the vehicle from the database, the refresh helpers
 * queue follow-up jobs or a full vehicle fetch, notifyUri and updateVehicleValues write and signal
 * content changes, and buildFullVehicle turns server data into the local full vehicle. It also
 * handles the access-forbidden error for subclasses that call super.isNonRetryable.
 */
package com.dranonia.tormerex.repository.remote.job;

import android.content.ContentValues;
import android.net.Uri;

import app.shared.core.network.sync.vehicle.builder.FullVehicleBuilder;

import com.dranonia.tormerex.entity.api.receive.VehicleData;
import com.dranonia.tormerex.entity.common.FullServiceShop;
import com.dranonia.tormerex.entity.common.FullVehicle;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.Vehicle;
import com.dranonia.tormerex.entity.domain.model.ServiceShopModel;
import com.dranonia.tormerex.feature.util.ErrorHandler;
import com.dranonia.tormerex.repository.MD5Persistence;
import com.dranonia.tormerex.repository.local.VehicleContentProvider;
import com.dranonia.tormerex.util.Utils;
import com.fernandocejas.arrow.optional.Optional;

import com.birbit.android.jobqueue.Params;

import java.util.List;

import timber.log.Timber;

/**
 * A basic job that holds vehicle id and provides util methods.
 */
public abstract class VehicleBaseJob extends BaseJob {
	public static final long serialVersionUID = -647335049486018463L;

	/**
	 * The key the job is grouped by, and the id most of the helpers act on.
	 */
	public long vehicleId;

	public VehicleBaseJob(boolean isPersistent, long vehicleId) {
		// The parameters come from a static helper because the super call has to be the first
		// statement in the constructor.
		super(groupedParams(isPersistent, vehicleId));
		this.vehicleId = vehicleId;
	}

	// Builds new job params like the shared ones and groups them by the vehicle id
	private static Params groupedParams(boolean isPersistent, long vehicleId) {
		// Only the priority is taken from the shared JOB_PARAMS; network is then required and
		// persistence set from the argument.
		Params params = new Params(BaseJob.JOB_PARAMS.getPriority()).requireNetwork().setPersistent(isPersistent);
		// The job queue runs jobs in the same group one at a time, so two jobs for the same
		// vehicle never overlap.
		params.groupBy(String.valueOf(vehicleId));
		return params;
	}

	public FullVehicle buildFullVehicle(VehicleData vehicleData, long requestTimestamp, boolean triggeredByUser) {
		// The builder receives this job's request id, and build gets false as its third argument;
		// the app is told that vehicle data changed before the result is returned.
		FullVehicle fullVehicle = new FullVehicleBuilder(application, requestQueueProvider.get(),
				vehicleRecordProvider.get(), database, garageCacheProvider.get(), accountProvider.get(), getRequestId(), true
		).build(vehicleData, requestTimestamp, false, triggeredByUser);

		Utils.onVehicleDataChanged(application);

		return fullVehicle;
	}

	@Override
	public boolean isNonRetryable(Throwable throwable) {
		// When isAccessForbiddenError matches, the vehicle is dropped locally with its hashes, observers are told,
		// the garage is refetched, and the job is not retried.
		if (ErrorHandler.isAccessForbiddenError(throwable)) {
			md5Persistence.clearVehicleMd5s(vehicleId);
			VehicleContentProvider.fromContext(context).removeVehicle(vehicleId);
			database.notifyRowChanged("vehicle", "_id", String.valueOf(vehicleId));
			fetchGarage();

			return true;
		}

		return false;
	}

	public Vehicle loadVehicle() {
		// Blocks until the vehicle observable first emits and then unwraps the Optional, so a
		// missing vehicle gives null and an error is logged.
		Vehicle vehicle = (Vehicle) ((Optional) database.observeVehicle(vehicleId).blockingFirst()).orNull();
		if (vehicle == null) {
			Timber.e("onRun: couldn't find vehicle=%d in DB! Maybe it was deleted meanwhile...", new Object[]{vehicleId});
		}
		return vehicle;
	}

	public void refreshGasFillUps() {
		api.addJob(new VehicleGasFillUpsJob(vehicleId));
	}

	public void refreshPrice() {
		api.addJob(new VehiclePriceJob(vehicleId));
	}

	public void refreshTireSets() {
		api.addJob(new TireSetGetJob(vehicleId));
	}

	public void refreshVehicleDetails() {
		// The history hash is blanked before the details job is queued.
		md5Persistence.saveMd5(vehicleId, MD5Persistence.Md5Type.HISTORY_MD5, "");
		api.addJob(new VehicleDetailsJob(vehicleId, false));
	}

	public void refreshFullVehicle() {
		long accountId = getRequestId();
		Timber.d("refreshFullVehicle: accountId=%d & vehicleId=%d", new Object[]{accountId, vehicleId});
		// The request id is used as the account id for the fetch.
		requestQueueProvider.get().fetchFullVehicle(accountId, vehicleId, false, true);
	}

	public boolean isVehicleMissing() {
		return loadVehicle() == null;
	}

	public void notifyUri(Uri uri) {
		context.getContentResolver().notifyChange(uri, null);
	}

	public VehicleData fetchVehicleData(String md5) {
		return doGetWithUrlMd5(repository.getVehicle(vehicleId, md5));
	}

	public void requestVhrIfCfx4Life(FullVehicle fullVehicle) {
		// A VHR job is queued only for a non-null full vehicle whose vehicle has cfx4Life set.
		if (fullVehicle != null && fullVehicle.vehicle.cfx4Life()) {
			Timber.d("onResponse: For vehicleId=%d the md5 changed and it's marked with cfx4Life -> request VHR!",
					new Object[]{fullVehicle.vehicle.id()});
			api.addJob(new VehicleVHRJob(fullVehicle.vehicle.id()));
		}
	}

	public void updateVehicleValues(ContentValues values) {
		Uri uri = VehicleContentProvider.vehicleIdUri(vehicleId);
		// Writes through the content resolver and then signals the row change on the database as
		// well.
		application.getContentResolver().update(uri, values, null, null);
		database.notifyRowChanged("vehicle", "_id", String.valueOf(vehicleId));
	}

	public void enqueueFullServiceShops(FullServiceShop[] serviceShops) {
		// A null or empty array queues nothing; otherwise each shop gets its own job, keyed by its
		// comp code.
		if (serviceShops == null || serviceShops.length == 0) return;
		for (FullServiceShop fullServiceShop : serviceShops) {
			api.addJob(new ServiceShopByCompCodeJob(fullServiceShop.serviceShop.compCode()));
		}
	}

	public void enqueueServiceShops(List<ServiceShop> serviceShops) {
		// Same rule as above, but for a list of shops.
		if (serviceShops == null || serviceShops.size() == 0) return;
		for (ServiceShopModel serviceShop : serviceShops) {
			api.addJob(new ServiceShopByCompCodeJob(serviceShop.compCode()));
		}
	}
}
