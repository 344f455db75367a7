/*
 * Gives typed access to the fragment_help_svc_history_record_error layout, whose NestedScrollView
 * root holds a CenteredIconButton, two TextViews and a RecyclerView. inflate builds the tree from
 * an inflater and parent. bind then collects the four children by id in a fixed order and fails at
 * the first one absent, naming it in the exception.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.CenteredIconButton;

public final class ServiceHistoryErrorBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final CenteredIconButton btnSubmitDataRequest;

  public final TextView errorServiceHistoryText;

  public final TextView goBackButton;

  public final RecyclerView serviceHistoryRecyclerView;

  public ServiceHistoryErrorBinding(NestedScrollView rootView,
      CenteredIconButton btnSubmitDataRequest, TextView errorServiceHistoryText,
      TextView goBackButton, RecyclerView serviceHistoryRecyclerView) {
    this.rootView = rootView;
    this.btnSubmitDataRequest = btnSubmitDataRequest;
    this.errorServiceHistoryText = errorServiceHistoryText;
    this.goBackButton = goBackButton;
    this.serviceHistoryRecyclerView = serviceHistoryRecyclerView;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ServiceHistoryErrorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand keeps the returned view the scroll-view root that bind
    // casts; if attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_help_svc_history_record_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ServiceHistoryErrorBinding bind(View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btnSubmitDataRequest;
      CenteredIconButton btnSubmitDataRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitDataRequest == null) {
        break missingId;
      }

      id = R.id.errorServiceHistoryText;
      TextView errorServiceHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (errorServiceHistoryText == null) {
        break missingId;
      }

      // goBackButton is typed as TextView, so any TextView subclass under this id is accepted,
      // while a view of an unrelated type fails the generic assignment with ClassCastException.
      id = R.id.goBackButton;
      TextView goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.serviceHistoryRecyclerView;
      RecyclerView serviceHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (serviceHistoryRecyclerView == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all four children are found, so a root of
      // another type surfaces as ClassCastException, not as the missing-view message.
      return new ServiceHistoryErrorBinding((NestedScrollView) rootView, btnSubmitDataRequest,
          errorServiceHistoryText, goBackButton, serviceHistoryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
