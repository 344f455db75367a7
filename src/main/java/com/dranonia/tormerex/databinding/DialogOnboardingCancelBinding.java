/*
 * Binds the dialog_onboarding_cancel layout: a FrameLayout root with two required children,
 * dismissButton and confirmButton. Inflate delegates to bind, which looks the children up in that
 * order. The first one not found ends binding with a NullPointerException naming its resource, so
 * a binding object exists only when both buttons were found.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.dialog_onboarding_cancel. */
public final class DialogOnboardingCancelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dismissButton;

  @NonNull
  public final View confirmButton;

  private DialogOnboardingCancelBinding(@NonNull FrameLayout rootView, @NonNull View dismissButton, @NonNull View confirmButton) {
    this.rootView = rootView;
    this.dismissButton = dismissButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnboardingCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnboardingCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_onboarding_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnboardingCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dismissButton;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that the error path reports this button if it is
      // absent. If both buttons are missing, dismissButton is named, because its check comes
      // first.
      id = R.id.confirmButton;
      View confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new DialogOnboardingCancelBinding((FrameLayout) rootView, dismissButton, confirmButton);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
