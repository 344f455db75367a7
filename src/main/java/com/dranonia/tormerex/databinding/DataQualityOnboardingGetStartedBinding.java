/*
 * Binds the data_quality_onboarding_get_started layout, whose FrameLayout root must contain a view
 * with id ddqogsCloseBtn. Inflation goes through bind, which looks that view up. It then either
 * returns a binding holding the root and the view, or throws NullPointerException naming the
 * missing id.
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

/** View binding for R.layout.data_quality_onboarding_get_started. */
public final class DataQualityOnboardingGetStartedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View ddqogsCloseBtn;

  private DataQualityOnboardingGetStartedBinding(@NonNull FrameLayout rootView, @NonNull View ddqogsCloseBtn) {
    this.rootView = rootView;
    this.ddqogsCloseBtn = ddqogsCloseBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataQualityOnboardingGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent's layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataQualityOnboardingGetStartedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.data_quality_onboarding_get_started, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataQualityOnboardingGetStartedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the shared error path, with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.ddqogsCloseBtn;
      View ddqogsCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (ddqogsCloseBtn == null) {
        break missingId;
      }

      return new DataQualityOnboardingGetStartedBinding((FrameLayout) rootView, ddqogsCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
