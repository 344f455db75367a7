/*
 * Wraps emergency_service_badge, whose root is itself a TextView with no children to look up. bind
 * therefore cannot fail on a missing id; it only casts the root, and throws ClassCastException for
 * any other view type. Only the three-argument inflate exists.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.emergency_service_badge. */
public final class EmergencyServiceBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private EmergencyServiceBadgeBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmergencyServiceBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emergency_service_badge, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmergencyServiceBadgeBinding bind(@NonNull View rootView) {
    return new EmergencyServiceBadgeBinding((TextView) rootView);
  }
}
