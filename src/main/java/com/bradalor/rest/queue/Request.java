/*
 * Base for a queued network call: subclasses supply performRequest, deliverResponse and
 * handleError, while this class holds the method, the URIs, the ordering sequence, the
 * cancellation flag and the timings the dispatcher uses. Ordering puts higher priority first and,
 * within a priority, lower sequence first. Both finish paths hand the request back through
 * requestQueue.addRequest, so setRequestQueue must run before the request is finished.
 */
package com.bradalor.rest.queue;

import java.io.Serializable;

public abstract class Request<T> implements Comparable<Request>, Serializable {

	public enum Method {
		GET, 
		POST, 
		PUT, 
		DELETE
	}

	public enum Priority {
		LOW, 
		NORMAL, 
		HIGH, 
		IMMEDIATE;
	}

	private static final long serialVersionUID = -8577623041117497654L;
	public Method method;
	public String requestUri;
	public String updatedUri;
	private long sequence;

	/**
	 * Transient fields are not serialized, so a deserialized request comes back uncancelled, with
	 * no retry policy or queue and with zeroed timings.
	 */
	transient public boolean cancelled;
	/**
	 * Set it to <code>true</code> to notify user about an error.
	 */
	private boolean userTriggered;

	public transient RetryPolicy retryPolicy;
	public transient volatile RequestQueue<Request> requestQueue;
	public transient volatile boolean finished;

	public transient long networkStartTime;
	public transient long deliveryTime;

	public static int compareInts(int lhs, int rhs) {
		return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
	}

	public static int compareLongs(long lhs, long rhs) {
		return lhs < rhs ? -1 : (lhs == rhs ? 0 : 1);
	}

	/**
	 * Perform request on worker thread.
	 * 
	 * @return The result of the request.
	 */
	public abstract T performRequest() throws Exception;

	public void finishWithError(Exception e) {
		Logger.logError("Finished request with error ", e);
		// Only user-triggered requests report the error to the queue's notifyError; every failed
		// request still goes back through addRequest.
		if (isUserTriggered()) {
			requestQueue.notifyError(e);
		}
		requestQueue.addRequest(this);
	}

	/**
	 * Called with the result of a successful request.
	 */
	public abstract void deliverResponse(T response);

	/**
	 * Called when the request has failed.
	 */
	public abstract boolean handleError(Exception e);

	/**
	 * Returns <code>true</code> if this request has a body
	 */
	public boolean hasBody() {
		return method != Method.GET;
	}

	public void finish(String tag) {
		Logger.logDebug("Finished request ", tag, this);
		requestQueue.addRequest(this);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public Object getUpdatedUri() {
		return updatedUri;
	}

	public long getNetworkStartTime() {
		return networkStartTime;
	}

	/**
	 * @return priority derived from {@link #method}
	 */
	public Priority getPriority() {
		// GET maps to LOW and every other method to NORMAL; this method never returns HIGH or
		// IMMEDIATE.
		switch (method) {
			case GET:
				return Priority.LOW;
			default:
				return Priority.NORMAL;
		}
	}

	public final long getSequence() {
		return sequence;
	}

	@Override
	public int compareTo(Request other) {
		Priority left = this.getPriority();
		Priority right = other.getPriority();

		// Priorities are compared in reverse ordinal, so higher priority sorts first: a POST
		// (NORMAL, 1) against a GET (LOW, 0) gives compareInts(0, 1) = -1, placing the POST ahead.
		// Equal priorities fall back to ascending sequence.
		return left == right ? compareLongs(this.sequence, other.sequence) : compareInts(right.ordinal(), left.ordinal());
	}

	@Override
	public String toString() {
		return "Request [updatedUri=" + updatedUri + ", method=" + method + ", requestUri=" + requestUri + ", sequence=" + sequence + ", cancelled=" + cancelled + "]";
	}

	public RetryPolicy getRetryPolicy() {
		return retryPolicy;
	}

	public void setRequestQueue(RequestQueue<Request> requestQueue) {
		this.requestQueue = requestQueue;
	}

	public void setRetryPolicy(RetryPolicy retryPolicy) {
		this.retryPolicy = retryPolicy;
	}

	public final void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public boolean isUserTriggered() {
		return userTriggered;
	}

	public void setUserTriggered(boolean userRequiresError) {
		this.userTriggered = userRequiresError;
	}

	/**
	 * If called then network and delivery queue will discard this request.
	 */
	public void cancel() {
		// The dispatcher reads this flag before running the request, at delivery and before a
		// retry.
		this.cancelled = true;
		Logger.logInfo("Cancel request", this);
	}

	public boolean isFinished() {
		return finished;
	}

	public void setNetworkStartTime(long networkStartTime) {
		this.networkStartTime = networkStartTime;
	}

	public void setDeliveryTime(long deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
}
