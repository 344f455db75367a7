/*
 * Gives typed access to the choose-server layout's FrameLayout root and its serverRadioGroup.
 * Callers inflate through either overload, both of which end in bind, or wrap an existing view
 * with bind directly; the RadioGroup must be present or bind throws.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.choose_server. */
public final class ChooseServerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioGroup serverRadioGroup;

  private ChooseServerBinding(@NonNull FrameLayout rootView, @NonNull RadioGroup serverRadioGroup) {
    this.rootView = rootView;
    this.serverRadioGroup = serverRadioGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.choose_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseServerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the id first lets the throw after the block resolve its name, e.g.
      // com.dranonia.tormerex:id/serverRadioGroup, when the RadioGroup is absent.
      id = R.id.serverRadioGroup;
      RadioGroup serverRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (serverRadioGroup == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ChooseServerBinding((FrameLayout) rootView, serverRadioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
