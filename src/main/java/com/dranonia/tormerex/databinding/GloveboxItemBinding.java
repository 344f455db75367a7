/*
 * Gives typed access to the six required views of the glovebox_item layout under a FrameLayout
 * root. The inflate overloads inflate unattached and delegate to bind, which performs every lookup
 * and fails on the first id it cannot find. Because the constructor is private and only bind calls
 * it, every public field of an instance is non-null.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.glovebox_item. */
public final class GloveboxItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView addDetailsText;

  /**
   * Any widget that extends CompoundButton satisfies this field; the layout's view with this id
   * must be one, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CompoundButton hbvSwitch;

  @NonNull
  public final View infoIcon;

  @NonNull
  public final View infoDivider;

  private GloveboxItemBinding(@NonNull FrameLayout rootView, @NonNull TextView labelText, @NonNull TextView detailsText, @NonNull TextView addDetailsText, @NonNull CompoundButton hbvSwitch, @NonNull View infoIcon, @NonNull View infoDivider) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.detailsText = detailsText;
    this.addDetailsText = addDetailsText;
    this.hbvSwitch = hbvSwitch;
    this.infoIcon = infoIcon;
    this.infoDivider = infoDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GloveboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root keeps none of its layout_ attributes from the XML; prefer the
    // other overload when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GloveboxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.glovebox_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GloveboxItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a single error path report whichever id was being looked up when it
    // broke; a layout lacking only infoDivider passes five lookups and then reports infoDivider.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.addDetailsText;
      TextView addDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (addDetailsText == null) {
        break missingId;
      }

      id = R.id.hbvSwitch;
      CompoundButton hbvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hbvSwitch == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      View infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.infoDivider;
      View infoDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoDivider == null) {
        break missingId;
      }

      return new GloveboxItemBinding((FrameLayout) rootView, labelText, detailsText, addDetailsText, hbvSwitch, infoIcon, infoDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, carrying the resource name of the missing id after
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
