/*
 * Request whose outcome is kept until a handler claims it. onResponse and onErrorResponse post
 * delivery to the dispatcher's main handler. Delivery stores the result or error and, if a handler
 * is set, calls it and clears the sticky flag. setResponseHandler attaches a handler and replays a
 * stored outcome at once. Only one handler may be set at a time, and removeResponseHandler must be
 * given that same instance.
 */
package com.dranonia.tormerex.repository.remote.legacy.queue;

import android.text.TextUtils;

import com.dranonia.tormerex.repository.remote.error.InvalidVinException;
import com.dranonia.tormerex.repository.remote.error.ServerException;

import timber.log.Timber;

public abstract class DranoniaStickyRequest<T> extends DranoniaRequest<T> {

    public static final long serialVersionUID = -2773258795062765923L;
    //sticky stuff
    public transient ResponseHandler<T> responseHandler;

    public transient T result;
    public transient Exception error;
    /**
     * Set by both delivery paths; when error is null, result is the outcome even if it is null.
     */
    public transient boolean hasResult;

    public DranoniaStickyRequest(boolean resetRequests) {
        super(resetRequests);
        setSticky(true);
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void onResponse(final T t) {
        // Delivery is posted so handler callbacks run on the main thread.
        dispatcher.mainHandler.post(new Runnable() {

            @Override
            public void run() {
                DranoniaStickyRequest.this.deliverResult(t);
            }
        });
    }

    public void deliverResult(T finalResult) {
        this.hasResult = true;
        this.result = finalResult;
        if (responseHandler != null) {
            responseHandler.onSuccess(DranoniaStickyRequest.this, finalResult);
            // Once a handler has consumed the result the request stops being sticky; without a
            // handler it stays sticky so a later setResponseHandler can replay it.
            setSticky(false);
        }
    }

    public void deliverError(Exception finalError) {
        this.hasResult = true;
        this.error = finalError;
        if (finalError instanceof ServerException) {
            //we need to check for "Invalid VIN" specific error; other then that, need to handle the ServerException as usual
            String serverMessage = ((ServerException) finalError).getServerMessage();
            // Example: a server message containing "Invalid VIN" becomes an InvalidVinException
            // carrying that message, while an empty or different message keeps the original
            // ServerException.
            if (!TextUtils.isEmpty(serverMessage) && serverMessage.contains("Invalid VIN")) {
                this.error = new InvalidVinException(serverMessage);
            }
        }
        if (responseHandler != null) {
            responseHandler.onError(DranoniaStickyRequest.this, error);
            setSticky(false);
        }
    }

    public void removeResponseHandler(ResponseHandler<T> handler) {
        // Identity check: passing a different handler, or any non-null handler when none is set,
        // throws.
        if (handler != responseHandler)
            throw new IllegalStateException("Trying to remove a handler that was not set");
        this.responseHandler = null;
    }

    @Override
    public boolean onErrorResponse(final Exception finalError) {
        dispatcher.mainHandler.post(new Runnable() {

            @Override
            public void run() {
                deliverError(finalError);
            }
        });
        // Returns true at once, before delivery has run, marking the error as handled.
        return true;
    }

    public boolean setResponseHandler(ResponseHandler<T> responseHandler) {
        if (responseHandler == null) throw new IllegalArgumentException("Handler must not be null; if you are trying to remove it use removeResponseHandler instead");
        if (this.responseHandler != null) {
            if (this.responseHandler == responseHandler) {
                Timber.w("Trying to set same handler");
                // Setting the same handler again replays nothing and returns true only while the
                // request is neither canceled nor finished.
                return !isCanceled() && !hasResult;//method must return true if we want the caller to consider this request is successfully assigned
            }
            throw new IllegalStateException("Trying to override exiting handler; use removeResponseHandler before");
        }

        this.responseHandler = responseHandler;
        // A canceled request keeps the new handler but gives it no callback.
        if (isCanceled()) {
            return false;//'false' marks that caller should not consider this request is (re)queued
        }
        // An outcome that arrived earlier is replayed to the new handler immediately, and the
        // request stops being sticky.
        if (hasResult) {
            if (error == null) {
                this.responseHandler.onSuccess(DranoniaStickyRequest.this, result);
            } else {
                this.responseHandler.onError(DranoniaStickyRequest.this, error);
            }
            setSticky(false);
            return false;
        }
        return true;
    }

    public interface ResponseHandler<T> {
        void onSuccess(DranoniaStickyRequest<T> source, T response);

        void onError(DranoniaStickyRequest<T> source, Exception error);
    }
}
