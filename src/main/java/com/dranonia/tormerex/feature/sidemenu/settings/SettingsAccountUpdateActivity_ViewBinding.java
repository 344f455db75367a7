/*
 * Extends the base activity binding for the account update screen: binds the three EditText inputs
 * into the activity and attaches an UpdateClickListener, built with this binding and the activity,
 * to the next button. unbind nulls the inputs, detaches and drops the button, then releases the
 * base binding.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

import app.vehicles.client.feature.sidemenu.settings.UpdateClickListener;

public class SettingsAccountUpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingsAccountUpdateActivity target;

  public View updateButton;

  public SettingsAccountUpdateActivity_ViewBinding(final SettingsAccountUpdateActivity target, View source) {
    // Base views are bound first; a missing id or wrong view type below throws an
    // IllegalStateException.
    super(target, source);

    this.target = target;

    target.textInputCurrent = Utils.findRequiredViewAsType(source, R.id.textInputCurrent, "field 'textInputCurrent'", EditText.class);
    target.textInputNew = Utils.findRequiredViewAsType(source, R.id.textInputNew, "field 'textInputNew'", EditText.class);
    target.textInputNewVerify = Utils.findRequiredViewAsType(source, R.id.textInputNewVerify, "field 'textInputNewVerify'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onUpdateClick'");
    updateButton = view;
    view.setOnClickListener(new UpdateClickListener(this, target));
  }

  @Override
  public void unbind() {
    SettingsAccountUpdateActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputCurrent = null;
    target.textInputNew = null;
    target.textInputNewVerify = null;

    updateButton.setOnClickListener(null);
    updateButton = null;

    super.unbind();
  }
}
