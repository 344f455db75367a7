/*
 * Binds every view of the event item layout, including three included sub-layouts that get their
 * own nested bindings of two types. bind walks the required ids in a fixed order. For each
 * included container it finds the container view and passes it to that binding type's bind. The
 * first missing direct child stops the walk and raises a NullPointerException that names its id.
 * inflate creates the tree detached, attaches it on request, and then delegates to bind, so both
 * entry points yield the same fully populated object.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CustomViewEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds a binding object for an included sub-layout, not a plain view; its inner views are
   * reached through it.
   */
  @NonNull
  public final CouponBinding couponAvailableLayout;

  @NonNull
  public final FrameLayout disclosure;

  @NonNull
  public final ImageView disclosureIndicator;

  @NonNull
  public final ImageView disclosureIndicatorInner;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final View dividerInner;

  @NonNull
  public final ImageView eventImage;

  /**
   * This is the same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout eventItemLayout;

  /**
   * firstProgressLayout and secondProgressLayout share the EventItemBinding type but are bound
   * from two separate containers. Each field therefore addresses its own set of inner views.
   */
  @NonNull
  public final EventItemBinding firstProgressLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final EventItemBinding secondProgressLayout;

  public CustomViewEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CouponBinding couponAvailableLayout, @NonNull FrameLayout disclosure,
      @NonNull ImageView disclosureIndicator, @NonNull ImageView disclosureIndicatorInner,
      @NonNull FrameLayout divider, @NonNull View dividerInner, @NonNull ImageView eventImage,
      @NonNull ConstraintLayout eventItemLayout, @NonNull EventItemBinding firstProgressLayout,
      @NonNull Guideline guideline, @NonNull EventItemBinding secondProgressLayout) {
    this.rootView = rootView;
    this.couponAvailableLayout = couponAvailableLayout;
    this.disclosure = disclosure;
    this.disclosureIndicator = disclosureIndicator;
    this.disclosureIndicatorInner = disclosureIndicatorInner;
    this.divider = divider;
    this.dividerInner = dividerInner;
    this.eventImage = eventImage;
    this.eventItemLayout = eventItemLayout;
    this.firstProgressLayout = firstProgressLayout;
    this.guideline = guideline;
    this.secondProgressLayout = secondProgressLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomViewEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches manually. A null parent combined with attachToParent
    // true makes addView throw.
    View root = inflater.inflate(R.layout.custom_view_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomViewEventItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id still set to the id that was missing.
    missingId: {
      id = R.id.couponAvailableLayout;
      View couponAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponAvailableLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its container is found, before any of the remaining
      // lookups.
      CouponBinding binding_couponAvailableLayout = CouponBinding.bind(couponAvailableLayout);

      id = R.id.disclosure;
      FrameLayout disclosure = ViewBindings.findChildViewById(rootView, id);
      if (disclosure == null) {
        break missingId;
      }

      id = R.id.disclosureIndicator;
      ImageView disclosureIndicator = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicator == null) {
        break missingId;
      }

      id = R.id.disclosureIndicatorInner;
      ImageView disclosureIndicatorInner = ViewBindings.findChildViewById(rootView, id);
      if (disclosureIndicatorInner == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerInner;
      View dividerInner = ViewBindings.findChildViewById(rootView, id);
      if (dividerInner == null) {
        break missingId;
      }

      id = R.id.eventImage;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for. If the root is not a ConstraintLayout, this
      // throws ClassCastException before any later lookup runs.
      ConstraintLayout eventItemLayout = (ConstraintLayout) rootView;

      id = R.id.firstProgressLayout;
      View firstProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressLayout == null) {
        break missingId;
      }
      EventItemBinding binding_firstProgressLayout = EventItemBinding.bind(firstProgressLayout);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.secondProgressLayout;
      View secondProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressLayout == null) {
        break missingId;
      }
      EventItemBinding binding_secondProgressLayout = EventItemBinding.bind(secondProgressLayout);

      // This constructor is reached only after all ten lookups succeed, so a partly filled binding
      // is never returned.
      return new CustomViewEventItemBinding((ConstraintLayout) rootView,
          binding_couponAvailableLayout, disclosure, disclosureIndicator, disclosureIndicatorInner,
          divider, dividerInner, eventImage, eventItemLayout, binding_firstProgressLayout,
          guideline, binding_secondProgressLayout);
    }
    // Example: if guideline is missing, id was last set to R.id.guideline, so its resource name
    // goes into the message and secondProgressLayout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
