/*
 * Lets the user set a new password for the account handed over by the starting Intent, along with
 * the optional reset token that came with it. The new-password field is watched by
 * PasswordFormWatcher, and a checkbox switches it between masked and plain text. doChangePassword
 * sends a ChangePasswordRequest. The result arrives through the onPasswordChanged or
 * onPasswordChangeFailed callback.
 */
package com.dranonia.tormerex;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.dranonia.tormerex.domain.UserLogin;
import com.dranonia.tormerex.queue.DranoniaStickyRequest;
import com.dranonia.tormerex.queue.ChangePasswordRequest;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.ErrorMessages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChangePasswordActivity extends BaseActivity {

    private static final Logger LOG = LoggerFactory.getLogger("ChangePasswordActivity");

    private String username, token;

    private EditText newPasswordField;
    private CheckBox passwordVisibleCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is added, so it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        newPasswordField = (EditText) findViewById(R.id.newPassword);
        newPasswordField.setTypeface(Typeface.DEFAULT);
        passwordVisibleCheckBox = (CheckBox) findViewById(R.id.passwordVisible);;

        PasswordFormWatcher passwordFormWatcher = new PasswordFormWatcher(this);
        newPasswordField.addTextChangedListener(passwordFormWatcher);

        // Both extras come from DranoniaLoginActivity.openChangePassword, and reset_token may be
        // null.
        username = getIntent().getStringExtra("username");
        token = getIntent().getStringExtra("reset_token");
        LOG.debug("Received in ChangePasswordActivity username:  {}", username);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The checkbox's checked state has been restored by now, so the field's input type is set
        // again to match it.
        doTogglePasswordVisibility(passwordVisibleCheckBox);
    }

    public void doTogglePasswordVisibility(View view) {
        newPasswordField.setInputType(passwordVisibleCheckBox.isChecked()
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Changing the input type can move the cursor, so it is put back at the end, for example
        // at index 9 for a nine-character password.
        newPasswordField.setSelection(newPasswordField.getText().length());
    }

    public void doChangePassword(View view) {
        ActivityUtils.hideKeyboard(this);
        showProgress(true);
        LOG.debug("Calling changePasswordAsync with username: {}", username);
        submitRequest(new ChangePasswordRequest(username, newPasswordField.getText().toString(), token));
    }

    @Override
    public void onPasswordChanged(DranoniaStickyRequest<UserLogin> request, UserLogin userLogin) {
        super.onPasswordChanged(request, userLogin);
        Toast.makeText(this, R.string.msg_password_changed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPasswordChangeFailed(DranoniaStickyRequest<UserLogin> request, Exception e) {
        super.onPasswordChangeFailed(request, e);

        // The failure toast is shown and the screen finished only when the request carried a reset
        // token; otherwise only the base handling runs.
        if (((ChangePasswordRequest) request).token != null) {
            Toast.makeText(this, ErrorMessages.getErrorMessage(this, e), Toast.LENGTH_LONG).show();
            finish();
        }
    }
}
