/*
 * Gives typed access to the one dotsLayout view of the view_dot_indicator_overlay layout. inflate
 * adds the layout's content directly into a required parent and then binds that parent, so the
 * parent itself becomes the root.
 */
package com.quamevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamevo.R;

public final class ViewDotIndicatorOverlayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  public ViewDotIndicatorOverlayBinding(@NonNull View rootView,
      @NonNull LinearLayout dotsLayout) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No attach flag is offered: the content always goes into parent, and the returned binding's
   * getRoot is parent itself.
   */
  @NonNull
  public static ViewDotIndicatorOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly, because null would let the inflater create an unattached view that
    // bind never sees.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_dot_indicator_overlay, parent);
    // parent is passed to bind because the inflated content now sits inside it.
    return bind(parent);
  }

  @NonNull
  public static ViewDotIndicatorOverlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the view if it is missing.
    int id;
    missingId: {
      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      // Any View type is accepted as the root, so this bind has no cast that could fail.
      return new ViewDotIndicatorOverlayBinding(rootView, dotsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
