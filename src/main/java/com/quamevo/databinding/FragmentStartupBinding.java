/*
 * Gives typed access to the views of the fragment_startup layout, including a ViewPager2 and a
 * LinearLayout that holds the dot indicator, under a ConstraintLayout root. inflate creates the
 * tree and delegates to bind. bind resolves ten child views in a fixed order, starting with
 * appScreenImg and ending with viewpagerLanding, and throws a NullPointerException for the first
 * one that is missing. When every lookup succeeds, the constructor stores all the references in
 * final fields that are never reassigned.
 */
package com.quamevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamevo.R;

public final class FragmentStartupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView appScreenImg;

  @NonNull
  public final FrameLayout appScreenImgFrame;

  @NonNull
  public final ImageView dranoniaLogoImg;

  @NonNull
  public final LinearLayout dotIndicatorLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final Button signUpBtn;

  @NonNull
  public final TextView startupTextHeader;

  /**
   * Holds the pager found under the root; this class only finds it and does not configure it.
   */
  @NonNull
  public final ViewPager2 viewpagerLanding;

  /**
   * Only assigns the fields; validation and the root cast take place in bind before this is
   * called.
   */
  public FragmentStartupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appScreenImg, @NonNull FrameLayout appScreenImgFrame,
      @NonNull ImageView dranoniaLogoImg, @NonNull LinearLayout dotIndicatorLayout,
      @NonNull Guideline guideline, @NonNull LinearLayout layoutBottom, @NonNull Button loginBtn,
      @NonNull Button signUpBtn, @NonNull TextView startupTextHeader,
      @NonNull ViewPager2 viewpagerLanding) {
    this.rootLayout = rootView;
    this.appScreenImg = appScreenImg;
    this.appScreenImgFrame = appScreenImgFrame;
    this.dranoniaLogoImg = dranoniaLogoImg;
    this.dotIndicatorLayout = dotIndicatorLayout;
    this.guideline = guideline;
    this.layoutBottom = layoutBottom;
    this.loginBtn = loginBtn;
    this.signUpBtn = signUpBtn;
    this.startupTextHeader = startupTextHeader;
    this.viewpagerLanding = viewpagerLanding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without attaching so that parent provides the layout parameters; when attachToParent
   * is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static FragmentStartupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_startup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind propagates from here after root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentStartupBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id holding its own id, so a single error path serves all
    // ten views.
    missingId: {
      id = R.id.appScreenImg;
      ImageView appScreenImg = ViewBindings.findChildViewById(rootView, id);
      if (appScreenImg == null) {
        break missingId;
      }

      id = R.id.appScreenImgFrame;
      FrameLayout appScreenImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (appScreenImgFrame == null) {
        break missingId;
      }

      id = R.id.dranoniaLogoImg;
      ImageView dranoniaLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (dranoniaLogoImg == null) {
        break missingId;
      }

      id = R.id.dotIndicatorLayout;
      LinearLayout dotIndicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicatorLayout == null) {
        break missingId;
      }

      // Each binding looks up its own guideline field under the same id name, because every lookup
      // is limited to the root it was handed.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.signUpBtn;
      Button signUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (signUpBtn == null) {
        break missingId;
      }

      id = R.id.startupTextHeader;
      TextView startupTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (startupTextHeader == null) {
        break missingId;
      }

      // The last lookup; if only the pager is missing, the nine lookups before it have already
      // succeeded, and their results are discarded.
      id = R.id.viewpagerLanding;
      ViewPager2 viewpagerLanding = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerLanding == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the view passed to bind is a
      // ConstraintLayout, independently of the child lookups.
      return new FragmentStartupBinding((ConstraintLayout) rootView, appScreenImg, appScreenImgFrame,
          dranoniaLogoImg, dotIndicatorLayout, guideline, layoutBottom, loginBtn, signUpBtn,
          startupTextHeader, viewpagerLanding);
    }
    // getResourceName gives the id's name as package:type/entry, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
