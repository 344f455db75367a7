/*
 * Gives typed access to the views of the fragment_data_quality_oil_change layout: a LinearLayout
 * root holding texts, the yes, no, back and next buttons, and three option views. Each option view
 * is bound with TwoLineHeaderBinding, so this binding nests three child bindings. Both inflate
 * overloads end in bind. bind finds each required view by ID, binds the options and constructs the
 * binding, or throws naming the first ID not found.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class FragmentDataQualityOilChangeBinding implements ViewBinding {
  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button noButton;

  @NonNull
  public final LinearLayout oilChangeInfo;

  /**
   * A child binding over the view found under dqoc_option1, not a view itself; its own fields are
   * reached through it.
   */
  @NonNull
  public final TwoLineHeaderBinding dqocOption1;

  @NonNull
  public final TwoLineHeaderBinding dqocOption2;

  @NonNull
  public final TwoLineHeaderBinding dqocOption3;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final LinearLayout oilInfoTextLayout;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button yesButton;

  /**
   * Parameter order differs from field declaration order and many parameters share a type, so
   * callers must follow this signature exactly; a swapped pair of same-typed arguments compiles
   * and binds the wrong view.
   */
  public FragmentDataQualityOilChangeBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button backButton, @NonNull TextView disclaimerText, @NonNull TextView headerText,
      @NonNull TextView infoText, @NonNull Button noButton, @NonNull LinearLayout oilChangeInfo,
      @NonNull TwoLineHeaderBinding dqocOption1, @NonNull TwoLineHeaderBinding dqocOption2,
      @NonNull TwoLineHeaderBinding dqocOption3, @NonNull LinearLayout optionsContainer,
      @NonNull TextView questionText, @NonNull Button yesButton,
      @NonNull LinearLayout oilInfoTextLayout, @NonNull Button nextButton) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.disclaimerText = disclaimerText;
    this.headerText = headerText;
    this.infoText = infoText;
    this.noButton = noButton;
    this.oilChangeInfo = oilChangeInfo;
    this.dqocOption1 = dqocOption1;
    this.dqocOption2 = dqocOption2;
    this.dqocOption3 = dqocOption3;
    this.optionsContainer = optionsContainer;
    this.questionText = questionText;
    this.yesButton = yesButton;
    this.oilInfoTextLayout = oilInfoTextLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentDataQualityOilChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDataQualityOilChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; it is added to parent below when requested, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_data_quality_oil_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDataQualityOilChangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first null ends the block with id naming that view.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dqoc_disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.dqoc_header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.dqoc_info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.dqoc_no_btn;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.dqoc_oil_change_info;
      LinearLayout oilChangeInfo = ViewBindings.findChildViewById(rootView, id);
      if (oilChangeInfo == null) {
        break missingId;
      }

      id = R.id.dqoc_option1;
      // Looked up as a plain View because the field stores its binding, not the view.
      View dqocOption1 = ViewBindings.findChildViewById(rootView, id);
      if (dqocOption1 == null) {
        break missingId;
      }
      // Called only after the null check, so this call always receives a view that was found; any
      // failure it raises comes from TwoLineHeaderBinding.bind, not from the message at the end of
      // this method.
      TwoLineHeaderBinding binding_dqocOption1 = TwoLineHeaderBinding.bind(dqocOption1);

      id = R.id.dqoc_option2;
      View dqocOption2 = ViewBindings.findChildViewById(rootView, id);
      if (dqocOption2 == null) {
        break missingId;
      }
      TwoLineHeaderBinding binding_dqocOption2 = TwoLineHeaderBinding.bind(dqocOption2);

      id = R.id.dqoc_option3;
      View dqocOption3 = ViewBindings.findChildViewById(rootView, id);
      if (dqocOption3 == null) {
        break missingId;
      }
      TwoLineHeaderBinding binding_dqocOption3 = TwoLineHeaderBinding.bind(dqocOption3);

      // findChildViewById searches the whole tree under the root, so this container can be looked
      // up after the options it may contain.
      id = R.id.dqoc_options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.dqoc_question_text;
      TextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.dqoc_yes_btn;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.layout_dq_oil_info_text;
      LinearLayout oilInfoTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (oilInfoTextLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which differs from the lookup order above;
      // oilInfoTextLayout and nextButton come last.
      return new FragmentDataQualityOilChangeBinding((LinearLayout) rootView, backButton,
          disclaimerText, headerText, infoText, noButton, oilChangeInfo, binding_dqocOption1,
          binding_dqocOption2, binding_dqocOption3, optionsContainer, questionText, yesButton,
          oilInfoTextLayout, nextButton);
    }
    // Reached only through a break, so id is the resource whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
