/*
 * Wraps the fragment_array_selector layout. inflate builds the tree and passes it to bind, which
 * looks up the Epoxy recycler view, the toolbar and the update button by id. It returns a binding
 * holding them along with the LinearLayout root. The toolbar view is turned into an
 * AppbarToolbarBinding as soon as it is found, before the button lookup. A missing child ends the
 * lookups and throws a NullPointerException naming its id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dranonia.tormerex.R;

public final class ArraySelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final AppbarToolbarBinding toolbarLayout;

  @NonNull
  public final Button updateSelectedButton;

  public ArraySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull AppbarToolbarBinding toolbarLayout,
      @NonNull Button updateSelectedButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.updateSelectedButton = updateSelectedButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArraySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so root is the layout's own root, and parent.addView attaches it
    // afterwards. This requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_array_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArraySelectorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. On the first null, the break skips the return while id still
    // holds that view's id.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Wrapping happens here, so the toolbar is already bound even when updateSelectedButton
      // turns out to be missing and the method throws.
      AppbarToolbarBinding binding_toolbarLayout = AppbarToolbarBinding.bind(toolbarLayout);

      id = R.id.updateSelectedButton;
      Button updateSelectedButton = ViewBindings.findChildViewById(rootView, id);
      if (updateSelectedButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found. A root of
      // another type throws ClassCastException at this point.
      return new ArraySelectorBinding((LinearLayout) rootView, recyclerView, binding_toolbarLayout,
          updateSelectedButton);
    }
    // Reached only through a break. The message carries the resource name of the first id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
