/*
 * Binds the service record details screen: a coordinator root holding a notes editor, a custom
 * view for the basic record, a Compose view, a divider and three included layouts. The included
 * layouts are wrapped by AppbarToolbarMultilinedBinding and ReviewItemBinding rather than stored
 * as raw views. bind resolves every required child in one pass and both inflate methods route
 * through it, so every field of a built instance refers to a found view.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.BasicServiceRecordCustomView;

public final class ActivityServiceRecordDetailsBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final EditText addNotesInput;

  public final ConstraintLayout addNotesLayout;

  public final BasicServiceRecordCustomView basicSvcRecordView;

  public final ComposeView carfoxProgressBar;

  public final CoordinatorLayout serviceRecordLayout;

  /**
   * Nested binding for the included toolbar, built from the included root by
   * AppbarToolbarMultilinedBinding.bind.
   */
  public final AppbarToolbarMultilinedBinding multilinedToolbar;

  public final TextView notesCounter;

  public final ImageView notesHeaderRightIcon;

  /**
   * The receipt and review rows share the ReviewItemBinding type, and the receiptLayout and
   * reviewLayout ids decide which included view each one wraps.
   */
  public final ReviewItemBinding receiptLayout;

  public final View reviewDivider;

  public final ReviewItemBinding reviewLayout;

  public final TextView saveNotesBtn;

  public ActivityServiceRecordDetailsBinding(CoordinatorLayout rootView, EditText addNotesInput, ConstraintLayout addNotesLayout, BasicServiceRecordCustomView basicSvcRecordView, ComposeView carfoxProgressBar, CoordinatorLayout serviceRecordLayout, AppbarToolbarMultilinedBinding multilinedToolbar, TextView notesCounter, ImageView notesHeaderRightIcon, ReviewItemBinding receiptLayout, View reviewDivider, ReviewItemBinding reviewLayout, TextView saveNotesBtn) {
    this.rootView = rootView;
    this.addNotesInput = addNotesInput;
    this.addNotesLayout = addNotesLayout;
    this.basicSvcRecordView = basicSvcRecordView;
    this.carfoxProgressBar = carfoxProgressBar;
    this.serviceRecordLayout = serviceRecordLayout;
    this.multilinedToolbar = multilinedToolbar;
    this.notesCounter = notesCounter;
    this.notesHeaderRightIcon = notesHeaderRightIcon;
    this.receiptLayout = receiptLayout;
    this.reviewDivider = reviewDivider;
    this.reviewLayout = reviewLayout;
    this.saveNotesBtn = saveNotesBtn;
  }

  /**
   * Checks each required child in order, nesting each check inside the previous one, so the first
   * missing view ends the search. At that point i still holds the missing view's id and the
   * exception at the end names it. An included layout is wrapped as soon as it is found, so a view
   * missing inside the toolbar or a review item fails in that nested bind before later children
   * are checked.
   */
  public static ActivityServiceRecordDetailsBinding bind(View view) {
    int i = R.id.addNotesInput;
    EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
    if (editText != null) {
      i = R.id.addNotesLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
      if (constraintLayout != null) {
        i = R.id.basicSvcRecordView;
        BasicServiceRecordCustomView basicServiceRecordCustomView = (BasicServiceRecordCustomView) ViewBindings.findChildViewById(view, i);
        if (basicServiceRecordCustomView != null) {
          i = R.id.carfoxProgressBar;
          ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
          if (composeView != null) {
            // The root is cast only after the first four children are found, and the same
            // coordinator is later passed as both rootView and serviceRecordLayout.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            i = R.id.multilinedToolbar;
            View toolbarView = ViewBindings.findChildViewById(view, i);
            if (toolbarView != null) {
              AppbarToolbarMultilinedBinding toolbarBinding = AppbarToolbarMultilinedBinding.bind(toolbarView);
              i = R.id.notesCounter;
              TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
              if (textView != null) {
                i = R.id.notesHeaderRightIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                  i = R.id.receiptLayout;
                  View receiptView = ViewBindings.findChildViewById(view, i);
                  if (receiptView != null) {
                    ReviewItemBinding receiptBinding = ReviewItemBinding.bind(receiptView);
                    i = R.id.reviewDivider;
                    View dividerView = ViewBindings.findChildViewById(view, i);
                    if (dividerView != null) {
                      i = R.id.reviewLayout;
                      View reviewView = ViewBindings.findChildViewById(view, i);
                      if (reviewView != null) {
                        ReviewItemBinding reviewBinding = ReviewItemBinding.bind(reviewView);
                        i = R.id.saveNotesBtn;
                        TextView saveNotesBtn = (TextView) ViewBindings.findChildViewById(view, i);
                        if (saveNotesBtn != null) {
                          return new ActivityServiceRecordDetailsBinding(coordinatorLayout, editText, constraintLayout, basicServiceRecordCustomView, composeView, coordinatorLayout, toolbarBinding, textView, imageView, receiptBinding, dividerView, reviewBinding, saveNotesBtn);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is never
   * attached.
   */
  public static ActivityServiceRecordDetailsBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * The inflater is told not to attach, yet the parent still shapes the root's layout parameters.
   * The view is added here only when attachToParent is true, which then needs a non-null
   * viewGroup.
   */
  public static ActivityServiceRecordDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    View view;
    view = layoutInflater.inflate(R.layout.activity_service_record_details, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @Override
  public CoordinatorLayout getRoot() {
    return this.rootView;
  }
}
