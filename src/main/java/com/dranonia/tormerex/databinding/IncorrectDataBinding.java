/*
 * Wraps the incorrect_data layout and exposes only its FrameLayout root, since bind looks up no
 * child views.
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

/** View binding for R.layout.incorrect_data. */
public final class IncorrectDataBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private IncorrectDataBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncorrectDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncorrectDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the layout root; attaching happens afterwards and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.incorrect_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncorrectDataBinding bind(@NonNull View rootView) {
    // With no lookups this cannot report a missing view; the cast is the only check and throws
    // ClassCastException for a root that is not a FrameLayout.
    return new IncorrectDataBinding((FrameLayout) rootView);
  }
}
