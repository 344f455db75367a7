/*
 * Binds the password-reset screen. The constructor looks up the email field and the reset button
 * from the source view and keeps the button, so unbind can detach its click listener. Unbind
 * clears everything once and then hands off to the parent binding.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ForgotPasswordActivity target8;

  public View nextButton;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target8 = target;

    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", EditText.class);
    View view;
    // Fails with this description text if the layout has no view with the button id.
    view = Utils.findRequiredView(source, R.id.btnResetPassword, "method 'doResetPassword'");
    this.nextButton = view;
    view.setOnClickListener(new ResetPasswordClickListener(this, target));
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target8;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target8 first makes a second unbind call throw instead of nulling fields that are
    // already gone.
    this.target8 = null;

    target.emailInput = null;

    this.nextButton.setOnClickListener(null);
    this.nextButton = null;

    super.unbind();
  }
}
