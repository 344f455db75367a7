/*
 * Binds the custom_spinner_input_layout views used by a spinner input: a floating label, the
 * Spinner, a single-value TextView, an error message and a MaterialCircularProgress. The root is a
 * ConstraintLayout. Only the three-argument inflate is offered, so callers always supply the
 * parent and the attach choice. bind resolves the five child views in order, and a missing one
 * raises a NullPointerException carrying its resource name. The root is cast only after all five
 * are found, and it is stored as both rootView and container.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.MaterialCircularProgress;

public final class CustomSpinnerInputLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView floatingLabel;

  @NonNull
  public final MaterialCircularProgress progressView;

  @NonNull
  public final TextView singleItemValue;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final ConstraintLayout container;

  /**
   * The fields are assigned as given. rootView and container are expected to be the same
   * ConstraintLayout, as bind passes them.
   */
  public CustomSpinnerInputLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull TextView floatingLabel,
      @NonNull MaterialCircularProgress progressView, @NonNull TextView singleItemValue,
      @NonNull Spinner spinner, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.floatingLabel = floatingLabel;
    this.progressView = progressView;
    this.singleItemValue = singleItemValue;
    this.spinner = spinner;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSpinnerInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root for bind, while the parent still sizes it. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_spinner_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSpinnerInputLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.floatingLabel;
      TextView floatingLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatingLabel == null) {
        break missingId;
      }

      // R.id.progressView is also looked up in VehicleDashboardBinding, typed DranoniaProgressView
      // there. A view of another class under this id throws ClassCastException on assignment.
      id = R.id.progressView;
      MaterialCircularProgress progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.singleItemValue;
      // The lookup is typed to the declared field. findChildViewById is generic, so a view of
      // another class under this id fails with ClassCastException on assignment, not with the
      // missing-view error.
      TextView singleItemValue = ViewBindings.findChildViewById(rootView, id);
      if (singleItemValue == null) {
        break missingId;
      }

      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Because the cast comes after every lookup, a root of the wrong class surfaces as
      // ClassCastException only when all five children were present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CustomSpinnerInputLayoutBinding((ConstraintLayout) rootView, errorMessage,
          floatingLabel, progressView, singleItemValue, spinner, container);
    }
    // The name comes from the id of the last lookup attempted. A missing spinner, for example,
    // yields a message ending in id/spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
