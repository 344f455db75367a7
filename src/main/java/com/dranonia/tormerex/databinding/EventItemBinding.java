/*
 * Gives typed access to the eleven child views of an event item under a ConstraintLayout root:
 * label, status texts, progress bar, overdue text and icon, an action text, and the extra,
 * label-and-progress and remaining-time containers. Only bind is provided, so callers pass in a
 * view tree they have already inflated. bind looks up each child by ID in a fixed order and builds
 * the binding, or throws naming the first ID it could not find.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class EventItemBinding implements ViewBinding {
  /**
   * Typed as a TextView, not a Button, matching the view found under eventActionBtn.
   */
  @NonNull
  public final TextView eventActionButton;

  @NonNull
  public final FrameLayout eventExtraLayout;

  @NonNull
  public final TextView eventLabel;

  @NonNull
  public final LinearLayout eventLabelAndProgress;

  @NonNull
  public final TextView eventOverdueText;

  @NonNull
  public final ProgressBar eventProgressBar;

  @NonNull
  public final TextView eventStatusDisplay;

  @NonNull
  public final TextView eventStatusNumber;

  @NonNull
  public final TextView eventTrackExtraText;

  @NonNull
  public final ImageView overdueIcon;

  @NonNull
  public final LinearLayout remainingTimeLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  public EventItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView eventActionButton, @NonNull FrameLayout eventExtraLayout,
      @NonNull TextView eventLabel, @NonNull LinearLayout eventLabelAndProgress,
      @NonNull TextView eventOverdueText, @NonNull ProgressBar eventProgressBar,
      @NonNull TextView eventStatusDisplay, @NonNull TextView eventStatusNumber,
      @NonNull TextView eventTrackExtraText, @NonNull ImageView overdueIcon,
      @NonNull LinearLayout remainingTimeLayout) {
    this.rootLayout = rootLayout;
    this.eventActionButton = eventActionButton;
    this.eventExtraLayout = eventExtraLayout;
    this.eventLabel = eventLabel;
    this.eventLabelAndProgress = eventLabelAndProgress;
    this.eventOverdueText = eventOverdueText;
    this.eventProgressBar = eventProgressBar;
    this.eventStatusDisplay = eventStatusDisplay;
    this.eventStatusNumber = eventStatusNumber;
    this.eventTrackExtraText = eventTrackExtraText;
    this.overdueIcon = overdueIcon;
    this.remainingTimeLayout = remainingTimeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * With no inflate method, the view passed in must already contain every required ID; otherwise a
   * NullPointerException names the first one that is absent.
   */
  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so on a miss the break leaves id pointing at that
    // view and the later lookups are not attempted.
    missingId: {
      id = R.id.eventActionBtn;
      TextView eventActionButton = ViewBindings.findChildViewById(rootView, id);
      if (eventActionButton == null) {
        break missingId;
      }

      id = R.id.eventExtra;
      // findChildViewById is generic, so the FrameLayout type is fixed by this assignment, and a
      // view of another type under this ID fails with ClassCastException.
      FrameLayout eventExtraLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventExtraLayout == null) {
        break missingId;
      }

      id = R.id.eventLabel;
      TextView eventLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventLabel == null) {
        break missingId;
      }

      id = R.id.eventLabelAndProgress;
      LinearLayout eventLabelAndProgress = ViewBindings.findChildViewById(rootView, id);
      if (eventLabelAndProgress == null) {
        break missingId;
      }

      id = R.id.eventOverdue;
      TextView eventOverdueText = ViewBindings.findChildViewById(rootView, id);
      if (eventOverdueText == null) {
        break missingId;
      }

      id = R.id.eventProgress;
      ProgressBar eventProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (eventProgressBar == null) {
        break missingId;
      }

      id = R.id.eventStatusDisplay;
      TextView eventStatusDisplay = ViewBindings.findChildViewById(rootView, id);
      if (eventStatusDisplay == null) {
        break missingId;
      }

      id = R.id.eventStatusNumber;
      TextView eventStatusNumber = ViewBindings.findChildViewById(rootView, id);
      if (eventStatusNumber == null) {
        break missingId;
      }

      id = R.id.eventTrackExtra;
      TextView eventTrackExtraText = ViewBindings.findChildViewById(rootView, id);
      if (eventTrackExtraText == null) {
        break missingId;
      }

      id = R.id.overdueIcon;
      ImageView overdueIcon = ViewBindings.findChildViewById(rootView, id);
      if (overdueIcon == null) {
        break missingId;
      }

      id = R.id.remainingTimeLayout;
      LinearLayout remainingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLayout == null) {
        break missingId;
      }

      // Arguments must keep the constructor's order; several of them share the TextView or
      // LinearLayout type, so a misplaced one would compile and bind the wrong view.
      return new EventItemBinding((ConstraintLayout) rootView, eventActionButton, eventExtraLayout,
          eventLabel, eventLabelAndProgress, eventOverdueText, eventProgressBar, eventStatusDisplay,
          eventStatusNumber, eventTrackExtraText, overdueIcon, remainingTimeLayout);
    }
    // Builds the message from the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
