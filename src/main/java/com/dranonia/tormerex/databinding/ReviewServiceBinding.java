/*
 * Binds the review service record screen, a ScrollView holding a date, an odometer reading, a shop
 * name and a list of services performed, each with a label, plus a divider, a guideline, a
 * confirmation text and an update button. The one-argument inflate delegates to the three-argument
 * form with no parent, and that form inflates the layout and passes the root to bind. bind finds
 * the twelve required children by ID in a fixed order and returns the binding, or throws naming
 * the first absent ID; none of them is a nested binding.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class ReviewServiceBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView reviewServiceDate;

  @NonNull
  public final TextView reviewServiceDateLabel;

  @NonNull
  public final View reviewServiceDivider;

  /**
   * A Guideline is a ConstraintLayout helper that only positions other views, but it is still a
   * View, so it is found and checked like the rest.
   */
  @NonNull
  public final Guideline reviewServiceGuideline;

  @NonNull
  public final TextView reviewServiceLooksRight;

  @NonNull
  public final TextView reviewServiceOdometer;

  @NonNull
  public final TextView reviewServiceOdometerLabel;

  @NonNull
  public final TextView reviewServiceServicesPerformed;

  @NonNull
  public final TextView reviewServiceServicesPerformedLabel;

  /**
   * The list is exposed as is; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView reviewServiceServicesPerformedRecyclerView;

  @NonNull
  public final TextView reviewServiceShopName;

  @NonNull
  public final Button reviewServiceUpdateRecord;

  public ReviewServiceBinding(@NonNull ScrollView root, @NonNull TextView reviewServiceDate,
      @NonNull TextView reviewServiceDateLabel, @NonNull View reviewServiceDivider,
      @NonNull Guideline reviewServiceGuideline, @NonNull TextView reviewServiceLooksRight,
      @NonNull TextView reviewServiceOdometer, @NonNull TextView reviewServiceOdometerLabel,
      @NonNull TextView reviewServiceServicesPerformed,
      @NonNull TextView reviewServiceServicesPerformedLabel,
      @NonNull RecyclerView reviewServiceServicesPerformedRecyclerView,
      @NonNull TextView reviewServiceShopName, @NonNull Button reviewServiceUpdateRecord) {
    this.root = root;
    this.reviewServiceDate = reviewServiceDate;
    this.reviewServiceDateLabel = reviewServiceDateLabel;
    this.reviewServiceDivider = reviewServiceDivider;
    this.reviewServiceGuideline = reviewServiceGuideline;
    this.reviewServiceLooksRight = reviewServiceLooksRight;
    this.reviewServiceOdometer = reviewServiceOdometer;
    this.reviewServiceOdometerLabel = reviewServiceOdometerLabel;
    this.reviewServiceServicesPerformed = reviewServiceServicesPerformed;
    this.reviewServiceServicesPerformedLabel = reviewServiceServicesPerformedLabel;
    this.reviewServiceServicesPerformedRecyclerView = reviewServiceServicesPerformedRecyclerView;
    this.reviewServiceShopName = reviewServiceShopName;
    this.reviewServiceUpdateRecord = reviewServiceUpdateRecord;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ReviewServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root takes no parent layout params and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachment stays under attachToParent; the
    // parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.activity_review_service_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewServiceBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    // Because id is reassigned before every lookup, it names the view being searched when a break
    // happens; if the first nine views exist and reviewServiceServicesPerformedRecyclerView is
    // missing, id holds that ID and the shop name and update button are never searched.
    missingId: {
      id = R.id.reviewServiceDate;
      TextView reviewServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceDate == null) {
        break missingId;
      }

      id = R.id.reviewServiceDateLabel;
      TextView reviewServiceDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceDateLabel == null) {
        break missingId;
      }

      id = R.id.reviewServiceDivider;
      View reviewServiceDivider = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceDivider == null) {
        break missingId;
      }

      id = R.id.reviewServiceGuideline;
      Guideline reviewServiceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceGuideline == null) {
        break missingId;
      }

      id = R.id.reviewServiceLooksRight;
      TextView reviewServiceLooksRight = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceLooksRight == null) {
        break missingId;
      }

      id = R.id.reviewServiceOdometer;
      TextView reviewServiceOdometer = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceOdometer == null) {
        break missingId;
      }

      id = R.id.reviewServiceOdometerLabel;
      TextView reviewServiceOdometerLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceOdometerLabel == null) {
        break missingId;
      }

      id = R.id.reviewServiceServicesPerformed;
      TextView reviewServiceServicesPerformed = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceServicesPerformed == null) {
        break missingId;
      }

      id = R.id.reviewServiceServicesPerformedLabel;
      TextView reviewServiceServicesPerformedLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceServicesPerformedLabel == null) {
        break missingId;
      }

      id = R.id.reviewServiceServicesPerformedRecyclerView;
      // Assigned directly to RecyclerView, so a view of another type under this ID throws
      // ClassCastException instead of the missing-view message.
      RecyclerView reviewServiceServicesPerformedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceServicesPerformedRecyclerView == null) {
        break missingId;
      }

      id = R.id.reviewServiceShopName;
      TextView reviewServiceShopName = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceShopName == null) {
        break missingId;
      }

      id = R.id.reviewServiceUpdateRecord;
      Button reviewServiceUpdateRecord = ViewBindings.findChildViewById(rootView, id);
      if (reviewServiceUpdateRecord == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after all twelve lookups succeed, so the layout's top
      // element must be a ScrollView.
      return new ReviewServiceBinding((ScrollView) rootView, reviewServiceDate, reviewServiceDateLabel,
          reviewServiceDivider, reviewServiceGuideline, reviewServiceLooksRight,
          reviewServiceOdometer, reviewServiceOdometerLabel, reviewServiceServicesPerformed,
          reviewServiceServicesPerformedLabel, reviewServiceServicesPerformedRecyclerView,
          reviewServiceShopName, reviewServiceUpdateRecord);
    }
    // getResourceName returns the full name in package:type/entry form, which follows the fixed
    // prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
