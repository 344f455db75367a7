/*
 * Gives typed access to the views of the fragment_schedule_mi layout under a ConstraintLayout
 * root. These include a ComposeView, a TabLayout, a RecyclerView, a SwipeRefreshLayout, a
 * DranoniaProgressView, two plain divider views, and a nested MajorServiceItemBinding over the
 * view under layoutMajorService. The inflate method builds the tree and passes its root to bind.
 * bind finds each required child by ID in a fixed order, binds the nested view and constructs the
 * binding, or throws naming the first ID not found.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.widget.DranoniaProgressView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentScheduleMiBinding implements ViewBinding {
  @NonNull
  public final ComposeView carfoxProgressBar;

  @NonNull
  public final ConstraintLayout bottomMaintScheduleLayout;

  /**
   * Typed as a plain View, so any view type under layoutBottomMaintScheduleDivider is accepted.
   */
  @NonNull
  public final View bottomMaintScheduleDivider;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView drivingConditionsButton;

  @NonNull
  public final ImageView foxImage;

  @NonNull
  public final RecyclerView intervalsRecyclerView;

  /**
   * A child binding built from the view under layoutMajorService; the views inside it are reached
   * through it.
   */
  @NonNull
  public final MajorServiceItemBinding majorServiceLayout;

  /**
   * Found under the srLayout ID, whose name differs from this field's.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DranoniaProgressView progressView;

  @NonNull
  public final LinearLayout scheduleMiContainer;

  @NonNull
  public final TabLayout scheduleTabLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView rightArrowImage;

  /**
   * Parameters follow the lookup order in bind but not the field declaration order, and several
   * share a type (View, ImageView, ConstraintLayout), so arguments must match position by
   * position; a same-typed swap compiles and binds the wrong view.
   */
  public FragmentScheduleMiBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ComposeView carfoxProgressBar, @NonNull View divider,
      @NonNull TextView drivingConditionsButton, @NonNull ImageView foxImage,
      @NonNull ImageView rightArrowImage, @NonNull ConstraintLayout bottomMaintScheduleLayout,
      @NonNull View bottomMaintScheduleDivider, @NonNull MajorServiceItemBinding majorServiceLayout,
      @NonNull DranoniaProgressView progressView, @NonNull RecyclerView intervalsRecyclerView,
      @NonNull LinearLayout scheduleMiContainer, @NonNull TabLayout scheduleTabLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.carfoxProgressBar = carfoxProgressBar;
    this.divider = divider;
    this.drivingConditionsButton = drivingConditionsButton;
    this.foxImage = foxImage;
    this.rightArrowImage = rightArrowImage;
    this.bottomMaintScheduleLayout = bottomMaintScheduleLayout;
    this.bottomMaintScheduleDivider = bottomMaintScheduleDivider;
    this.majorServiceLayout = majorServiceLayout;
    this.progressView = progressView;
    this.intervalsRecyclerView = intervalsRecyclerView;
    this.scheduleMiContainer = scheduleMiContainer;
    this.scheduleTabLayout = scheduleTabLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentScheduleMiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; a requested attach goes through addView below and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_schedule_mi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleMiBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup ends this block with id still naming that view, so the later views are
    // not looked up.
    missingId: {
      id = R.id.carfoxProgressBar;
      ComposeView carfoxProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (carfoxProgressBar == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.drivingConditionsBtn;
      TextView drivingConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (drivingConditionsButton == null) {
        break missingId;
      }

      id = R.id.imageFox;
      ImageView foxImage = ViewBindings.findChildViewById(rootView, id);
      if (foxImage == null) {
        break missingId;
      }

      id = R.id.imgRightArrow;
      ImageView rightArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowImage == null) {
        break missingId;
      }

      id = R.id.layoutBottomMaintSchedule;
      ConstraintLayout bottomMaintScheduleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaintScheduleLayout == null) {
        break missingId;
      }

      id = R.id.layoutBottomMaintScheduleDivider;
      View bottomMaintScheduleDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomMaintScheduleDivider == null) {
        break missingId;
      }

      id = R.id.layoutMajorService;
      // Only the presence of this one view is checked here; what lies inside it is handled by
      // MajorServiceItemBinding.bind.
      View majorServiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (majorServiceLayout == null) {
        break missingId;
      }
      MajorServiceItemBinding binding_majorServiceLayout = MajorServiceItemBinding.bind(majorServiceLayout);

      id = R.id.progressView;
      // DranoniaProgressView is assigned from the generic lookup, so a different view type under
      // progressView throws ClassCastException.
      DranoniaProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerViewIntervals;
      RecyclerView intervalsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (intervalsRecyclerView == null) {
        break missingId;
      }

      // The ID's spelling, schedule_mi_Container, must match the layout exactly, including the
      // capital C.
      id = R.id.schedule_mi_Container;
      LinearLayout scheduleMiContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMiContainer == null) {
        break missingId;
      }

      id = R.id.scheduleTabLayout;
      TabLayout scheduleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTabLayout == null) {
        break missingId;
      }

      id = R.id.srLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Arguments follow the lookup order above, which is also the constructor's parameter order.
      return new FragmentScheduleMiBinding((ConstraintLayout) rootView, carfoxProgressBar, divider,
          drivingConditionsButton, foxImage, rightArrowImage, bottomMaintScheduleLayout,
          bottomMaintScheduleDivider, binding_majorServiceLayout, progressView, intervalsRecyclerView,
          scheduleMiContainer, scheduleTabLayout, swipeRefreshLayout);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
