/*
 * Inflates the dialog_invalid_odometer layout, whose root is a ScrollView, and returns typed
 * references to its three TextViews and two Buttons. Both inflate overloads end in bind, which
 * looks up each child by id under the root. bind throws NullPointerException naming the first
 * missing id; otherwise it passes the views to the constructor.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogInvalidOdometerBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView invalidOdoParagraph1;

  @NonNull
  public final TextView invalidOdoParagraph2;

  @NonNull
  public final Button invalidOdoSubmitRequest;

  @NonNull
  public final TextView invalidOdoTitle;

  @NonNull
  public final Button invalidOdoTryAgain;

  /**
   * Assigns the views without any lookup, so the existence check belongs to bind alone.
   */
  public DialogInvalidOdometerBinding(@NonNull ScrollView rootView,
      @NonNull TextView invalidOdoParagraph1, @NonNull TextView invalidOdoParagraph2,
      @NonNull Button invalidOdoSubmitRequest, @NonNull TextView invalidOdoTitle,
      @NonNull Button invalidOdoTryAgain) {
    this.rootView = rootView;
    this.invalidOdoParagraph1 = invalidOdoParagraph1;
    this.invalidOdoParagraph2 = invalidOdoParagraph2;
    this.invalidOdoSubmitRequest = invalidOdoSubmitRequest;
    this.invalidOdoTitle = invalidOdoTitle;
    this.invalidOdoTryAgain = invalidOdoTryAgain;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvalidOdometerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the root is neither attached nor given a
    // parent's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvalidOdometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; attaching, when asked for, happens through addView below.
    View root = inflater.inflate(R.layout.dialog_invalid_odometer, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvalidOdometerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Ids are checked in this order, so if both paragraphs are absent the error names
      // invalidOdoParagraph1, the first one tried.
      id = R.id.invalidOdoParagraph1;
      TextView invalidOdoParagraph1 = ViewBindings.findChildViewById(rootView, id);
      if (invalidOdoParagraph1 == null) {
        break missingId;
      }

      id = R.id.invalidOdoParagraph2;
      TextView invalidOdoParagraph2 = ViewBindings.findChildViewById(rootView, id);
      if (invalidOdoParagraph2 == null) {
        break missingId;
      }

      id = R.id.invalidOdoSubmitRequest;
      Button invalidOdoSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (invalidOdoSubmitRequest == null) {
        break missingId;
      }

      id = R.id.invalidOdoTitle;
      TextView invalidOdoTitle = ViewBindings.findChildViewById(rootView, id);
      if (invalidOdoTitle == null) {
        break missingId;
      }

      id = R.id.invalidOdoTryAgain;
      Button invalidOdoTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (invalidOdoTryAgain == null) {
        break missingId;
      }

      // The cast requires rootView to be a ScrollView; any other type throws ClassCastException
      // here, even after all five views were found.
      return new DialogInvalidOdometerBinding((ScrollView) rootView, invalidOdoParagraph1,
          invalidOdoParagraph2, invalidOdoSubmitRequest, invalidOdoTitle, invalidOdoTryAgain);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
