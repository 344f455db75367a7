/*
 * Persistent high-priority job that asks the server whether the running app version must be
 * updated and stores the answer as a force-update flag in settings. Online, onRun checks at once.
 * Offline, it registers a NetworkMonitor with itself as listener, blocks in waitForNetwork, and
 * runs the check from onNetworkStateChanged when a connected state is reported.
 */
package com.dranonia.tormerex.network.job;

import com.birbit.android.jobqueue.Params;
import com.dranonia.CarCareNetwork.api.GarageWebApi;
import com.dranonia.CarCareNetwork.api.receive.RemoteVersionData;
import com.dranonia.tormerex.network.job.util.JobPriority;
import com.dranonia.util.context.IsNetworkConnectedKt;
import com.bradalor.rest.queue.NetworkMonitor;

import java.util.function.Function;

import retrofit2.Response;

public class CheckVersionJob extends BaseJob implements NetworkMonitor.NetworkStateListener {
	private static final long serialVersionUID = -8076793986919517617L;

	private final String appVersion;
	private final NetworkMonitor networkWatcher;

	/**
	 * Marked volatile so a write made in onRun is visible to onCancel if that runs on another
	 * thread.
	 */
	private volatile boolean isNetworkWatcherRegistered = false;

	public CheckVersionJob(String appVersion) {
		super(new Params(JobPriority.HIGH.getValue()).setPersistent(true));
		this.appVersion = appVersion;
		this.networkWatcher = new NetworkMonitor();
	}


	private final Function<Void, Void> appVersionChecker = new Function<Void, Void>() {
		@Override
		public Void apply(Void input) {
			// blockingFirst waits for the single reply and rethrows any network error, which then
			// propagates out of onRun.
			Response<RemoteVersionData> response = garageWebApi.checkVersion(CheckVersionJob.this.appVersion).blockingFirst();
			// A 304 passes here although isSuccessful is false. Its body is null, so data is null
			// and the force-update flag is set to false.
			if (response != null && (response.isSuccessful() || response.code() == GarageWebApi.NOT_CHANGED)) {
				RemoteVersionData data = response.body();
				timber.log.Timber.d("onRun: data=%s", data);
				settingsProvider.get().setShouldForceUpdate(data != null && data.isAppUpdateMandatory(CheckVersionJob.this.appVersion));
				return null;
			}
			// Any other status code leaves the stored flag unchanged.
			return null;
		}
	};

	@Override
	public void onRun() {
		if (IsNetworkConnectedKt.isNetworkConnected(getApplicationContext())) {
			appVersionChecker.apply(null);
		} else {
			// Block until the network watcher reports connectivity
			try {
				networkWatcher.setListener(this);
				networkWatcher.setNetworkAvailable(false);
				networkWatcher.register(getApplicationContext());
				isNetworkWatcherRegistered = true;
				networkWatcher.waitForNetwork();
			} catch (InterruptedException e) {
				timber.log.Timber.d("Waiting for network to become available was interrupted");
			} finally {
				// If register threw, the flag is still false, so unregister is skipped for a
				// monitor that was never registered.
				if (isNetworkWatcherRegistered) {
					networkWatcher.unregister();
					isNetworkWatcherRegistered = false;
				}
			}
		}
	}



	@Override
	public void onNetworkStateChanged(boolean isConnected) {
		if (isConnected) {
			appVersionChecker.apply(null);
		}
	}

	@Override
	public void onCancel(int cancelReason, Throwable throwable) {
		super.onCancel(cancelReason, throwable);

		if (isNetworkWatcherRegistered) {
			networkWatcher.unregister();
		}
	}

}
