/*
 * Binds the login screen: it stores the required email field in loginUserText, attaches click
 * listeners to the sign-in button and the forgot-password link, and removes them on unbind. Butter
 * Knife's required lookups throw at bind time when an id is missing from the layout.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseLoginWithPasswordActivity_ViewBinding;

import app.core.ui.feature.onboarding.ForgotPasswordClickListener;
import app.core.ui.feature.onboarding.LoginClickListener;

public class DranoniaLoginActivity_ViewBinding extends BaseLoginWithPasswordActivity_ViewBinding {
  public DranoniaLoginActivity target;

  public View signInView;
  public View forgotPasswordView;

  public DranoniaLoginActivity_ViewBinding(final DranoniaLoginActivity target, View source) {
    // The superclass binds the shared password views before the login-specific ones.
    super(target, source);

    this.target = target;

    View view;
    target.loginUserText = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'loginUserText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSignIn, "field 'loginBtn' and method 'doNextStep'");
    // The cast only checks that the view is a Button; the result is not stored in any field.
    Utils.castView(view, R.id.btnSignIn, "field 'loginBtn'", Button.class);
    signInView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    // Only a method is bound to this view, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.loginForgotPasswd, "method 'doForgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new ForgotPasswordClickListener(this, target));
  }

  @Override
  public void unbind() {
    DranoniaLoginActivity target = this.target;
    // unbind may run only once; the target is kept in a local so its field can still be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.loginUserText = null;

    // Detaching the listeners keeps the views from pointing at this binding and activity after
    // unbind.
    signInView.setOnClickListener(null);
    signInView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;

    super.unbind();
  }
}
