/*
 * Gives typed access to the info layout's text, container and close button under a FrameLayout
 * root. inflate always inflates unattached and passes the root to bind, which looks the three
 * views up in field order. The first id that cannot be found is turned into a NullPointerException
 * naming it, so no partly filled binding is ever built.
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

/** View binding for R.layout.info. */
public final class InfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final View infoContainer;

  @NonNull
  public final View infoCloseButton;

  private InfoBinding(@NonNull FrameLayout rootView, @NonNull TextView infoText, @NonNull View infoContainer, @NonNull View infoCloseButton) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.infoContainer = infoContainer;
    this.infoCloseButton = infoCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    int id;
    // infoText is looked up first, so if both infoText and infoCloseButton are absent, infoText is
    // the id reported.
    missingId: {
      id = R.id.infoText;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      View infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoCloseButton;
      View infoCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (infoCloseButton == null) {
        break missingId;
      }

      // The cast requires rootView to be a FrameLayout, else ClassCastException.
      return new InfoBinding((FrameLayout) rootView, infoText, infoContainer, infoCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Message form: the fixed prefix followed by the package:id/name of the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
