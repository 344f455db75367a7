/*
 * Collects the add-car confirmation layout's three views under its FrameLayout root: addCarButton
 * as a TextView, and addCarEventButton and linkTryAgain as plain Views. bind looks them up in that
 * order and stops at the first one absent, so no binding is ever built with a gap; inflate just
 * inflates and delegates to bind.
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

/** View binding for R.layout.add_car_confirm. */
public final class AddCarConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addCarButton;

  @NonNull
  public final View addCarEventButton;

  @NonNull
  public final View linkTryAgain;

  private AddCarConfirmBinding(@NonNull FrameLayout rootView, @NonNull TextView addCarButton, @NonNull View addCarEventButton, @NonNull View linkTryAgain) {
    this.rootView = rootView;
    this.addCarButton = addCarButton;
    this.addCarEventButton = addCarEventButton;
    this.linkTryAgain = linkTryAgain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCarConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCarConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so it returns this layout's root; attaching happens
    // in the next step, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.add_car_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCarConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id at the view that was absent: if
    // addCarButton is found but addCarEventButton is not, the throw names R.id.addCarEventButton's
    // resource and linkTryAgain is never searched.
    missingId: {
      id = R.id.addCarButton;
      TextView addCarButton = ViewBindings.findChildViewById(rootView, id);
      if (addCarButton == null) {
        break missingId;
      }

      id = R.id.addCarEventButton;
      View addCarEventButton = ViewBindings.findChildViewById(rootView, id);
      if (addCarEventButton == null) {
        break missingId;
      }

      id = R.id.linkTryAgain;
      View linkTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (linkTryAgain == null) {
        break missingId;
      }

      return new AddCarConfirmBinding((FrameLayout) rootView, addCarButton, addCarEventButton, linkTryAgain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
