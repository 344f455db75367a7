/*
 * Gives typed access to the views of the dialog_multiple_ownership_check layout, whose root must
 * be a NestedScrollView. inflate builds the tree and passes the root to bind, which looks up six
 * views by ID in a fixed order. A missing view stops the lookups and causes a NullPointerException
 * naming its resource; otherwise one binding is built holding every reference.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogMultipleOwnershipCheckBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; it is cast to NestedScrollView only when the
   * binding is built.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView alertText;

  /**
   * Found by ID below the root, so it is a different view from rootView, not an alias of it.
   */
  @NonNull
  public final ConstraintLayout baseConstraintLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final RecyclerView multipleCOOCarsRecyclerView;

  @NonNull
  public final Button multipleCOOUpdateButton;

  /**
   * Assigns the references unchecked; bind reaches it only after all six lookups return non-null.
   */
  public DialogMultipleOwnershipCheckBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView alertText, @NonNull ConstraintLayout baseConstraintLayout,
      @NonNull TextView headerText, @NonNull TextView informationText,
      @NonNull RecyclerView multipleCOOCarsRecyclerView,
      @NonNull Button multipleCOOUpdateButton) {
    this.rootView = rootView;
    this.alertText = alertText;
    this.baseConstraintLayout = baseConstraintLayout;
    this.headerText = headerText;
    this.informationText = informationText;
    this.multipleCOOCarsRecyclerView = multipleCOOCarsRecyclerView;
    this.multipleCOOUpdateButton = multipleCOOUpdateButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogMultipleOwnershipCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultipleOwnershipCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the layout root is returned for bind; attaching, when
    // asked for, is done by addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_multiple_ownership_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleOwnershipCheckBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup tried last, so when a view is missing the break leaves
    // it naming that view, and the earliest missing view in this order is the one reported.
    int id;
    missingId: {
      id = R.id.alertText;
      TextView alertText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.baseConstraintLayout;
      ConstraintLayout baseConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (baseConstraintLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.informationText;
      TextView informationText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.multipleCOOCarsRecyclerView;
      RecyclerView multipleCOOCarsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (multipleCOOCarsRecyclerView == null) {
        break missingId;
      }

      id = R.id.multipleCOOUpdateButton;
      Button multipleCOOUpdateButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (multipleCOOUpdateButton == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another class throws
      // ClassCastException instead of the missing-view exception.
      return new DialogMultipleOwnershipCheckBinding((NestedScrollView) rootView, alertText,
          baseConstraintLayout, headerText, informationText, multipleCOOCarsRecyclerView,
          multipleCOOUpdateButton);
    }
    // Turns the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
