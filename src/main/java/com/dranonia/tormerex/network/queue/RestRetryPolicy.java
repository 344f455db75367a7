package com.dranonia.tormerex.network.queue;

import com.dranonia.local_jcenter_dependencies.main.spring_framework.web.client.RestClientException;
import com.bradalor.rest.queue.RetryPolicy;

public class RestRetryPolicy implements RetryPolicy {

    /**
     * Transient, so a deserialized policy starts again at zero. DranoniaRequestListener also resets
     * the count by installing a fresh policy.
     */
    public transient int retryCount = 0;
    public transient long backoffMillis = 0;

    @Override
    public long computeBackoff(Exception exception, boolean updated, String url, long vehicleId) throws Exception {
        if (exception instanceof RestClientException) { //We only retry on REST requests
            // A REST failure that is not updated retries at once and does not advance retryCount.
            if (!updated) {
                return 0;
            }
            // Halves on each attempt: 2000, 1000, then 500 ms. On the fourth updated REST failure
            // retryCount becomes 4, canRetry fails and the exception is thrown.
            backoffMillis = 2000 >> retryCount;
            retryCount++;
            if (canRetry()) { //If we are allowed, return the backoff so that we have a chance at another attempt.
                return backoffMillis;
            }
        }
        throw exception; //If something has gone wrong with a different exception or we have had too many attempts already, throw the exception.
    }

    /**
     * Checks to see if we have exhausted our retry attempts yet.
     *
     * @return true if we are allowed to retry, otherwise false.
     */
    public final boolean canRetry() {
        return retryCount <= 3;
    }

}
