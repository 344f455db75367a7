/*
 * Gives typed access to the item_month_header layout's month label, row container and checkable
 * button under a FrameLayout root. The inflate overloads inflate unattached and defer to bind,
 * which resolves the three ids in order. A missing id ends binding with a NullPointerException
 * that names it.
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

/** View binding for R.layout.item_month_header. */
public final class ItemMonthHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView monthText;

  /**
   * Any view class is accepted for rowContent, since the field is a plain View.
   */
  @NonNull
  public final View rowContent;

  /**
   * The view with this id must be a CompoundButton or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CompoundButton checkBox;

  private ItemMonthHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView monthText, @NonNull View rowContent, @NonNull CompoundButton checkBox) {
    this.rootView = rootView;
    this.monthText = monthText;
    this.rowContent = rowContent;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If monthText is present but both rowContent and checkBox are absent, lookups stop at
    // rowContent, so that is the id reported.
    missingId: {
      id = R.id.monthText;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.rowContent;
      View rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CompoundButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a FrameLayout.
      return new ItemMonthHeaderBinding((FrameLayout) rootView, monthText, rowContent, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
