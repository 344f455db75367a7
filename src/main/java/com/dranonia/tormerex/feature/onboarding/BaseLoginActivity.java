/*
 * Runs one login-type request at a time through a shared request queue and reacts to its outcome.
 * startLoginRequest stores the request, queues it and registers the activity as its response
 * handler; onSuccess or onError then clear it and hide the progress dialog, and either finish or
 * show the error. The request's queue id is saved across recreation so onCreate can look it up
 * again, and onPause/onResume detach and reattach the handler and queue listener. Cancelling the
 * progress dialog cancels the pending request.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.UserLogin;
import com.dranonia.tormerex.repository.remote.legacy.queue.DranoniaRequest;
import com.dranonia.tormerex.repository.remote.legacy.queue.DranoniaStickyRequest;
import com.dranonia.tormerex.repository.remote.legacy.queue.LoginBaseRequest;
import com.dranonia.tormerex.util.Utils;
import com.bradalor.rest.queue.NetworkNotAvailableException;

import app.core.ui.feature.common.view.dialog.ProgressDialogFragment;
import app.core.ui.feature.onboarding.BaseOnboardingActivity;
import com.bradalor.rest.queue.RequestQueue;

import b.A.T;

import java.util.Map;

public abstract class BaseLoginActivity extends BaseOnboardingActivity implements
        DranoniaStickyRequest.ResponseHandler<UserLogin>, RequestQueue.Listener,
        DialogInterface.OnCancelListener
{
    /**
     * Bundle key for the pending request's id; onCreate reads a missing key as -1, meaning none
     * was saved.
     */
    private static final String BUNDLE_LOGIN_REQ_ID = "login_req_id";

    /**
     * Assigned in onCreate, and every later lifecycle method dereferences it.
     */
    public RequestQueue<DranoniaRequest> requestQueue;

    /**
     * Non-null only while a request is pending, and startLoginRequest refuses to start another
     * until then; success, error or dialog cancel set it back to null.
     */
    public LoginBaseRequest loginRequest;

    // Life Cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The queue comes from analyticsTracker rather than being created here, so a request
        // started before the activity was recreated can still be found in it by id below.
        requestQueue = analyticsTracker.requestQueue;

        if (savedInstanceState != null) {
            // -1 means no request was pending, because onSaveInstanceState writes this key only
            // when loginRequest is set.
            final long requestId = savedInstanceState.getLong(BUNDLE_LOGIN_REQ_ID, -1);
            if (requestId != -1) {
                // Only the request object is recovered here; its response handler is attached
                // again in onResume.
                loginRequest = (LoginBaseRequest) requestQueue.getRequest(requestId);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (loginRequest != null) {
            outState.putLong(BUNDLE_LOGIN_REQ_ID, loginRequest.getId());
        }
    }

    @Override
    public void onPause() {
        if (loginRequest != null) {
            // Detaching while paused stops response callbacks reaching this instance until
            // onResume attaches it again.
            loginRequest.removeResponseHandler(this);
        }
        // Pairs with addListener in onResume, so the activity is registered only between resume
        // and pause.
        requestQueue.listeners.remove(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginRequest != null) {
            //noinspection unchecked
            loginRequest.setResponseHandler(this);
        }
        requestQueue.addListener("account", this);
    }

    // UI

    @Override
    public void showProgress(boolean show) {
        // Looking the dialog up by tag makes the call idempotent: showing while one exists, or
        // hiding when none exists, does nothing.
        ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(ProgressDialogFragment.TAG);
        if (show) {
            if (fragment == null) {
                ProgressDialogFragment.newInstance(getString(R.string.msg_progress_requesting))
                        .show(this);
            }
        } else {
            if (fragment != null) {
                fragment.dismissInternal(true);
            }
        }
    }

    // Dialog

    @Override
    public void onCancel(DialogInterface dialog) {
        p.a.b.d.c("onCancel: cancel tasks");
        // Setting the field to null after cancelling lets startLoginRequest accept a new request.
        if (loginRequest != null) {
            loginRequest.cancel();
            loginRequest = null;
        }
    }

    // Response

    @Override
    public void onSuccess(DranoniaStickyRequest<UserLogin> request, UserLogin result) {
        // Cleared first so onSaveInstanceState no longer stores the finished request's id.
        loginRequest = null;
        showProgress(false);
        // The subclass hook gets the logged-in user before finish closes the screen.
        onLoginSuccess(result);
        finish();
    }

    @Override
    public void onError(DranoniaStickyRequest<UserLogin> request, Exception error) {
        // Unlike success, the activity stays open so the user can correct input and retry.
        loginRequest = null;
        showProgress(false);
        showErrorMessage(error);
        T.a(this, error);
    }

    // RequestQueue

    @Override
    public void onLoadingChanged(Object tag, boolean loading) {
        // While loading, and not while finishing, the dialog text goes back to the requesting
        // message, for example after onError switched it to the waiting-for-network text.
        if (loading && !isFinishing()) {
            ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag(ProgressDialogFragment.TAG);
            if (fragment != null) {
                fragment.setMessage(getString(R.string.msg_progress_requesting));
            }
        }
    }

    @Override
    public void onError(Object tag, Exception cause) {
        // Only network-unavailable failures change the dialog; other queue errors are left to
        // subclasses, which override this and call super.
        if (cause instanceof NetworkNotAvailableException) {
            T.a(this, cause);

            ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag(ProgressDialogFragment.TAG);
            if (fragment != null) {
                fragment.setMessage(getString(R.string.msg_waiting_for_network));
            }
        }
    }

    // UI

    @Optional
    @OnClick(R.id.msgIAgree)
    public void doTermsAndConditions(View view) {
        // Records the terms view as analytics content before the browser opens.
        analytics.track("Terms and Conditions Content", "Content", (Map) null);
        Utils.Companion.openBrowser(this, "https://www.company.example/company/legal-disclaimer", false, false);
    }

    // Helpers

    public void startLoginRequest(LoginBaseRequest request) {
        // A second call while a request is pending is ignored, and the request passed in is
        // dropped without being queued.
        if (loginRequest != null) {
            return;
        }

        // The post defers showing the dialog to a later pass of this thread's looper, after the
        // request below has been queued and started.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                showProgress(true);
            }
        });

        loginRequest = request;
        // The request is queued and given its handler before start, so the handler is already in
        // place when the queue begins running.
        requestQueue.add(loginRequest);
        //noinspection unchecked
        loginRequest.setResponseHandler(this);
        requestQueue.start();
    }
}
