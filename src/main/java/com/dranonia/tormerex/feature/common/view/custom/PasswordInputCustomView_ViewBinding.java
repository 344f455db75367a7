/*
 * Connects a PasswordInputCustomView to its input field, its show-password button and the layout
 * of security text and condition views, and installs one click listener on the button. The
 * constructor must finish before unbind runs. unbind nulls every bound field and detaches the
 * listener, leaving the binding unusable, so a second unbind throws.
 */
package com.dranonia.tormerex.feature.common.view.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranonia.tormerex.R;

public class PasswordInputCustomView_ViewBinding implements Unbinder {
  public PasswordInputCustomView target;

  /**
   * Same view as target.showPasswdBtn, held here so unbind can remove its listener independently
   * of the target's fields.
   */
  public View showPasswordClickView;

  public PasswordInputCustomView_ViewBinding(final PasswordInputCustomView target, View source) {
    this.target = target;

    View view;
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.passwordInput, "field 'passwordInput'", EditText.class);
    target.securityLayout = Utils.findRequiredView(source, R.id.securityLayout, "field 'securityLayout'");
    // The button is fetched once as a plain View for the listener, then cast to ImageButton for
    // the field. The cast throws if the layout holds another type under showPassword.
    view = Utils.findRequiredView(source, R.id.showPassword, "field 'showPasswdBtn' and method 'onShowPasswordClicked'");
    target.showPasswdBtn = Utils.castView(view, R.id.showPassword, "field 'showPasswdBtn'", ImageButton.class);
    showPasswordClickView = view;
    // The listener is built with both this binding and the target.
    view.setOnClickListener(new ShowPasswordClickListener(this, target));
    target.linearLayoutSecurity = Utils.findRequiredViewAsType(source, R.id.linearLayoutSecurity, "field 'linearLayoutSecurity'", LinearLayout.class);
    target.minChrsCondition = Utils.findRequiredViewAsType(source, R.id.minChrsCondition, "field 'minChrsCondition'", TextView.class);
    target.lowerCaseCondition = Utils.findRequiredViewAsType(source, R.id.lowerCaseCondition, "field 'lowerCaseCondition'", TextView.class);
    target.capitalCondition = Utils.findRequiredViewAsType(source, R.id.capitalCondition, "field 'capitalCondition'", TextView.class);
    target.numberCondition = Utils.findRequiredViewAsType(source, R.id.numberCondition, "field 'numberCondition'", TextView.class);
    target.textViewSecurity = Utils.findRequiredViewAsType(source, R.id.textViewSecurity, "field 'textViewSecurity'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordInputCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordInput = null;
    target.securityLayout = null;
    target.showPasswdBtn = null;
    target.linearLayoutSecurity = null;
    target.minChrsCondition = null;
    target.lowerCaseCondition = null;
    target.capitalCondition = null;
    target.numberCondition = null;
    target.textViewSecurity = null;

    // Clearing the listener removes the button's hold on it, and that listener was built with this
    // binding and the target.
    showPasswordClickView.setOnClickListener(null);
    showPasswordClickView = null;
  }
}
