/*
 * Wires the sign-up screen: it looks up the required email input, sign-up button and accounts
 * button, stores them in the activity's fields, and attaches click listeners to the two buttons;
 * unbind clears all of them. Butter Knife's required lookups throw when an id is missing, so a
 * mismatched layout fails at bind time.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseLoginWithPasswordActivity_ViewBinding;
import com.dranonia.tormerex.feature.common.view.custom.SuggestionTextView;

import app.core.ui.feature.onboarding.AccountsClickListener;
import app.core.ui.feature.onboarding.SignUpClickListener;

public class CreateAccountActivity_ViewBinding extends BaseLoginWithPasswordActivity_ViewBinding {
  public CreateAccountActivity target;

  public View signUpView;
  public View accountsView;

  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    // The superclass binds its own views first, before this class sets the sign-up screen fields.
    super(target, source);

    this.target = target;

    View view;
    target.emailInput = Utils.findRequiredViewAsType(source, R.id.emailInput, "field 'emailInput'", SuggestionTextView.class);
    // The description string only names the field and method in the error raised if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'doNextStep'");
    target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    signUpView = view;
    // The listener holds both this binding and the activity, which is why unbind detaches it.
    view.setOnClickListener(new SignUpClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.accounts, "field 'accounts' and method 'onAccountsClicked'");
    target.accounts = Utils.castView(view, R.id.accounts, "field 'accounts'", ImageButton.class);
    accountsView = view;
    view.setOnClickListener(new AccountsClickListener(this, target));
  }

  @Override
  public void unbind() {
    CreateAccountActivity target = this.target;
    // Guards against a second unbind; the target is read into a local before the field is set to
    // null so it can still be cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.emailInput = null;
    target.btnSignUp = null;
    target.accounts = null;

    // Detaching both listeners keeps the views from still pointing at this binding and activity
    // after unbind.
    signUpView.setOnClickListener(null);
    signUpView = null;
    accountsView.setOnClickListener(null);
    accountsView = null;

    super.unbind();
  }
}
