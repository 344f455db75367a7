/*
 * Worker thread that pulls requests from a shared blocking queue, runs each one and routes the
 * outcome: a success to deliverResponse, a failed performRequest to retryRequest, and any other
 * thrown exception to deliverError. Before each take it blocks on NetworkMonitor until the network
 * counts as available. A retry either goes straight back onto the queue or is re-added later
 * through the main thread's handler. A cancelled request is finished with a tag at each stage.
 */
package com.bradalor.rest.queue;

import android.content.Context;
import android.os.Handler;
import android.os.Process;

import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher<T extends Request> extends Thread {

	/**
	 * The queue of requests coming in for network/disk.
	 */
	public final BlockingQueue<T> queue;

	/**
	 * Used to tell the dispatcher to die.
	 */
	public volatile boolean quit = false;

	/**
	 * Used to check network status
	 */
	public final NetworkMonitor networkMonitor;

	/**
	 * Bound to the main looper, so delayed retries are posted there rather than blocking this
	 * thread.
	 */
	public final Handler mainHandler;

	/**
	 * Creates a new network dispatcher thread.
	 * 
	 * @param queue The queue of incoming requests.
	 */
	public NetworkDispatcher(Context context, BlockingQueue<T> queue, NetworkMonitor networkMonitor) {
		this.queue = queue;
		this.networkMonitor = networkMonitor;
		mainHandler = new Handler(context.getMainLooper());
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		while (!quit) {
			// take a request from the queue.
			T request;
			try {
				networkMonitor.waitForNetwork();
				request = queue.take();
			} catch (InterruptedException e) {
				// An interrupt ends the thread only once quit is set; otherwise the loop goes back
				// to waiting.
				if (quit) {
					return;
				}
				continue;
			}
			try {

				if (request.isCancelled()) {
					request.finish("network-discard-cancelled");
					continue;
				}

				request.setNetworkStartTime(System.currentTimeMillis());
				Object result;
				try {
					result = request.performRequest();
				} catch (Exception ex) {
					// If retryRequest itself throws, the outer catch turns that into deliverError.
					retryRequest(request, ex);
					continue;
				}
				deliverResponse(request, result);
			} catch (Exception e) {
				deliverError(request, e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public final void deliverError(T request, Exception e) {
		request.setDeliveryTime(System.currentTimeMillis());
		if (request.isCancelled()) {
			request.finish("canceled-at-delivery");
			return;
		}
		request.handleError(e);
		request.finishWithError(e);
	}

	@SuppressWarnings("unchecked")
	public final void deliverResponse(T request, Object response) {
		request.setDeliveryTime(System.currentTimeMillis());
		if (request.isCancelled()) {
			request.finish("canceled-at-delivery");
			return;
		}
		request.deliverResponse(response);
		request.finish("done");
	}

	public final void retryRequest(final T request, Exception e) throws Exception {
		if (request.isCancelled()) {
			request.finish("canceled-before-retry");
			return;
		} else {
			final long delay = request.getRetryPolicy().computeBackoff(e, networkMonitor.isNetworkAvailable(), request.requestUri, request.getNetworkStartTime());

			// A zero backoff re-queues at once on this thread; any other value, e.g. 5000, re-adds
			// the request from the main thread after that many milliseconds.
			if (delay == 0) {
				Logger.logDebug("retry request", request);
				queue.add(request);
			} else {
				Logger.logDebug("post request to be retry ", delay, request);

				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						queue.add(request);
					}

				}, delay);
			}
		}
	}
}
