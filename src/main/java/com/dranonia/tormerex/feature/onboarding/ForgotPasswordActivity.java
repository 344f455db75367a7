/*
 * Sends a password-reset request for the entered email. submitEmail, reached from the reset button
 * or the keyboard's enter or send action, creates a ForgotPasswordRequest, sets this activity as
 * its handler and hands it to analyticsTracker; onSuccess returns RESULT_OK and closes, while
 * onError shows the error and stays. The pending request's id is saved so a recreated activity can
 * find it in analyticsTracker.requestQueue, the handler is detached while paused, and cancelling
 * the progress dialog cancels the request.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.api.receive.ForgotPasswordData;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity;
import com.dranonia.tormerex.repository.remote.legacy.queue.DranoniaStickyRequest;
import com.dranonia.tormerex.repository.remote.legacy.queue.ForgotPasswordRequest;
import com.bradalor.rest.queue.NetworkNotAvailableException;

import app.core.ui.feature.common.view.dialog.ProgressDialogFragment;
import com.bradalor.rest.queue.RequestQueue;

import b.A.T;

import java.util.Map;

public class ForgotPasswordActivity extends BaseActivity implements RequestQueue.Listener,
        DialogInterface.OnCancelListener, DranoniaStickyRequest.ResponseHandler<ForgotPasswordData>
{
    /**
     * Extra key read in onCreate; it differs from the key DranoniaLoginActivity uses for its own
     * email extra.
     */
    private static final String KEY_EXTRA_EMAIL = "extra_email_address";

    /**
     * Non-null while a reset request is pending; success, error and cancel set it back to null.
     */
    public ForgotPasswordRequest passwordRequest;

    /**
     * -1 on reading means no request was pending when state was saved.
     */
    private static final String BUNDLE_REQ_ID = "bundle_forgot_password_req_id";

    @BindView(R.id.emailInput) public EditText emailInput;

    // Life Cycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                boolean result = false;
                // The event is dereferenced only for IME_NULL, where it is the enter key event,
                // and checking ACTION_DOWN submits once per press instead of on both down and up;
                // IME_ACTION_SEND submits directly.
                if ((actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN)
                        || actionId == EditorInfo.IME_ACTION_SEND) {
                    result = submitEmail();
                }
                // The event counts as consumed only when submitEmail actually started a request.
                return result;
            }
        });

        // The extra is applied only on first creation, so it does not overwrite the field after
        // recreation.
        if (savedInstanceState == null) {
            String email = getIntent().getStringExtra(KEY_EXTRA_EMAIL);
            if (email != null) {
                emailInput.setText(email, TextView.BufferType.EDITABLE);
                // The cursor goes to the end of the prefilled address.
                emailInput.setSelection(email.length());
            }
        } else {
            final long requestId = savedInstanceState.getLong(BUNDLE_REQ_ID, -1);
            if (requestId != -1) {
                // Recovers the pending request after recreation; its handler is attached again in
                // onResume.
                passwordRequest = (ForgotPasswordRequest) analyticsTracker.requestQueue.getRequest(requestId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (passwordRequest != null) {
            // Detached while paused so responses do not call into this instance until onResume
            // attaches it again.
            passwordRequest.removeResponseHandler(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (passwordRequest != null) {
            //noinspection unchecked
            passwordRequest.setResponseHandler(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (passwordRequest != null) {
            outState.putLong(BUNDLE_REQ_ID, passwordRequest.getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        analytics.track("Forgot Password Page", "Login", (Map) null);
        // The queue listener is tied to onStart/onStop here, unlike the login screens, which use
        // resume and pause.
        analyticsTracker.requestQueue.addListener("account/forgot", this);
    }

    @Override
    public void onStop() {
        analyticsTracker.requestQueue.listeners.remove(this);
        super.onStop();
    }

    // Dialog

    @Override
    public void onCancel(DialogInterface dialog) {
        p.a.b.d.c("onCancel: cancel tasks");
        if (passwordRequest != null) {
            passwordRequest.cancel();
            passwordRequest = null;
        }
    }

    // Response

    @Override
    public void onSuccess(DranoniaStickyRequest<ForgotPasswordData> request, ForgotPasswordData result) {
        p.a.b.d.a("handleResponse: response = %s", result);
        showProgress(false);

        // Cleared so onSaveInstanceState stops storing the finished request's id.
        passwordRequest = null;
        // DranoniaLoginActivity checks this RESULT_OK to show the reset confirmation.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onError(DranoniaStickyRequest<ForgotPasswordData> request, Exception error) {
        p.a.b.d.a(error, "handleError");
        showProgress(false);

        // The screen stays open so the user can retry with another address.
        passwordRequest = null;
        T.a(this, error);
    }

    // RequestQueue

    @Override
    public void onLoadingChanged(Object tag, boolean loading) {
        // NO-OP
    }

    @Override
    public void onError(Object tag, Exception cause) {
        // The analytics event is sent only when T.b returns false; the network check below runs in
        // either case.
        if (!T.b(this, cause)) {
            analytics.track("Forgot Password Error Message", "Login", (Map) null);
        }

        // For network-unavailable errors, the progress dialog's text becomes the
        // waiting-for-network message if the dialog is showing.
        if (cause instanceof NetworkNotAvailableException) {
            T.a(this, cause);

            ProgressDialogFragment fragment = (ProgressDialogFragment) getSupportFragmentManager()
                    .findFragmentByTag(ProgressDialogFragment.TAG);
            if (fragment != null) {
                fragment.setMessage(getResources().getString(R.string.msg_waiting_for_network));
            }
        }
    }

    // UI

    public static Intent newIntent(Context context, String email) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        intent.putExtra(KEY_EXTRA_EMAIL, email);
        return intent;
    }

    // UI

    @OnClick(R.id.btnResetPassword)
    public void doResetPassword(View view) {
        // The boolean result matters only to the editor-action listener, so it is ignored here.
        submitEmail();
    }

    public final boolean submitEmail() {
        // When T.c is false, nothing is sent and false is returned.
        if (T.c(emailInput)) {
            T.a((Activity) this);

            // This method has no pending-request check: each call that passes validation builds a
            // new request, and the field points to the latest one.
            passwordRequest = new ForgotPasswordRequest(T.a((TextView) emailInput), true);
            //noinspection unchecked
            passwordRequest.setResponseHandler(this);
            // The handler is set before the request is handed off, so an early response can still
            // reach this activity.
            analyticsTracker.add(passwordRequest);
            showProgress(true);

            return true;
        }
        return false;
    }
}
