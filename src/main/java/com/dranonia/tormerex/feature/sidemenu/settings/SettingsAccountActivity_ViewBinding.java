/*
 * Extends the base activity binding for the account settings screen: binds two subtitle TextViews
 * into the activity and attaches click listeners to the edit-name, edit-email and edit-password
 * buttons, each listener built with this binding and the activity. The buttons are kept in fields
 * so unbind can detach their listeners; unbind then nulls everything and hands over to the base
 * binding.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

import app.vehicles.client.feature.sidemenu.settings.EditNameClickListener;
import app.vehicles.client.feature.sidemenu.settings.EditEmailClickListener;
import app.vehicles.client.feature.sidemenu.settings.EditPasswordClickListener;

public class SettingsAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingsAccountActivity target;

  public View editNameButton;
  public View editEmailButton;
  public View editPasswordButton;

  public SettingsAccountActivity_ViewBinding(final SettingsAccountActivity target, View source) {
    // The base binding runs first, so its views are bound before this class binds its own.
    super(target, source);

    this.target = target;

    target.textViewEditName = Utils.findRequiredViewAsType(source, R.id.textViewEditNameSubtitle, "field 'textViewEditName'", TextView.class);
    target.textViewEditEmail = Utils.findRequiredViewAsType(source, R.id.textViewEditEmailSubtitle, "field 'textViewEditEmail'", TextView.class);
    View view;
    // findRequiredView throws an IllegalStateException if the id is absent; the quoted text
    // appears in that message.
    view = Utils.findRequiredView(source, R.id.buttonEditName, "method 'onUpdateClick'");
    editNameButton = view;
    view.setOnClickListener(new EditNameClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.buttonEditEmail, "method 'onUpdateClick'");
    editEmailButton = view;
    view.setOnClickListener(new EditEmailClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.buttonEditPassword, "method 'onUpdateClick'");
    editPasswordButton = view;
    view.setOnClickListener(new EditPasswordClickListener(this, target));
  }

  @Override
  public void unbind() {
    SettingsAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEditName = null;
    target.textViewEditEmail = null;

    // Listeners are removed before the button references are dropped, and super.unbind runs last
    // so the base class is released after this class's views.
    editNameButton.setOnClickListener(null);
    editNameButton = null;
    editEmailButton.setOnClickListener(null);
    editEmailButton = null;
    editPasswordButton.setOnClickListener(null);
    editPasswordButton = null;

    super.unbind();
  }
}
