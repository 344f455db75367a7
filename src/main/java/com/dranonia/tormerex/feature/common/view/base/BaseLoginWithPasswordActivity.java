/*
 * Adds a password field to the login activity base. The bound password view supplies getPassword.
 * Pressing Enter or the keyboard's done action in its input calls the abstract doNextStep. The
 * password text is wiped when state is saved for any reason other than a configuration change or
 * finishing.
 */
package com.dranonia.tormerex.feature.common.view.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.PasswordInputCustomView;
import com.dranonia.tormerex.feature.onboarding.BaseLoginActivity;

public abstract class BaseLoginWithPasswordActivity extends BaseLoginActivity {
    @BindView(R.id.passwordCustomView)
    public PasswordInputCustomView passwordCustomView;

    public String getPassword() {
        return passwordCustomView.getPassword();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // For example, moving the app to the background clears the password, while a rotation
        // keeps it.
        if (!isChangingConfigurations() && !isFinishing()) {
            this.passwordCustomView.setPassword("");
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again on every onStart; each new listener replaces the one before.
        this.passwordCustomView.getPasswordInput().setOnEditorActionListener(
                (TextView view, int actionId, KeyEvent event) -> {
                    // Enter key pressed or the keyboard's done action
                    if (actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN
                            || actionId == EditorInfo.IME_ACTION_DONE) {
                        doNextStep();
                    }
                    // Returns false so the event is not consumed and the editor's default handling
                    // still runs.
                    return false;
                });
    }

    public abstract void doNextStep();
}
