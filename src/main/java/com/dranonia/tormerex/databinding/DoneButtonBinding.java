/*
 * Binds done_button and carries two variables, active and eventListener. Callers set these and
 * then push them into the button by calling executePendingBindings. Setting the fields alone
 * changes nothing on screen: the button's enabled state and click handler follow them only when
 * executePendingBindings runs. There is no one-argument inflate, and bind checks its single child
 * directly, without a labeled block.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.arrangement.TireArrangementsActions;

/** Binding for R.layout.done_button: the button is enabled when active and reports clicks to the listener. */
public final class DoneButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button doneButton;

  /** Variables, applied by executePendingBindings. */
  public boolean active;

  @Nullable
  public TireArrangementsActions eventListener;

  private DoneButtonBinding(@NonNull FrameLayout rootView, @NonNull Button doneButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
  }

  public void executePendingBindings() {
    doneButton.setEnabled(active);
    // The listener is read into a final local, so the click lambda keeps the listener present at
    // this call. A later change to eventListener takes effect only on the next
    // executePendingBindings, and a null listener removes any click handler.
    final TireArrangementsActions listener = eventListener;
    doneButton.setOnClickListener(listener == null ? null : v -> listener.onDoneClicked());
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoneButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.done_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoneButtonBinding bind(@NonNull View rootView) {
    Button doneButton = ViewBindings.findChildViewById(rootView, R.id.doneButton);
    if (doneButton == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.doneButton)));
    }
    return new DoneButtonBinding((FrameLayout) rootView, doneButton);
  }
}
