package com.bradalor.rest.queue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * Tracks whether a cellular or Wi-Fi network is up and blocks worker threads while none is.
 */
public class NetworkMonitor extends ConnectivityManager.NetworkCallback {

	public ConnectivityManager connectivityManager;

	public final NetworkRequest networkRequest = new NetworkRequest.Builder()
		.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
		.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
		.build();

	/**
	 * Last known network state
	 */
	public boolean networkAvailable = true;
	/**
	 * Starts at 0, so the state counts as stale from the start.
	 */
	public long lastChangeTime;
	/**
	 * Network state listener that will be notified when network state changes
	 */
	public NetworkStateListener listener;
	/**
	 * Matching networks currently reported as available
	 */
	private final Set<Network> availableNetworks = new HashSet<>();

	public final boolean isConnected() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	public void register(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		connectivityManager.registerNetworkCallback(networkRequest, NetworkMonitor.this);
	}

	public void unregister() {
		connectivityManager.unregisterNetworkCallback(this);
	}

	/**
	 * Check if network is available. If the network is marked unavailable and the value has not been changed for over a minute
	 * then query the device {@link ConnectivityManager} for current state.
	 * @return Network state
	 */
	public synchronized boolean isNetworkAvailable() {
		// The system is queried only when the network is marked unavailable and unchanged for over
		// 60000 ms. register must have run first.
		if (!networkAvailable && isStale()) {
			setNetworkAvailable(isConnected());
		}
		return networkAvailable;
	}

	/**
	 * Update network state and notify threads that are waiting for network.
	 */
	public synchronized void setNetworkAvailable(boolean networkAvailable) {
		// The listener hears only real changes, but every call resets lastChangeTime, so repeated
		// false reports postpone the stale check.
		if (this.networkAvailable != networkAvailable) {
			if (listener != null) {
				listener.onNetworkStateChanged(networkAvailable);
			}
		}

		Logger.logDebug("network available", networkAvailable);
		this.networkAvailable = networkAvailable;
		lastChangeTime = System.currentTimeMillis();
		// Waiters are woken only when the network becomes available.
		if (this.networkAvailable) {
			// notify blocked threads.
			notifyAll();
		}
	}

	/**
	 * Register listener to be notified when network state changed
	 */
	public void setListener(NetworkStateListener listener) {
		this.listener = listener;
	}

	/**
	 * Check if last update was older than a minute
	 */
	public final boolean isStale() {
		return System.currentTimeMillis() - lastChangeTime > 1000 * 60;
	}

	/**
	 * Block thread and wait for network change
	 */
	public synchronized void waitForNetwork() throws InterruptedException {
		// Rechecks after each wake-up, since notifyAll can run before the state flips back.
		while (!networkAvailable) {
			Logger.logDebug("wait for network");
			wait();
		}
	}

	@Override
	public void onAvailable(Network network) {
		super.onAvailable(network);
		Timber.d("onAvailable called");
		synchronized (this) {
			availableNetworks.add(network);
			setNetworkAvailable(true);
		}
	}

	@Override
	public void onLost(Network network) {
		super.onLost(network);
		Timber.d("onLost called");
		// The state turns unavailable only when no matching network remains.
		synchronized (this) {
			availableNetworks.remove(network);
			setNetworkAvailable(!availableNetworks.isEmpty());
		}
	}

	/**
	 * Listener that will be notified when network state is changed
	 */
	public interface NetworkStateListener {
		void onNetworkStateChanged(boolean connected);
	}
}
