/*
 * Inflates or wraps the submit_ymm_prompt layout and holds typed references to its root
 * FrameLayout and four child views: a vehicle photo and the later, rate and close buttons. Both
 * inflate overloads end in bind, which looks up every child by id and builds the holder only when
 * all four are found, so a holder never carries a missing view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;

/** View binding for R.layout.submit_ymm_prompt. */
public final class SubmitYmmPromptBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and it is never reassigned.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View promptYmmReviewVehiclePhoto;

  @NonNull
  public final View promptYmmReviewLaterButton;

  @NonNull
  public final View promptYmmReviewRateButton;

  @NonNull
  public final View promptYmmReviewCloseButton;

  private SubmitYmmPromptBinding(@NonNull FrameLayout rootView, @NonNull View promptYmmReviewVehiclePhoto, @NonNull View promptYmmReviewLaterButton, @NonNull View promptYmmReviewRateButton, @NonNull View promptYmmReviewCloseButton) {
    this.rootView = rootView;
    this.promptYmmReviewVehiclePhoto = promptYmmReviewVehiclePhoto;
    this.promptYmmReviewLaterButton = promptYmmReviewLaterButton;
    this.promptYmmReviewRateButton = promptYmmReviewRateButton;
    this.promptYmmReviewCloseButton = promptYmmReviewCloseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitYmmPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitYmmPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params, and addView below does
    // the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.submit_ymm_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitYmmPromptBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so breaking out of this block leaves id holding
    // the first view not found; the checks run in field order.
    missingId: {
      id = R.id.promptYmmReviewVehiclePhoto;
      View promptYmmReviewVehiclePhoto = ViewBindings.findChildViewById(rootView, id);
      if (promptYmmReviewVehiclePhoto == null) {
        break missingId;
      }

      id = R.id.promptYmmReviewLaterButton;
      View promptYmmReviewLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (promptYmmReviewLaterButton == null) {
        break missingId;
      }

      id = R.id.promptYmmReviewRateButton;
      View promptYmmReviewRateButton = ViewBindings.findChildViewById(rootView, id);
      if (promptYmmReviewRateButton == null) {
        break missingId;
      }

      id = R.id.promptYmmReviewCloseButton;
      View promptYmmReviewCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (promptYmmReviewCloseButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout.
      return new SubmitYmmPromptBinding((FrameLayout) rootView, promptYmmReviewVehiclePhoto, promptYmmReviewLaterButton, promptYmmReviewRateButton, promptYmmReviewCloseButton);
    }
    // Reached only through a break; it turns the numeric id into its full name, such as
    // package:id/promptYmmReviewRateButton, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
