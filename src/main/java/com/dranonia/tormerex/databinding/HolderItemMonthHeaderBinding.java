/*
 * Binds a month header row: a TextView for the month and a CheckBox, held in a ConstraintLayout
 * root that is also exposed as container. inflate builds the row detached unless told to attach
 * it, and bind then checks the two children by id. A missing child raises a NullPointerException
 * carrying its resource name.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class HolderItemMonthHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView headerMonthText;

  @NonNull
  public final CheckBox monthFillUpCheckBox;

  public HolderItemMonthHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView headerMonthText,
      @NonNull CheckBox monthFillUpCheckBox) {
    this.rootView = rootView;
    this.container = container;
    this.headerMonthText = headerMonthText;
    this.monthFillUpCheckBox = monthFillUpCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemMonthHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the row is inflated with its parent and false, it gets the parent's layout params while
    // the inflater returns the row itself for bind.
    View root = inflater.inflate(R.layout.holder_item_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemMonthHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class throws ClassCastException
      // here even when both children exist. No id has been set yet, but nothing can break out of
      // the block before the next assignment.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.headerMonthText;
      TextView headerMonthText = ViewBindings.findChildViewById(rootView, id);
      if (headerMonthText == null) {
        break missingId;
      }

      id = R.id.monthFillUpCheckBox;
      CheckBox monthFillUpCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (monthFillUpCheckBox == null) {
        break missingId;
      }

      return new HolderItemMonthHeaderBinding((ConstraintLayout) rootView, container,
          headerMonthText, monthFillUpCheckBox);
    }
    // At this point id is either headerMonthText or monthFillUpCheckBox, whichever lookup returned
    // null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
