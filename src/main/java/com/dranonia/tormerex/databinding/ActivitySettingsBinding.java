/*
 * Binds the account settings screen from activity_settings: an app bar and toolbar, account,
 * e-mail, logout, do-not-sell and delete-account rows with their labels, and avatar, name, e-mail
 * and title views, all under a CoordinatorLayout root. The inflate overloads create the tree and
 * pass its root to bind. bind fetches each view by id in a fixed order and stops at the first one
 * that is missing. It reports that one by resource name in a NullPointerException, so a layout
 * edit that drops or renames an id fails here, at bind time, and not later on first use.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Each clickable row and the TextView read as its label are separate lookups. This class does
   * not require the label to sit inside its row, only that both ids exist in the tree.
   */
  @NonNull
  public final LinearLayout buttonAccount;

  @NonNull
  public final TextView buttonAccountText;

  @NonNull
  public final LinearLayout buttonDeleteAccount;

  @NonNull
  public final LinearLayout buttonDoNotSellMyInfo;

  @NonNull
  public final LinearLayout buttonEmailNotifications;

  @NonNull
  public final TextView buttonEmailNotificationsText;

  @NonNull
  public final LinearLayout buttonLogout;

  @NonNull
  public final TextView buttonLogoutText;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView deleteAccountText;

  @NonNull
  public final TextView doNotSellMyInfoText;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor only stores its arguments. It is bind that ensures every argument was found in
   * one tree, so building the object directly skips those lookups.
   */
  public ActivitySettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout buttonAccount, @NonNull TextView buttonAccountText,
      @NonNull LinearLayout buttonDeleteAccount, @NonNull LinearLayout buttonDoNotSellMyInfo,
      @NonNull LinearLayout buttonEmailNotifications,
      @NonNull TextView buttonEmailNotificationsText, @NonNull LinearLayout buttonLogout,
      @NonNull TextView buttonLogoutText, @NonNull CoordinatorLayout container,
      @NonNull TextView deleteAccountText, @NonNull TextView doNotSellMyInfoText,
      @NonNull ImageView imageViewAvatar, @NonNull TextView textViewEmail,
      @NonNull TextView textViewName, @NonNull TextView textViewTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonAccount = buttonAccount;
    this.buttonAccountText = buttonAccountText;
    this.buttonDeleteAccount = buttonDeleteAccount;
    this.buttonDoNotSellMyInfo = buttonDoNotSellMyInfo;
    this.buttonEmailNotifications = buttonEmailNotifications;
    this.buttonEmailNotificationsText = buttonEmailNotificationsText;
    this.buttonLogout = buttonLogout;
    this.buttonLogoutText = buttonLogoutText;
    this.container = container;
    this.deleteAccountText = deleteAccountText;
    this.doNotSellMyInfoText = doNotSellMyInfoText;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewEmail = textViewEmail;
    this.textViewName = textViewName;
    this.textViewTitle = textViewTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attach gives a detached root without parent layout params,
    // which suits a root passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the inflater returns the layout root itself, not the parent, so bind
    // receives the CoordinatorLayout it casts. The parent only supplies layout params, and it must
    // not be null when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The field is named appBar but the id is R.id.appbar, the same id VehicleDashboardBinding
      // looks up as its appbar field.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonAccount;
      LinearLayout buttonAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccount == null) {
        break missingId;
      }

      id = R.id.buttonAccountText;
      TextView buttonAccountText = ViewBindings.findChildViewById(rootView, id);
      if (buttonAccountText == null) {
        break missingId;
      }

      id = R.id.buttonDeleteAccount;
      LinearLayout buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeleteAccount == null) {
        break missingId;
      }

      id = R.id.buttonDoNotSellMyInfo;
      LinearLayout buttonDoNotSellMyInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoNotSellMyInfo == null) {
        break missingId;
      }

      id = R.id.buttonEmailNotifications;
      LinearLayout buttonEmailNotifications = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailNotifications == null) {
        break missingId;
      }

      id = R.id.buttonEmailNotificationsText;
      TextView buttonEmailNotificationsText = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmailNotificationsText == null) {
        break missingId;
      }

      id = R.id.buttonLogout;
      LinearLayout buttonLogout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogout == null) {
        break missingId;
      }

      id = R.id.buttonLogoutText;
      TextView buttonLogoutText = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogoutText == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException only if the nine views before it were found. If one of those is
      // missing, the NullPointerException for it comes first.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.deleteAccountText;
      TextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = R.id.doNotSellMyInfoText;
      TextView doNotSellMyInfoText = ViewBindings.findChildViewById(rootView, id);
      if (doNotSellMyInfoText == null) {
        break missingId;
      }

      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textViewEmail;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as container, so the two fields
      // refer to the same view.
      return new ActivitySettingsBinding((CoordinatorLayout) rootView, appBar, buttonAccount,
          buttonAccountText, buttonDeleteAccount, buttonDoNotSellMyInfo, buttonEmailNotifications,
          buttonEmailNotificationsText, buttonLogout, buttonLogoutText, container,
          deleteAccountText, doNotSellMyInfoText, imageViewAvatar, textViewEmail, textViewName,
          textViewTitle, toolbar);
    }
    // id still holds the id of the lookup that failed. If the toolbar is missing, for example, the
    // message ends in the full resource name in package:type/entry form, such as
    // com.dranonia.tormerex:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
