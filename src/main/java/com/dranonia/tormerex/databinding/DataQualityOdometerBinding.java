/*
 * Gives typed access to the odometer data-quality layout: header, question and disclaimer text,
 * yes and no buttons, an odometer input field and a next button. inflate builds the tree from
 * fragment_data_quality_odometer and always ends in bind. bind checks all ten children in a fixed
 * order and fails on the first absent one. Once bind returns, none of the final fields is null, so
 * callers can wire listeners without null checks. The root must be a LinearLayout, because bind
 * casts it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DataQualityOdometerBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView dqoDisclaimerText;

  /**
   * Wrapper around the odometer input. dqoEnterOdometerText is looked up separately from the same
   * root, not through this layout.
   */
  public final TextInputLayout dqoEnterOdometerLayout;

  public final TextInputEditText dqoEnterOdometerText;

  public final TextView dqoHeaderText;

  public final Button dqoNoBtn;

  public final TextView dqoOdometerReadingText;

  public final TextView dqoQuestionText;

  public final Button dqoYesBtn;

  /**
   * Found as a descendant by its own id, so it is a separate LinearLayout from rootView.
   */
  public final LinearLayout layoutDqOdoInfoText;

  public final Button nextButton;

  public DataQualityOdometerBinding(LinearLayout rootView, TextView dqoDisclaimerText,
      TextInputLayout dqoEnterOdometerLayout, TextInputEditText dqoEnterOdometerText,
      TextView dqoHeaderText, Button dqoNoBtn, TextView dqoOdometerReadingText,
      TextView dqoQuestionText, Button dqoYesBtn, LinearLayout layoutDqOdoInfoText,
      Button nextButton) {
    this.rootView = rootView;
    this.dqoDisclaimerText = dqoDisclaimerText;
    this.dqoEnterOdometerLayout = dqoEnterOdometerLayout;
    this.dqoEnterOdometerText = dqoEnterOdometerText;
    this.dqoHeaderText = dqoHeaderText;
    this.dqoNoBtn = dqoNoBtn;
    this.dqoOdometerReadingText = dqoOdometerReadingText;
    this.dqoQuestionText = dqoQuestionText;
    this.dqoYesBtn = dqoYesBtn;
    this.layoutDqOdoInfoText = layoutDqOdoInfoText;
    this.nextButton = nextButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent and no attachment, the returned root has default layout params and must be
   * added to a container by the caller.
   */
  public static DataQualityOdometerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DataQualityOdometerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView runs only when attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_data_quality_odometer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are absent. For example, if
   * both dqo_yes_btn and next_button are missing, the message names dqo_yes_btn because it is
   * checked first.
   */
  public static DataQualityOdometerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.dqo_disclaimer_text;
      TextView dqoDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (dqoDisclaimerText == null) {
        break missingId;
      }

      id = R.id.dqo_enter_odometer_layout;
      TextInputLayout dqoEnterOdometerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dqoEnterOdometerLayout == null) {
        break missingId;
      }

      id = R.id.dqo_enter_odometer_text;
      TextInputEditText dqoEnterOdometerText = ViewBindings.findChildViewById(rootView, id);
      if (dqoEnterOdometerText == null) {
        break missingId;
      }

      id = R.id.dqo_header_text;
      TextView dqoHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dqoHeaderText == null) {
        break missingId;
      }

      id = R.id.dqo_no_btn;
      Button dqoNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (dqoNoBtn == null) {
        break missingId;
      }

      id = R.id.dqo_odometer_reading_text;
      TextView dqoOdometerReadingText = ViewBindings.findChildViewById(rootView, id);
      if (dqoOdometerReadingText == null) {
        break missingId;
      }

      id = R.id.dqo_question_text;
      TextView dqoQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (dqoQuestionText == null) {
        break missingId;
      }

      id = R.id.dqo_yes_btn;
      Button dqoYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (dqoYesBtn == null) {
        break missingId;
      }

      id = R.id.layout_dq_odo_info_text;
      LinearLayout layoutDqOdoInfoText = ViewBindings.findChildViewById(rootView, id);
      if (layoutDqOdoInfoText == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all ten lookups succeed. A wrong root type
      // therefore shows up as ClassCastException here, not as a missing-id message.
      return new DataQualityOdometerBinding((LinearLayout) rootView, dqoDisclaimerText,
          dqoEnterOdometerLayout, dqoEnterOdometerText, dqoHeaderText, dqoNoBtn,
          dqoOdometerReadingText, dqoQuestionText, dqoYesBtn, layoutDqOdoInfoText, nextButton);
    }
    // Builds the message from the id left by the last lookup that ran, which is the one that came
    // back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
