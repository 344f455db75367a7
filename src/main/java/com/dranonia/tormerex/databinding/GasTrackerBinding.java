/*
 * Holds typed references to the views of the activity_gas_tracker layout that the screen code
 * uses, plus a nested binding for the included empty-state layout. The inflate overloads create
 * the view tree and delegate to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when every one of them is present. A missing id ends the lookup early and is
 * reported as a NullPointerException that carries the resource name, so a layout change that drops
 * or renames a view fails at bind time rather than when the field is used.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dranonia.tormerex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class GasTrackerBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView addFillUpHeaderButton;

  @NonNull
  public final ComposeView carfoxProgressBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ViewPager2 contentPager;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fillUpExtra;

  @NonNull
  public final ImageView fillUpImage;

  @NonNull
  public final TextView fuelEfficiencyLabel;

  @NonNull
  public final LinearLayout fuelEfficiencyLayout;

  @NonNull
  public final TextView fuelEfficiencyUnit;

  @NonNull
  public final TextView fuelEfficiencyValue;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView lastFillUpValue;

  @NonNull
  public final GasFillupReasonBinding noFillUpsView;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public GasTrackerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addFillUpHeaderButton, @NonNull ComposeView carfoxProgressBar,
      @NonNull LinearLayout contentLayout, @NonNull ViewPager2 contentPager,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View divider,
      @NonNull FloatingActionButton fab, @NonNull FrameLayout fillUpExtra,
      @NonNull ImageView fillUpImage, @NonNull TextView fuelEfficiencyLabel,
      @NonNull LinearLayout fuelEfficiencyLayout, @NonNull TextView fuelEfficiencyUnit,
      @NonNull TextView fuelEfficiencyValue, @NonNull RelativeLayout headerLayout,
      @NonNull TextView lastFillUpValue, @NonNull GasFillupReasonBinding noFillUpsView,
      @NonNull TabLayout slidingTabs, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addFillUpHeaderButton = addFillUpHeaderButton;
    this.carfoxProgressBar = carfoxProgressBar;
    this.contentLayout = contentLayout;
    this.contentPager = contentPager;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.fab = fab;
    this.fillUpExtra = fillUpExtra;
    this.fillUpImage = fillUpImage;
    this.fuelEfficiencyLabel = fuelEfficiencyLabel;
    this.fuelEfficiencyLayout = fuelEfficiencyLayout;
    this.fuelEfficiencyUnit = fuelEfficiencyUnit;
    this.fuelEfficiencyValue = fuelEfficiencyValue;
    this.headerLayout = headerLayout;
    this.lastFillUpValue = lastFillUpValue;
    this.noFillUpsView = noFillUpsView;
    this.slidingTabs = slidingTabs;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasTrackerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasTrackerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the parent only
    // supplies layout params; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_gas_tracker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached, because its lookups search below
    // root.
    return bind(root);
  }

  @NonNull
  public static GasTrackerBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      // Field names and resource ids differ in places: this field reads addFillUpHeaderBtn, and
      // swipeRefreshLayout reads srLayout.
      id = R.id.addFillUpHeaderBtn;
      TextView addFillUpHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (addFillUpHeaderButton == null) {
        break missingId;
      }

      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentPager;
      ViewPager2 contentPager = ViewBindings.findChildViewById(rootView, id);
      if (contentPager == null) {
        break missingId;
      }

      // No lookup happens here: the root itself fills this field, so the cast fails with a
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fillUpExtra;
      FrameLayout fillUpExtra = ViewBindings.findChildViewById(rootView, id);
      if (fillUpExtra == null) {
        break missingId;
      }

      id = R.id.fillUpImage;
      ImageView fillUpImage = ViewBindings.findChildViewById(rootView, id);
      if (fillUpImage == null) {
        break missingId;
      }

      id = R.id.fuelEfficiencyLabel;
      TextView fuelEfficiencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (fuelEfficiencyLabel == null) {
        break missingId;
      }

      id = R.id.fuelEfficiencyLayout;
      LinearLayout fuelEfficiencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (fuelEfficiencyLayout == null) {
        break missingId;
      }

      id = R.id.fuelEfficiencyUnit;
      TextView fuelEfficiencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (fuelEfficiencyUnit == null) {
        break missingId;
      }

      id = R.id.fuelEfficiencyValue;
      TextView fuelEfficiencyValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelEfficiencyValue == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lastFillUpValue;
      TextView lastFillUpValue = ViewBindings.findChildViewById(rootView, id);
      if (lastFillUpValue == null) {
        break missingId;
      }

      id = R.id.noFillUpsView;
      View noFillUpsView = ViewBindings.findChildViewById(rootView, id);
      if (noFillUpsView == null) {
        break missingId;
      }
      // The included view is wrapped only after it was found; its children are resolved by
      // GasFillupReasonBinding.bind.
      GasFillupReasonBinding _noFillUpsView = GasFillupReasonBinding.bind(noFillUpsView);

      id = R.id.slidingTabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what lets all the fields be
      // marked NonNull.
      return new GasTrackerBinding((CoordinatorLayout) rootView, addFillUpHeaderButton,
          carfoxProgressBar, contentLayout, contentPager, coordinatorLayout, divider, fab,
          fillUpExtra, fillUpImage, fuelEfficiencyLabel, fuelEfficiencyLayout, fuelEfficiencyUnit,
          fuelEfficiencyValue, headerLayout, lastFillUpValue, _noFillUpsView, slidingTabs,
          swipeRefreshLayout);
    }
    // getResourceName turns the stored int id back into its resource name, so the message names
    // the view, such as slidingTabs, instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
