/*
 * Exposes the zip entry screen's root FrameLayout and its AutoCompleteTextView after a single
 * lookup, so callers read the field rather than searching the view tree again. inflate builds the
 * view and then defers to bind; bind can also wrap a view inflated elsewhere.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.activity_zip. */
public final class ActivityZipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteZip;

  private ActivityZipBinding(@NonNull FrameLayout rootView, @NonNull AutoCompleteTextView autoCompleteZip) {
    this.rootView = rootView;
    this.autoCompleteZip = autoCompleteZip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZipBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: when the lookup returns null, break skips the return and reaches the throw
    // with id still set to R.id.autoCompleteZip, so the message names that resource, e.g.
    // com.dranonia.tormerex:id/autoCompleteZip.
    missingId: {
      id = R.id.autoCompleteZip;
      AutoCompleteTextView autoCompleteZip = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteZip == null) {
        break missingId;
      }

      return new ActivityZipBinding((FrameLayout) rootView, autoCompleteZip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
