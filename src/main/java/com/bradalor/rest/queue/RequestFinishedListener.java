package com.bradalor.rest.queue;

/**
 * Callback receiving a finished request, typed to the request class it listens for.
 */
public interface RequestFinishedListener<T extends Request> {
	/**
	 * Called when the request has finished
	 */
	void onRequestFinished(T request);
}
