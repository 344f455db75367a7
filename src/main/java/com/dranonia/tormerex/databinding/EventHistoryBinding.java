/*
 * Gives typed access to the views of an event history holder: a title, a RecyclerView list, a
 * no-items text and a show-more button, all under a ConstraintLayout root. inflate() creates the
 * layout without attaching it, adds it to parent if asked, and passes it to bind(). bind() checks
 * the four children in a fixed order and stops at the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

public final class EventHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eventHistoryRecyclerView;

  @NonNull
  public final TextView historyTitle;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final MaterialButton showMoreButton;

  public EventHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eventHistoryRecyclerView, @NonNull TextView historyTitle,
      @NonNull TextView noItemsFoundText, @NonNull MaterialButton showMoreButton) {
    this.rootView = rootView;
    this.eventHistoryRecyclerView = eventHistoryRecyclerView;
    this.historyTitle = historyTitle;
    this.noItemsFoundText = noItemsFoundText;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_event_history, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order eventHistoryRecyclerView, historyTitle, noItemsFoundText,
    // showMoreButton. So if both historyTitle and showMoreButton are missing, the exception names
    // historyTitle.
    missingId: {
      id = R.id.eventHistoryRecyclerView;
      RecyclerView eventHistoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (eventHistoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.historyTitle;
      TextView historyTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyTitle == null) {
        break missingId;
      }

      id = R.id.noItemsFoundText;
      TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      MaterialButton showMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      // Every argument is non-null by this point, which matches the @NonNull fields; only the root
      // needs a cast, to ConstraintLayout.
      return new EventHistoryBinding((ConstraintLayout) rootView, eventHistoryRecyclerView,
          historyTitle, noItemsFoundText, showMoreButton);
    }
    // id still holds the last ID assigned before the break, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
