package com.bradalor.rest.queue;

/**
 * Interface for retry/backoff policies for failed requests.
 */
public interface RetryPolicy {

  /**
   * Receives the failure, the request URL and the previous backoff, and may throw.
   */
  public abstract long computeBackoff(Exception exception, boolean allowAttemptRevert, String requestUrl,
      long backoff) throws Exception;

}
