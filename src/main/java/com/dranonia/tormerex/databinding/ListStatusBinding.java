/*
 * Wraps the list_status layout: a RelativeLayout root that holds a progress bar and a status text.
 * bind resolves the two children by id and throws a NullPointerException naming the first one that
 * is missing; inflate creates the tree and then binds it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ListStatusBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ProgressBar statusProgress;

  @NonNull
  public final TextView statusText;

  public ListStatusBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
      @NonNull ProgressBar statusProgress, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.statusProgress = statusProgress;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by hand afterwards, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.list_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws a ClassCastException if the inflated root is not a RelativeLayout, before
      // any id is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.statusProgress;
      ProgressBar statusProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusProgress == null) {
        break missingId;
      }

      // statusProgress is checked first, so when both views are absent the message names
      // statusProgress.
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ListStatusBinding((RelativeLayout) rootView, rootLayout, statusProgress,
          statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
