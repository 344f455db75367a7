/*
 * Gives typed access to the views of the app_notification layout, whose root must be a
 * ConstraintLayout. inflate needs a parent; bind finds three views by ID and throws
 * NullPointerException naming the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class AppNotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView notificationText;

  public AppNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView infoIcon,
      @NonNull TextView notificationText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.infoIcon = infoIcon;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no overload without a parent. The layout is inflated with attach set to false and added to
   * parent only when attachToParent is true.
   */
  @NonNull
  public static AppNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppNotificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The XML ID uses underscores (close_button), while the field uses camel case; a layout
      // change must keep the underscore ID.
      id = R.id.close_button;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.notification_text;
      TextView notificationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      return new AppNotificationBinding((ConstraintLayout) rootView, closeButton, infoIcon,
          notificationText);
    }
    // id still holds the ID of the failed lookup, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
