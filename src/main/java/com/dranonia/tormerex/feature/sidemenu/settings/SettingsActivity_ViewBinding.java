/*
 * Attaches click listeners to the settings screen's logout, account and email-notifications
 * buttons, each built with this binding and the activity, after the base activity binding has
 * bound its own views. Only the buttons are kept, so unbind detaches and drops those three and
 * then releases the base binding; it sets no fields on the activity.
 */
package com.dranonia.tormerex.feature.sidemenu.settings;

import android.view.View;

import butterknife.internal.Utils;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.base.BaseActivity_ViewBinding;

import app.vehicles.client.feature.sidemenu.settings.LogoutClickListener;
import app.vehicles.client.feature.sidemenu.settings.AccountClickListener;
import app.vehicles.client.feature.sidemenu.settings.EmailNotificationsClickListener;

public final class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SettingsActivity target;

  public View logoutButton;
  public View accountButton;
  public View emailNotificationsButton;

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequiredView throws an IllegalStateException carrying the quoted method text if the
    // id is missing from source.
    view = Utils.findRequiredView(source, R.id.buttonLogout, "method 'onLogoutClick'");
    logoutButton = view;
    view.setOnClickListener(new LogoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.buttonAccount, "method 'onAccountClick'");
    accountButton = view;
    view.setOnClickListener(new AccountClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.buttonEmailNotifications, "method 'onEmailNotificationsClick'");
    emailNotificationsButton = view;
    view.setOnClickListener(new EmailNotificationsClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind fail here.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    logoutButton.setOnClickListener(null);
    logoutButton = null;
    accountButton.setOnClickListener(null);
    accountButton = null;
    emailNotificationsButton.setOnClickListener(null);
    emailNotificationsButton = null;

    super.unbind();
  }
}
