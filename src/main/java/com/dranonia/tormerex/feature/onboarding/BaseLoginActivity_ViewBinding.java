/*
 * Binds a login screen's optional terms-agreement view to a click listener and removes that
 * listener on unbind.
 */
package com.dranonia.tormerex.feature.onboarding;

import android.view.View;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

import app.core.ui.feature.onboarding.AgreeClickListener;

public class BaseLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  public BaseLoginActivity activity;

  public View agreeView;

  public BaseLoginActivity_ViewBinding(BaseLoginActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    View view;
    view = source.findViewById(R.id.msgIAgree);
    // The view is optional, matching @Optional on the handler, so for a layout without it nothing
    // is bound and agreeView stays null.
    if (view != null) {
      agreeView = view;
      view.setOnClickListener(new AgreeClickListener(this, activity));
    }
  }

  @Override
  public void unbind() {
    // unbind may run only once; a second call throws because activity is already null.
    if (this.activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    if (agreeView != null) {
      agreeView.setOnClickListener(null);
      agreeView = null;
    }

    super.unbind();
  }
}
