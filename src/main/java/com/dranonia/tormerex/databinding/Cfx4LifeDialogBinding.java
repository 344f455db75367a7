/*
 * Binds the dialog layout's five required views under a FrameLayout root: the messageP1 and
 * providedBy TextViews and the vhrButton, cancelButton and dismissButton Views. bind searches them
 * in that fixed order and throws at the first one absent, so later ids are not looked up once one
 * fails. inflate only inflates the layout and hands the root to bind.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.cfx4_life_dialog. */
public final class Cfx4LifeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageP1;

  @NonNull
  public final TextView providedBy;

  @NonNull
  public final View vhrButton;

  @NonNull
  public final View cancelButton;

  @NonNull
  public final View dismissButton;

  private Cfx4LifeDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView messageP1, @NonNull TextView providedBy, @NonNull View vhrButton, @NonNull View cancelButton, @NonNull View dismissButton) {
    this.rootView = rootView;
    this.messageP1 = messageP1;
    this.providedBy = providedBy;
    this.vhrButton = vhrButton;
    this.cancelButton = cancelButton;
    this.dismissButton = dismissButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cfx4LifeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cfx4LifeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root; parent, if any, supplies
    // layout params, and addView below does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.cfx4_life_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cfx4LifeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and read after the block, so it always names the view
    // that caused the break.
    missingId: {
      id = R.id.messageP1;
      TextView messageP1 = ViewBindings.findChildViewById(rootView, id);
      if (messageP1 == null) {
        break missingId;
      }

      id = R.id.providedBy;
      TextView providedBy = ViewBindings.findChildViewById(rootView, id);
      if (providedBy == null) {
        break missingId;
      }

      id = R.id.vhrButton;
      // Example: with messageP1 and providedBy present but vhrButton absent, the break happens
      // here with id equal to R.id.vhrButton, and cancelButton and dismissButton are never
      // searched.
      View vhrButton = ViewBindings.findChildViewById(rootView, id);
      if (vhrButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      View cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      View dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      return new Cfx4LifeDialogBinding((FrameLayout) rootView, messageP1, providedBy, vhrButton, cancelButton, dismissButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
