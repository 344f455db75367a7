/*
 * Gives typed access to the views of the activity_motor_operations layout. inflate builds the view
 * tree and passes its root to bind, which checks the required IDs in a fixed order and throws
 * NullPointerException naming the first one it cannot find. On success it builds a binding holding
 * every reference, and the root is stored as both rootView and coordinatorRoot.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityMotorOperationsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout bottomView;

  /**
   * Set by casting the root in bind, not by an ID lookup, so it refers to the same object as
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final SearchTextView operationSearch;

  @NonNull
  public final TextInputLayout operationSearchLayout;

  /**
   * Held separately from recyclerView: the two are looked up under different IDs and neither
   * stands in for the other.
   */
  @NonNull
  public final RecyclerView recentOpsRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectedCount;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references without checking them; bind only calls it once every required view has
   * been found.
   */
  public ActivityMotorOperationsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button addBtn,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout bottomView,
      @NonNull CoordinatorLayout coordinatorRoot, @NonNull SearchTextView operationSearch,
      @NonNull TextInputLayout operationSearchLayout,
      @NonNull RecyclerView recentOpsRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectedCount, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.appbar = appbar;
    this.bottomView = bottomView;
    this.coordinatorRoot = coordinatorRoot;
    this.operationSearch = operationSearch;
    this.operationSearchLayout = operationSearchLayout;
    this.recentOpsRecyclerView = recentOpsRecyclerView;
    this.recyclerView = recyclerView;
    this.selectedCount = selectedCount;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotorOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails with NullPointerException at addView; with false,
   * parent only supplies layout params for the root.
   */
  @NonNull
  public static ActivityMotorOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motor_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order below, and id always holds the last one tried, so the exception
   * names the earliest missing view. A root that is not a CoordinatorLayout fails the cast with
   * ClassCastException once the first three lookups have passed.
   */
  @NonNull
  public static ActivityMotorOperationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addBtn;
      Button addBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.bottomView;
      ConstraintLayout bottomView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // A cast, not a lookup, so id keeps the bottomView ID here.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.operationSearch;
      SearchTextView operationSearch = (SearchTextView) ViewBindings.findChildViewById(rootView, id);
      if (operationSearch == null) {
        break missingId;
      }

      id = R.id.operationSearchLayout;
      TextInputLayout operationSearchLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (operationSearchLayout == null) {
        break missingId;
      }

      id = R.id.recentOpsRecyclerView;
      RecyclerView recentOpsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recentOpsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectedCount;
      TextView selectedCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityMotorOperationsBinding((CoordinatorLayout) rootView, addBtn, appbar,
          bottomView, coordinatorRoot, operationSearch, operationSearchLayout, recentOpsRecyclerView,
          recyclerView, selectedCount, toolbar);
    }
    // Turns the numeric ID into its resource name so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
