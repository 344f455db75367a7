/*
 * Gives typed access to the views of the dialog_rate_car_after_service_review_prompt layout: an
 * image, a title and a message, and two buttons. Both inflate overloads end in bind. bind casts
 * the root, finds each child by ID and constructs the binding, or throws naming the first ID not
 * found. dialogLayout and rootLayout refer to the same root ConstraintLayout.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogRateCarAfterServiceReviewPromptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView carFoxImage;

  @NonNull
  public final Button laterButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button rateCarButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  public DialogRateCarAfterServiceReviewPromptBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout dialogLayout, @NonNull ImageView carFoxImage,
      @NonNull Button laterButton, @NonNull TextView messageText, @NonNull Button rateCarButton,
      @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.dialogLayout = dialogLayout;
    this.carFoxImage = carFoxImage;
    this.laterButton = laterButton;
    this.messageText = messageText;
    this.rateCarButton = rateCarButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogRateCarAfterServiceReviewPromptBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateCarAfterServiceReviewPromptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so attachToParent with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.dialog_rate_car_after_service_review_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateCarAfterServiceReviewPromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view error.
      ConstraintLayout dialogLayout = (ConstraintLayout) rootView;

      // The IDs share the dialogYmmPrompt prefix while the fields use their own names; these
      // assignments are the only link between each field and its ID.
      id = R.id.dialogYmmPromptCarFox;
      ImageView carFoxImage = ViewBindings.findChildViewById(rootView, id);
      if (carFoxImage == null) {
        break missingId;
      }

      id = R.id.dialogYmmPromptLater;
      Button laterButton = ViewBindings.findChildViewById(rootView, id);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.dialogYmmPromptMessage;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.dialogYmmPromptRateCar;
      Button rateCarButton = ViewBindings.findChildViewById(rootView, id);
      if (rateCarButton == null) {
        break missingId;
      }

      id = R.id.dialogYmmPromptTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the two TextViews and the two Buttons share
      // types, so a swapped pair would still compile and bind the wrong view.
      return new DialogRateCarAfterServiceReviewPromptBinding((ConstraintLayout) rootView,
          dialogLayout, carFoxImage, laterButton, messageText, rateCarButton, titleText);
    }
    // getResourceName gives the full package:type/entry name of the last ID tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
