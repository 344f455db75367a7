/*
 * Holds the brakes care layout's FrameLayout root with its cardView and disclaimerText children,
 * both typed as plain View. bind resolves the two ids in order and, at the first one not found,
 * throws with that id's resource name instead of returning a partial binding.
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

/** View binding for R.layout.brakes_care. */
public final class BrakesCareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cardView;

  @NonNull
  public final View disclaimerText;

  private BrakesCareBinding(@NonNull FrameLayout rootView, @NonNull View cardView, @NonNull View disclaimerText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.disclaimerText = disclaimerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrakesCareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrakesCareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so the returned root is the layout's own
    // and not parent; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.brakes_care, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrakesCareBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.disclaimerText;
      View disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      return new BrakesCareBinding((FrameLayout) rootView, cardView, disclaimerText);
    }
    // Example: cardView found and disclaimerText missing leaves id at R.id.disclaimerText, so the
    // name resolved here is that id's, such as com.dranonia.tormerex:id/disclaimerText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
