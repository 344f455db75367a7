/*
 * Keeps direct references to the views of the R.layout.dialog_cfx4life_onboarding layout, whose
 * root is a ScrollView. Either inflate overload creates the view tree and passes its root to bind.
 * bind looks up all six required children by id before it constructs the binding. If a child is
 * missing, bind throws a NullPointerException naming the first id that was not found.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogCfx4lifeOnboardingBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView dcoFoxImage;

  @NonNull
  public final TextView dcoTitle;

  @NonNull
  public final TextView messageP1;

  @NonNull
  public final Button viewDashboardButton;

  @NonNull
  public final Button viewReportButton;

  public DialogCfx4lifeOnboardingBinding(@NonNull ScrollView rootView,
      @NonNull ImageView closeButton, @NonNull ImageView dcoFoxImage, @NonNull TextView dcoTitle,
      @NonNull TextView messageP1, @NonNull Button viewDashboardButton,
      @NonNull Button viewReportButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dcoFoxImage = dcoFoxImage;
    this.dcoTitle = dcoTitle;
    this.messageP1 = messageP1;
    this.viewDashboardButton = viewDashboardButton;
    this.viewReportButton = viewReportButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCfx4lifeOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCfx4lifeOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; the view is added by
    // hand below when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_cfx4life_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCfx4lifeOnboardingBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // id is set before each lookup, so breaking out leaves it on the id that could not be found.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dco_fox_img;
      ImageView dcoFoxImage = ViewBindings.findChildViewById(rootView, id);
      if (dcoFoxImage == null) {
        break missingId;
      }

      id = R.id.dco_title;
      TextView dcoTitle = ViewBindings.findChildViewById(rootView, id);
      if (dcoTitle == null) {
        break missingId;
      }

      id = R.id.messageP1;
      TextView messageP1 = ViewBindings.findChildViewById(rootView, id);
      if (messageP1 == null) {
        break missingId;
      }

      id = R.id.viewDashboardBtn;
      Button viewDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDashboardButton == null) {
        break missingId;
      }

      id = R.id.viewReportBtn;
      Button viewReportButton = ViewBindings.findChildViewById(rootView, id);
      if (viewReportButton == null) {
        break missingId;
      }

      // The root is cast to ScrollView, and a layout with a different root type would fail with a
      // ClassCastException.
      return new DialogCfx4lifeOnboardingBinding((ScrollView) rootView, closeButton, dcoFoxImage,
          dcoTitle, messageP1, viewDashboardButton, viewReportButton);
    }
    // Turns the numeric id into a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
