/*
 * Holds the views of the custom_view_since_last_service layout. inflate() inflates it, optionally
 * adds it to the parent and passes the root to bind(), which looks up nineteen child views by id
 * and wraps them together with the root. bind() throws a NullPointerException naming the first id
 * it cannot find. The constructor only stores what it is given.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventInfoCustomView;
import com.dranonia.tormerex.feature.vehiclesummary.dashboard.custom.EventProgressCustomView;

public final class SinceLastServiceBinding implements ViewBinding {
  /**
   * This is the root passed to bind(), cast to LinearLayout and returned by getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView addOtherServiceBtn;

  @NonNull
  public final ConstraintLayout containerLastService;

  @NonNull
  public final TextView diyBtn;

  @NonNull
  public final View diyDivider;

  @NonNull
  public final EventProgressCustomView eventAgeProgressView;

  @NonNull
  public final EventProgressCustomView eventMilesDrivenProgressView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView lastServiceBy;

  @NonNull
  public final TextView lastServiceDateOdo;

  @NonNull
  public final TextView lastServiceInquiryLabel;

  @NonNull
  public final TextView lastServiceShop;

  @NonNull
  public final TextView serviceIntervalLabel;

  @NonNull
  public final EventInfoCustomView serviceIntervalView;

  @NonNull
  public final TextView serviceLabel;

  @NonNull
  public final View showHideBottomDivider;

  @NonNull
  public final LinearLayout showHideDetails;

  @NonNull
  public final TextView showHideDetailsBtn;

  @NonNull
  public final View showHideTopDivider;

  @NonNull
  public final TextView txtServiceDetailsDescription;

  /**
   * Parameters follow field order, and bind() passes them in the same order as its lookups.
   */
  public SinceLastServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView addOtherServiceBtn,
      @NonNull ConstraintLayout containerLastService, @NonNull TextView diyBtn,
      @NonNull View diyDivider, @NonNull EventProgressCustomView eventAgeProgressView,
      @NonNull EventProgressCustomView eventMilesDrivenProgressView, @NonNull View firstDivider,
      @NonNull TextView lastServiceBy, @NonNull TextView lastServiceDateOdo,
      @NonNull TextView lastServiceInquiryLabel, @NonNull TextView lastServiceShop,
      @NonNull TextView serviceIntervalLabel, @NonNull EventInfoCustomView serviceIntervalView,
      @NonNull TextView serviceLabel, @NonNull View showHideBottomDivider,
      @NonNull LinearLayout showHideDetails, @NonNull TextView showHideDetailsBtn,
      @NonNull View showHideTopDivider, @NonNull TextView txtServiceDetailsDescription) {
    // These are plain assignments with no checks, so the @NonNull guarantees rest on bind() having
    // found every view.
    this.rootView = rootView;
    this.addOtherServiceBtn = addOtherServiceBtn;
    this.containerLastService = containerLastService;
    this.diyBtn = diyBtn;
    this.diyDivider = diyDivider;
    this.eventAgeProgressView = eventAgeProgressView;
    this.eventMilesDrivenProgressView = eventMilesDrivenProgressView;
    this.firstDivider = firstDivider;
    this.lastServiceBy = lastServiceBy;
    this.lastServiceDateOdo = lastServiceDateOdo;
    this.lastServiceInquiryLabel = lastServiceInquiryLabel;
    this.lastServiceShop = lastServiceShop;
    this.serviceIntervalLabel = serviceIntervalLabel;
    this.serviceIntervalView = serviceIntervalView;
    this.serviceLabel = serviceLabel;
    this.showHideBottomDivider = showHideBottomDivider;
    this.showHideDetails = showHideDetails;
    this.showHideDetailsBtn = showHideDetailsBtn;
    this.showHideTopDivider = showHideTopDivider;
    this.txtServiceDetailsDescription = txtServiceDetailsDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind() received, which is the root inflate() created when it is
    // used.
    return rootView;
  }

  @NonNull
  public static SinceLastServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the adding is done
    // below. With attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.custom_view_since_last_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinceLastServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in field order, so only the first absent id of the nineteen is reported. For
    // example, with both diyBtn and serviceLabel missing, the message names diyBtn.
    missingId: {
      id = R.id.addOtherServiceBtn;
      // findChildViewById is generic, so a view of another class under this id fails the implicit
      // cast with a ClassCastException instead of returning null.
      TextView addOtherServiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (addOtherServiceBtn == null) {
        break missingId;
      }

      id = R.id.containerLastService;
      ConstraintLayout containerLastService = ViewBindings.findChildViewById(rootView, id);
      if (containerLastService == null) {
        break missingId;
      }

      id = R.id.diyBtn;
      TextView diyBtn = ViewBindings.findChildViewById(rootView, id);
      if (diyBtn == null) {
        break missingId;
      }

      id = R.id.diyDivider;
      // Targets typed as plain View, such as this one and the three other dividers, accept any
      // view class.
      View diyDivider = ViewBindings.findChildViewById(rootView, id);
      if (diyDivider == null) {
        break missingId;
      }

      id = R.id.eventAgeProgressView;
      // The two progress views share a class but have separate ids, and each is checked on its
      // own.
      EventProgressCustomView eventAgeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (eventAgeProgressView == null) {
        break missingId;
      }

      id = R.id.eventMilesDrivenProgressView;
      EventProgressCustomView eventMilesDrivenProgressView = ViewBindings.findChildViewById(rootView, id);
      if (eventMilesDrivenProgressView == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.lastServiceBy;
      TextView lastServiceBy = ViewBindings.findChildViewById(rootView, id);
      if (lastServiceBy == null) {
        break missingId;
      }

      id = R.id.lastServiceDateOdo;
      TextView lastServiceDateOdo = ViewBindings.findChildViewById(rootView, id);
      if (lastServiceDateOdo == null) {
        break missingId;
      }

      id = R.id.lastServiceInquiryLabel;
      TextView lastServiceInquiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastServiceInquiryLabel == null) {
        break missingId;
      }

      id = R.id.lastServiceShop;
      TextView lastServiceShop = ViewBindings.findChildViewById(rootView, id);
      if (lastServiceShop == null) {
        break missingId;
      }

      id = R.id.serviceIntervalLabel;
      TextView serviceIntervalLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceIntervalLabel == null) {
        break missingId;
      }

      id = R.id.serviceIntervalView;
      // serviceIntervalView must be an EventInfoCustomView, unlike the two progress views above.
      EventInfoCustomView serviceIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (serviceIntervalView == null) {
        break missingId;
      }

      id = R.id.serviceLabel;
      TextView serviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceLabel == null) {
        break missingId;
      }

      id = R.id.showHideBottomDivider;
      View showHideBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (showHideBottomDivider == null) {
        break missingId;
      }

      id = R.id.showHideDetails;
      // This container is typed as LinearLayout, so the layout must use that class under this id.
      LinearLayout showHideDetails = ViewBindings.findChildViewById(rootView, id);
      if (showHideDetails == null) {
        break missingId;
      }

      id = R.id.showHideDetailsBtn;
      TextView showHideDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (showHideDetailsBtn == null) {
        break missingId;
      }

      id = R.id.showHideTopDivider;
      View showHideTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (showHideTopDivider == null) {
        break missingId;
      }

      id = R.id.txtServiceDetailsDescription;
      TextView txtServiceDetailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtServiceDetailsDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so a root of another class throws a
      // ClassCastException.
      return new SinceLastServiceBinding((LinearLayout) rootView, addOtherServiceBtn,
          containerLastService, diyBtn, diyDivider, eventAgeProgressView,
          eventMilesDrivenProgressView, firstDivider, lastServiceBy, lastServiceDateOdo,
          lastServiceInquiryLabel, lastServiceShop, serviceIntervalLabel, serviceIntervalView,
          serviceLabel, showHideBottomDivider, showHideDetails, showHideDetailsBtn,
          showHideTopDivider, txtServiceDetailsDescription);
    }
    // getResourceName gives the package:type/entry form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
