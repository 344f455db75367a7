/*
 * Inflates a list-item layout and keeps its root, a divider view and two text views as typed
 * fields. Only the three-argument inflate is provided, which fits creating the item inside a
 * parent. It hands the view to bind, which throws an exception naming the first required child it
 * cannot find.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class IncorrectDataItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only base View methods are available through this field.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView incorrectIntervalMsg;

  @NonNull
  public final TextView incorrectIntervalMsgHelp;

  public IncorrectDataItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView incorrectIntervalMsg, @NonNull TextView incorrectIntervalMsgHelp) {
    this.rootView = rootView;
    this.divider = divider;
    this.incorrectIntervalMsg = incorrectIntervalMsg;
    this.incorrectIntervalMsgHelp = incorrectIntervalMsgHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncorrectDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachment off, layout params come from the parent while the
    // returned view stays the item itself. The item is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_incorrect_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncorrectDataItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.incorrectIntervalMsg;
      TextView incorrectIntervalMsg = ViewBindings.findChildViewById(rootView, id);
      if (incorrectIntervalMsg == null) {
        break missingId;
      }

      // The incorrectIntervalMsgHelp field is filled from the view with id
      // incorrectIntervalMsgGetHelp. Field name and id name differ, so renaming one does not
      // rename the other.
      id = R.id.incorrectIntervalMsgGetHelp;
      TextView incorrectIntervalMsgHelp = ViewBindings.findChildViewById(rootView, id);
      if (incorrectIntervalMsgHelp == null) {
        break missingId;
      }

      return new IncorrectDataItemBinding((ConstraintLayout) rootView, divider,
          incorrectIntervalMsg, incorrectIntervalMsgHelp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
