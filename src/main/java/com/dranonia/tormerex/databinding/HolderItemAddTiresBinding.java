/*
 * Holds typed references to the holder_item_add_tires layout: a button, two constraint guidelines
 * and two text views under a ConstraintLayout root. inflate always takes a parent and an attach
 * flag, creates the layout without attaching, and delegates to bind. bind resolves the five
 * children in a fixed order and throws a NullPointerException naming the first id that is absent.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class HolderItemAddTiresBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Button addTiresBtn;

  /**
   * Guidelines are bound like any other child, so bind fails if either is removed from the layout
   * even though they draw nothing.
   */
  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final TextView tireAddMore;

  public final TextView titleAddTires;

  public HolderItemAddTiresBinding(ConstraintLayout rootView, Button addTiresBtn,
      Guideline endGuideline, Guideline startGuideline, TextView tireAddMore,
      TextView titleAddTires) {
    this.root = rootView;
    this.addTiresBtn = addTiresBtn;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.tireAddMore = tireAddMore;
    this.titleAddTires = titleAddTires;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static HolderItemAddTiresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater uses it only for layout params. Attaching is left to the
    // next step so the returned view stays the item root.
    View root = inflater.inflate(R.layout.holder_item_add_tires, parent, false);
    // With attachToParent true and a null parent, this throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemAddTiresBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id before searching, then breaks out of the block on null. For
    // example, if tireAddMore is absent, the first three lookups succeed and the throw below names
    // R.id.tireAddMore.
    missingId: {
      id = R.id.addTiresBtn;
      Button addTiresBtn = ViewBindings.findChildViewById(rootView, id);
      if (addTiresBtn == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.tireAddMore;
      TextView tireAddMore = ViewBindings.findChildViewById(rootView, id);
      if (tireAddMore == null) {
        break missingId;
      }

      id = R.id.titleAddTires;
      TextView titleAddTires = ViewBindings.findChildViewById(rootView, id);
      if (titleAddTires == null) {
        break missingId;
      }

      // Every child here is non-null; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new HolderItemAddTiresBinding((ConstraintLayout) rootView, addTiresBtn, endGuideline,
          startGuideline, tireAddMore, titleAddTires);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
