/*
 * Holds typed references to the views of activity_rate_service_record, a rating screen. It has a
 * RatingBar, a notes field with its layout, and text views for the rating value, title, shop and
 * date/odometer line, along with an error message, an info image and a submit button. Callers get
 * it through inflate, which inflates the layout and passes the root to bind, or they call bind
 * directly on an existing tree. bind resolves the twelve children by id in turn and returns the
 * binding only when every lookup succeeds. The first failure ends the search and throws an
 * exception naming that id.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityRateServiceRecordBinding implements androidx.viewbinding.ViewBinding {
  public final CoordinatorLayout rootView;

  public final TextView arsrDateAndOdoText;

  public final TextView commentCounter;

  /**
   * The root itself, cast rather than looked up, so it is the same object as rootView.
   */
  public final CoordinatorLayout layoutCopy;

  /**
   * Bound from R.id.errorMessageView.
   */
  public final TextView errorMessage;

  /**
   * Bound from R.id.imgBtnRatingMoreInfo and typed as an ImageView.
   */
  public final ImageView ratingMoreInfoButton;

  /**
   * Bound from R.id.layoutShareExperience.
   */
  public final LinearLayout shareExperienceLayout;

  public final TextInputEditText notesEditText;

  public final TextInputLayout notesLayout;

  /**
   * Bound from R.id.ratedValueView; ratingBar below comes from R.id.ratingBarView.
   */
  public final TextView ratedValue;

  public final RatingBar ratingBar;

  public final TextView reviewTitle;

  public final TextView shopDetails;

  /**
   * Bound from R.id.submitBtn.
   */
  public final Button submitButton;

  public ActivityRateServiceRecordBinding(CoordinatorLayout rootView, TextView arsrDateAndOdoText,
      TextView commentCounter, CoordinatorLayout layoutCopy, TextView errorMessage,
      ImageView ratingMoreInfoButton, LinearLayout shareExperienceLayout,
      TextInputEditText notesEditText, TextInputLayout notesLayout, TextView ratedValue,
      RatingBar ratingBar, TextView reviewTitle, TextView shopDetails, Button submitButton) {
    this.rootView = rootView;
    this.arsrDateAndOdoText = arsrDateAndOdoText;
    this.commentCounter = commentCounter;
    this.layoutCopy = layoutCopy;
    this.errorMessage = errorMessage;
    this.ratingMoreInfoButton = ratingMoreInfoButton;
    this.shareExperienceLayout = shareExperienceLayout;
    this.notesEditText = notesEditText;
    this.notesLayout = notesLayout;
    this.ratedValue = ratedValue;
    this.ratingBar = ratingBar;
    this.reviewTitle = reviewTitle;
    this.shopDetails = shopDetails;
    this.submitButton = submitButton;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root has no container layout params.
   */
  public static ActivityRateServiceRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRateServiceRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rate_service_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. The cast for layoutCopy comes after the first two
   * lookups, so if a wrong-typed root is also missing arsr_date_and_odo_text, the missing-view
   * exception is thrown rather than ClassCastException.
   */
  public static ActivityRateServiceRecordBinding bind(View rootView) {
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.arsr_date_and_odo_text;
      TextView arsrDateAndOdoText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arsrDateAndOdoText == null) {
        break missingId;
      }

      id = R.id.commentCounter;
      TextView commentCounter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentCounter == null) {
        break missingId;
      }

      // Cannot be missing because it is the root. This cast is the first point where the root's
      // type is checked.
      CoordinatorLayout layoutCopy = (CoordinatorLayout) rootView;

      id = R.id.errorMessageView;
      TextView errorMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.imgBtnRatingMoreInfo;
      ImageView ratingMoreInfoButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingMoreInfoButton == null) {
        break missingId;
      }

      id = R.id.layoutShareExperience;
      LinearLayout shareExperienceLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareExperienceLayout == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      TextInputEditText notesEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      TextInputLayout notesLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.ratedValueView;
      TextView ratedValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratedValue == null) {
        break missingId;
      }

      id = R.id.ratingBarView;
      RatingBar ratingBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      TextView reviewTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.shopDetails;
      TextView shopDetails = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shopDetails == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      Button submitButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityRateServiceRecordBinding((CoordinatorLayout) rootView, arsrDateAndOdoText,
          commentCounter, layoutCopy, errorMessage, ratingMoreInfoButton, shareExperienceLayout,
          notesEditText, notesLayout, ratedValue, ratingBar, reviewTitle, shopDetails,
          submitButton);
    }
    // id names whichever lookup broke out. For example, if the first eleven views are found but
    // submitBtn is not, the message ends with the full resource name for R.id.submitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
