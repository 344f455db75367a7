/*
 * Binds the fragment_data_quality_registration layout: a LinearLayout root holding twenty required
 * views, including navigation and yes/no buttons, question and info texts, a scroll container and
 * three custom input layouts. inflate creates the tree and hands its root to bind. bind looks up
 * every id in turn and builds the binding only when all twenty exist; otherwise it throws with the
 * first missing id. The binding keeps no state beyond these final view references, so holding it
 * keeps the whole view tree reachable.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.StateInputLayout;

/**
 * Every field is assigned once in the constructor and never reassigned, so the references stay
 * tied to the tree that was bound.
 */
public final class DataQualityRegistrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView dqregDisclaimerText;

  @NonNull
  public final TextView dqregHeaderText;

  @NonNull
  public final TextView dqregInfoText;

  /**
   * dqregInterval, dqregRegistrationExpireDate and dqregState are project input-layout types
   * rather than platform widgets, so bind needs the layout to declare those exact classes under
   * their ids.
   */
  @NonNull
  public final SpinnerInputLayout dqregInterval;

  @NonNull
  public final LinearLayout dqregNavLayout;

  @NonNull
  public final Button dqregNoBtn;

  @NonNull
  public final LinearLayout dqregOptionsContainer;

  @NonNull
  public final TextView dqregQuestion1;

  @NonNull
  public final TextView dqregQuestion2;

  @NonNull
  public final TextView dqregQuestion3;

  @NonNull
  public final DateInputLayout dqregRegistrationExpireDate;

  @NonNull
  public final LinearLayout dqregRegistrationInfo;

  @NonNull
  public final ScrollView dqregScrollableContainer;

  @NonNull
  public final StateInputLayout dqregState;

  @NonNull
  public final TextView dqregWhereFindExpiration;

  @NonNull
  public final TextView dqregWhereFindExpirationContent;

  @NonNull
  public final Button dqregYesBtn;

  @NonNull
  public final LinearLayout layoutDqRegistrationInfoText;

  @NonNull
  public final Button nextButton;

  public DataQualityRegistrationBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull TextView dqregDisclaimerText, @NonNull TextView dqregHeaderText,
      @NonNull TextView dqregInfoText, @NonNull SpinnerInputLayout dqregInterval,
      @NonNull LinearLayout dqregNavLayout, @NonNull Button dqregNoBtn,
      @NonNull LinearLayout dqregOptionsContainer, @NonNull TextView dqregQuestion1,
      @NonNull TextView dqregQuestion2, @NonNull TextView dqregQuestion3,
      @NonNull DateInputLayout dqregRegistrationExpireDate,
      @NonNull LinearLayout dqregRegistrationInfo, @NonNull ScrollView dqregScrollableContainer,
      @NonNull StateInputLayout dqregState, @NonNull TextView dqregWhereFindExpiration,
      @NonNull TextView dqregWhereFindExpirationContent, @NonNull Button dqregYesBtn,
      @NonNull LinearLayout layoutDqRegistrationInfoText, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dqregDisclaimerText = dqregDisclaimerText;
    this.dqregHeaderText = dqregHeaderText;
    this.dqregInfoText = dqregInfoText;
    this.dqregInterval = dqregInterval;
    this.dqregNavLayout = dqregNavLayout;
    this.dqregNoBtn = dqregNoBtn;
    this.dqregOptionsContainer = dqregOptionsContainer;
    this.dqregQuestion1 = dqregQuestion1;
    this.dqregQuestion2 = dqregQuestion2;
    this.dqregQuestion3 = dqregQuestion3;
    this.dqregRegistrationExpireDate = dqregRegistrationExpireDate;
    this.dqregRegistrationInfo = dqregRegistrationInfo;
    this.dqregScrollableContainer = dqregScrollableContainer;
    this.dqregState = dqregState;
    this.dqregWhereFindExpiration = dqregWhereFindExpiration;
    this.dqregWhereFindExpirationContent = dqregWhereFindExpirationContent;
    this.dqregYesBtn = dqregYesBtn;
    this.layoutDqRegistrationInfoText = layoutDqRegistrationInfoText;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataQualityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so parent only contributes layout params; attachment happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_data_quality_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataQualityRegistrationBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported.
    int id;
    // Each step writes id before searching, so at any break id names the view that failed; the
    // throw after the block is reached only through such a break.
    missingId: {
      // back_button is checked first, so if both it and next_button are absent, the message names
      // back_button only.
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dqreg_disclaimer_text;
      TextView dqregDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (dqregDisclaimerText == null) {
        break missingId;
      }

      id = R.id.dqreg_header_text;
      TextView dqregHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (dqregHeaderText == null) {
        break missingId;
      }

      id = R.id.dqreg_info_text;
      TextView dqregInfoText = ViewBindings.findChildViewById(rootView, id);
      if (dqregInfoText == null) {
        break missingId;
      }

      id = R.id.dqreg_interval;
      // findChildViewById casts its result to the declared type without checking, so a view of
      // another class under dqreg_interval fails with ClassCastException on this assignment, not
      // with the missing-view message.
      SpinnerInputLayout dqregInterval = ViewBindings.findChildViewById(rootView, id);
      if (dqregInterval == null) {
        break missingId;
      }

      id = R.id.dqreg_nav_layout;
      LinearLayout dqregNavLayout = ViewBindings.findChildViewById(rootView, id);
      if (dqregNavLayout == null) {
        break missingId;
      }

      id = R.id.dqreg_no_btn;
      Button dqregNoBtn = ViewBindings.findChildViewById(rootView, id);
      if (dqregNoBtn == null) {
        break missingId;
      }

      id = R.id.dqreg_options_container;
      LinearLayout dqregOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (dqregOptionsContainer == null) {
        break missingId;
      }

      id = R.id.dqreg_question_1;
      TextView dqregQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (dqregQuestion1 == null) {
        break missingId;
      }

      id = R.id.dqreg_question_2;
      TextView dqregQuestion2 = ViewBindings.findChildViewById(rootView, id);
      if (dqregQuestion2 == null) {
        break missingId;
      }

      id = R.id.dqreg_question_3;
      TextView dqregQuestion3 = ViewBindings.findChildViewById(rootView, id);
      if (dqregQuestion3 == null) {
        break missingId;
      }

      // The same rule applies here: the view under dqreg_registration_expire_date must be a
      // DateInputLayout or the assignment throws.
      id = R.id.dqreg_registration_expire_date;
      DateInputLayout dqregRegistrationExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (dqregRegistrationExpireDate == null) {
        break missingId;
      }

      id = R.id.dqreg_registration_info;
      LinearLayout dqregRegistrationInfo = ViewBindings.findChildViewById(rootView, id);
      if (dqregRegistrationInfo == null) {
        break missingId;
      }

      id = R.id.dqreg_scrollable_container;
      ScrollView dqregScrollableContainer = ViewBindings.findChildViewById(rootView, id);
      if (dqregScrollableContainer == null) {
        break missingId;
      }

      // The view under dqreg_state must be a StateInputLayout for the same reason.
      id = R.id.dqreg_state;
      StateInputLayout dqregState = ViewBindings.findChildViewById(rootView, id);
      if (dqregState == null) {
        break missingId;
      }

      id = R.id.dqreg_where_find_expiration;
      TextView dqregWhereFindExpiration = ViewBindings.findChildViewById(rootView, id);
      if (dqregWhereFindExpiration == null) {
        break missingId;
      }

      id = R.id.dqreg_where_find_expiration_content;
      TextView dqregWhereFindExpirationContent = ViewBindings.findChildViewById(rootView, id);
      if (dqregWhereFindExpirationContent == null) {
        break missingId;
      }

      id = R.id.dqreg_yes_btn;
      Button dqregYesBtn = ViewBindings.findChildViewById(rootView, id);
      if (dqregYesBtn == null) {
        break missingId;
      }

      id = R.id.layout_dq_registration_info_text;
      LinearLayout layoutDqRegistrationInfoText = ViewBindings.findChildViewById(rootView, id);
      if (layoutDqRegistrationInfoText == null) {
        break missingId;
      }

      // next_button is the last of the twenty lookups; passing this check means every required
      // view was found.
      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, so a root of any other type passes all
      // twenty lookups and then fails with ClassCastException.
      return new DataQualityRegistrationBinding((LinearLayout) rootView, backButton,
          dqregDisclaimerText, dqregHeaderText, dqregInfoText, dqregInterval, dqregNavLayout,
          dqregNoBtn, dqregOptionsContainer, dqregQuestion1, dqregQuestion2, dqregQuestion3,
          dqregRegistrationExpireDate, dqregRegistrationInfo, dqregScrollableContainer, dqregState,
          dqregWhereFindExpiration, dqregWhereFindExpirationContent, dqregYesBtn,
          layoutDqRegistrationInfoText, nextButton);
    }
    // getResourceName turns the integer id into its package:id/name form, so the exception message
    // gives a readable id name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
