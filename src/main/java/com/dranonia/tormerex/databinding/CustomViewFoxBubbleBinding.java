/*
 * Gives typed access to the views of the custom_view_fox_bubble layout. The inflate method builds
 * the view tree and passes its root to bind. bind looks up the two text views and the button by ID
 * and constructs the binding, or throws naming the first missing ID. bubbleLayout and rootLayout
 * both hold the root ConstraintLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CustomViewFoxBubbleBinding implements ViewBinding {
  @NonNull
  public final TextView bubbleContent;

  @NonNull
  public final ConstraintLayout bubbleLayout;

  @NonNull
  public final TextView bubbleTitle;

  @NonNull
  public final Button gotItButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  public CustomViewFoxBubbleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView bubbleContent, @NonNull TextView bubbleTitle,
      @NonNull ConstraintLayout bubbleLayout, @NonNull Button gotItButton) {
    this.rootLayout = rootLayout;
    this.bubbleContent = bubbleContent;
    this.bubbleTitle = bubbleTitle;
    this.bubbleLayout = bubbleLayout;
    this.gotItButton = gotItButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CustomViewFoxBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only lends layout params, and it must be
    // non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.custom_view_fox_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewFoxBubbleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and stop at the first missing view, leaving id set to that view's ID
    // for the message below.
    missingId: {
      id = R.id.bubbleContent;
      TextView bubbleContent = ViewBindings.findChildViewById(rootView, id);
      if (bubbleContent == null) {
        break missingId;
      }

      id = R.id.bubbleTitle;
      TextView bubbleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first two
      // lookups have passed.
      ConstraintLayout bubbleLayout = (ConstraintLayout) rootView;

      id = R.id.gotItBtn;
      Button gotItButton = ViewBindings.findChildViewById(rootView, id);
      if (gotItButton == null) {
        break missingId;
      }

      return new CustomViewFoxBubbleBinding((ConstraintLayout) rootView, bubbleContent, bubbleTitle,
          bubbleLayout, gotItButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
