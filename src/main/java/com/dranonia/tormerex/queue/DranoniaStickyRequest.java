/*
 * Abstract request that is marked sticky on construction, never retries, and posts its outcome on
 * the shared bus. The transient finished, error and result fields hold the outcome for a handler
 * attached later through addResponseHandler. That method either keeps the handler for later or,
 * when the request is already finished, hands over the stored result or error at once. Only one
 * handler can be attached at a time; it must be removed with removeResponseHandler before another
 * is set.
 */
package com.dranonia.tormerex.queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Request whose result or error is kept so it can be handed to a response handler that is added later.
 * The state fields are transient and therefore not serialized with the request.
 */
public abstract class DranoniaStickyRequest<T> extends DranoniaRequest<T> {

    private static final long serialVersionUID = -2773258795062765923L;
    private static final Logger log = LoggerFactory.getLogger("DranoniaStickyRequest");
    transient boolean finished;
    transient Exception error;
    transient T result;
    transient ResponseListener<T> responseHandler;

    DranoniaStickyRequest(){
        setSticky(true);
    }

    /**
     * Returning false means a failed sticky request is never retried by the queue.
     */
    @Override
    public boolean shouldRetry() {
        return false;
    }

    @Override
    public void onResponse(T result) {
        BusProvider.getInstance().post(new StickyResponseEvent(this, result));
    }

    @Override
    public boolean onError(Exception e) {
        // Posts an object built from this request and the exception to the shared bus. Returning
        // true, unlike the base DranoniaRequest, tells the queue the error was handled.
        BusProvider.getInstance().post(new BusProvider(this, e));
        return true;
    }

    public boolean addResponseHandler(ResponseListener<T> responseHandler) {
        if (responseHandler == null) {
            throw new IllegalArgumentException("Handler must not be null; if you are trying to remove it use removeResponseHandler instead");
        }
        // A second, different handler is rejected; re-adding the same instance only logs and
        // returns true when the request is neither canceled nor finished.
        if (this.responseHandler != null) {
            if (this.responseHandler != responseHandler) {
                throw new IllegalStateException("Trying to override exiting handler; use removeResponseHandler before");
            } else {
                log.warn("Trying to set same handler");
                return !isCanceled() && !finished;
            }
        } else {
            this.responseHandler = responseHandler;
            // The handler stays stored even when the request is canceled, so the caller must still
            // remove it.
            if (isCanceled()) {
                return false;
            } else {
                // if the request is finished then deliver it immediately
                if (finished) {
                    // A null error selects the result path, so a finished request with a null
                    // result still goes to onResponse.
                    if (this.error == null) {
                        responseHandler.onResponse(this, result);
                    } else {
                        responseHandler.onError(this, error);
                    }

                    // The outcome has now been delivered, so the request is no longer kept as
                    // sticky.
                    setSticky(false);
                    return false;
                }
            }
            // Only reached when finished is false, so this returns true, meaning the handler will
            // get a later result.
            return !finished;
        }
    }

    public void removeResponseHandler(ResponseListener<T> handler) {
        // Compares by reference; passing null succeeds only when no handler is set.
        if (handler != this.responseHandler) {
            throw new IllegalStateException("Trying to remove a handler that was not set");
        }
        this.responseHandler = null;
    }

}
