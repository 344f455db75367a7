/*
 * Gives typed access to the views of the activity_next_due_details layout. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each required child by ID, casts the
 * root and constructs the binding, or throws naming the first ID it could not find. The root
 * CoordinatorLayout is stored twice, as rootLayout and coordinatorLayout, so both fields point at
 * the same view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ActivityNextDueDetailsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Filled from the view with ID carfoxProgressBar; the field name does not match that ID.
   */
  @NonNull
  public final ComposeView progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CoordinatorLayout rootLayout;

  public ActivityNextDueDetailsBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ComposeView progressBar, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityNextDueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNextDueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; a non-null parent only supplies layout params, and the
    // view is added below when asked, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_next_due_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNextDueDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that lookup's ID, so the
    // exception names the first view not found.
    missingId: {
      id = R.id.carfoxProgressBar;
      ComposeView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from the root itself rather than from a child, so it needs no null check; a root of
      // another type throws ClassCastException.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityNextDueDetailsBinding((CoordinatorLayout) rootView, progressBar,
          coordinatorLayout, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
