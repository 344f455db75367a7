/*
 * Binds the onboarding cancel dialog layout: two texts and two buttons under a ConstraintLayout
 * root. inflate creates the tree detached, optionally adds it to the given parent, and passes the
 * root to bind. bind looks the children up by id in order and throws a NullPointerException that
 * names the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogFragmentOnboardingCancelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dfocInfoText;

  @NonNull
  public final Button dfocSaveButton;

  @NonNull
  public final Button dfocStayButton;

  @NonNull
  public final TextView dfocTitleText;

  public DialogFragmentOnboardingCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dfocInfoText, @NonNull Button dfocSaveButton,
      @NonNull Button dfocStayButton, @NonNull TextView dfocTitleText) {
    this.rootView = rootView;
    this.dfocInfoText = dfocInfoText;
    this.dfocSaveButton = dfocSaveButton;
    this.dfocStayButton = dfocStayButton;
    this.dfocTitleText = dfocTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentOnboardingCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; attaching is done below only when requested. This means
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_onboarding_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentOnboardingCancelBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the id that was not found.
    missingId: {
      id = R.id.dfoc_info_text;
      TextView dfocInfoText = ViewBindings.findChildViewById(rootView, id);
      if (dfocInfoText == null) {
        break missingId;
      }

      // The field names end in Button while the looked-up ids end in btn. Search the layout by the
      // id, not by the field name.
      id = R.id.dfoc_save_btn;
      Button dfocSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (dfocSaveButton == null) {
        break missingId;
      }

      id = R.id.dfoc_stay_btn;
      Button dfocStayButton = ViewBindings.findChildViewById(rootView, id);
      if (dfocStayButton == null) {
        break missingId;
      }

      id = R.id.dfoc_title_text;
      TextView dfocTitleText = ViewBindings.findChildViewById(rootView, id);
      if (dfocTitleText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new DialogFragmentOnboardingCancelBinding((ConstraintLayout) rootView, dfocInfoText,
          dfocSaveButton, dfocStayButton, dfocTitleText);
    }
    // Because the checks run in order, the message names only the first missing id. For example, a
    // missing dfoc_stay_btn is reported even if dfoc_title_text is also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
