/*
 * Gives typed access to the recalls_service_shop_details layout, whose root is a LinearLayout:
 * eleven directly held views and two included sub-layouts, each wrapped in its own binding. Only
 * the three-argument inflate exists, and it inflates unattached before handing the root to bind.
 * bind resolves the ids in field order, stopping with a NullPointerException that names the first
 * absent one; for the two included layouts it finds the container view first and then passes it to
 * that layout's own bind. A returned binding therefore holds no null field.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dranonia.tormerex.R;
import com.google.android.material.button.MaterialButton;

/** View binding for R.layout.recalls_service_shop_details. */
public final class RecallsServiceShopDetailsBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, not a FrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shopCompName;

  @NonNull
  public final TextView shopDistance;

  @NonNull
  public final TextView shopAddress;

  @NonNull
  public final TextView shopPhone;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView ratingValue;

  @NonNull
  public final TextView reviewCount;

  @NonNull
  public final TextView callForAvailabilityLabel;

  @NonNull
  public final TextView otherProvidersLabel;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final MaterialButton scheduleButton;

  /**
   * A nested binding built from the view found under emergencyLayout, not that view itself.
   */
  @NonNull
  public final EmergencyServiceBadgeBinding emergencyLayout;

  @NonNull
  public final FeaturedShopBadgeBinding featuredLayout;

  private RecallsServiceShopDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView shopCompName, @NonNull TextView shopDistance, @NonNull TextView shopAddress, @NonNull TextView shopPhone, @NonNull RatingBar ratingBar, @NonNull TextView ratingValue, @NonNull TextView reviewCount, @NonNull TextView callForAvailabilityLabel, @NonNull TextView otherProvidersLabel, @NonNull MaterialButton callButton, @NonNull MaterialButton scheduleButton, @NonNull EmergencyServiceBadgeBinding emergencyLayout, @NonNull FeaturedShopBadgeBinding featuredLayout) {
    this.rootView = rootView;
    this.shopCompName = shopCompName;
    this.shopDistance = shopDistance;
    this.shopAddress = shopAddress;
    this.shopPhone = shopPhone;
    this.ratingBar = ratingBar;
    this.ratingValue = ratingValue;
    this.reviewCount = reviewCount;
    this.callForAvailabilityLabel = callForAvailabilityLabel;
    this.otherProvidersLabel = otherProvidersLabel;
    this.callButton = callButton;
    this.scheduleButton = scheduleButton;
    this.emergencyLayout = emergencyLayout;
    this.featuredLayout = featuredLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument overload is declared, so callers must pass parent and attachToParent
   * explicitly; attaching with a null parent throws NullPointerException.
   */
  @NonNull
  public static RecallsServiceShopDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recalls_service_shop_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecallsServiceShopDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The thirteen lookups run in field order; with ratingBar and callButton both missing, the
    // fifth lookup breaks out and ratingBar is reported.
    missingId: {
      id = R.id.shopCompName;
      TextView shopCompName = ViewBindings.findChildViewById(rootView, id);
      if (shopCompName == null) {
        break missingId;
      }

      id = R.id.shopDistance;
      TextView shopDistance = ViewBindings.findChildViewById(rootView, id);
      if (shopDistance == null) {
        break missingId;
      }

      id = R.id.shopAddress;
      TextView shopAddress = ViewBindings.findChildViewById(rootView, id);
      if (shopAddress == null) {
        break missingId;
      }

      id = R.id.shopPhone;
      TextView shopPhone = ViewBindings.findChildViewById(rootView, id);
      if (shopPhone == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingValue;
      TextView ratingValue = ViewBindings.findChildViewById(rootView, id);
      if (ratingValue == null) {
        break missingId;
      }

      id = R.id.reviewCount;
      TextView reviewCount = ViewBindings.findChildViewById(rootView, id);
      if (reviewCount == null) {
        break missingId;
      }

      id = R.id.callForAvailabilityLabel;
      TextView callForAvailabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (callForAvailabilityLabel == null) {
        break missingId;
      }

      id = R.id.otherProvidersLabel;
      TextView otherProvidersLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherProvidersLabel == null) {
        break missingId;
      }

      id = R.id.callButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.scheduleButton;
      MaterialButton scheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleButton == null) {
        break missingId;
      }

      id = R.id.emergencyLayout;
      View emergencyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emergencyLayoutView == null) {
        break missingId;
      }
      // Anything EmergencyServiceBadgeBinding.bind throws propagates unchanged; this method's own
      // message only covers the container id.
      EmergencyServiceBadgeBinding emergencyLayout = EmergencyServiceBadgeBinding.bind(emergencyLayoutView);

      id = R.id.featuredLayout;
      View featuredLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (featuredLayoutView == null) {
        break missingId;
      }
      // Same for featuredLayout: only the container lookup goes through the missing-id path, and
      // FeaturedShopBadgeBinding.bind is called only once emergencyLayout has been bound.
      FeaturedShopBadgeBinding featuredLayout = FeaturedShopBadgeBinding.bind(featuredLayoutView);

      // Reached only after all thirteen lookups succeed; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new RecallsServiceShopDetailsBinding((LinearLayout) rootView, shopCompName, shopDistance, shopAddress, shopPhone, ratingBar, ratingValue, reviewCount, callForAvailabilityLabel, otherProvidersLabel, callButton, scheduleButton, emergencyLayout, featuredLayout);
    }
    // id still holds the lookup that broke out, and getResourceName renders it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
