/*
 * Gives typed access to the activity_tire_record layout. bind looks up nine children in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. The
 * toolbar child is wrapped in its own AppbarToolbarBinding, which is stored instead of the raw
 * toolbar view. The root must be a ConstraintLayout, and that cast happens only after every lookup
 * has succeeded.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.BasicServiceRecordCustomView;

public final class ActivityTireRecordBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final BasicServiceRecordCustomView basicServiceRecordView;

  public final View progressBackground;

  public final ProgressBar progressBar;

  public final TextView receiptButton;

  /**
   * Typed as ConstraintLayout although its name says relative; it is bound to the relativeLayout2
   * id.
   */
  public final ConstraintLayout relativeLayout;

  public final Button skipButton;

  /**
   * A nested binding for the toolbar, so callers reach the toolbar's inner views through this
   * object rather than through a plain View.
   */
  public final AppbarToolbarBinding toolbarBinding;

  public final TextView tiresUploadInfoLabel;

  public final Button uploadReceiptsButton;

  public ActivityTireRecordBinding(ConstraintLayout rootView,
      BasicServiceRecordCustomView basicServiceRecordView,
      View progressBackground, ProgressBar progressBar,
      TextView receiptButton, ConstraintLayout relativeLayout,
      Button skipButton, AppbarToolbarBinding toolbarBinding,
      TextView tiresUploadInfoLabel, Button uploadReceiptsButton) {
    this.rootView = rootView;
    this.basicServiceRecordView = basicServiceRecordView;
    this.progressBackground = progressBackground;
    this.progressBar = progressBar;
    this.receiptButton = receiptButton;
    this.relativeLayout = relativeLayout;
    this.skipButton = skipButton;
    this.toolbarBinding = toolbarBinding;
    this.tiresUploadInfoLabel = tiresUploadInfoLabel;
    this.uploadReceiptsButton = uploadReceiptsButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityTireRecordBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityTireRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView does it afterwards. A null parent with
    // attachToParent true therefore throws in addView.
    View root = inflater.inflate(R.layout.activity_tire_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from top to bottom, and only the first missing view is reported. For example, if
   * progressBar and skipBtn are both absent, id becomes R.id.progressBar, the remaining checks are
   * skipped, and the message names only progressBar.
   */
  public static ActivityTireRecordBinding bind(View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The field name differs from the id: this view is found under basicSvcRecordView.
      BasicServiceRecordCustomView basicServiceRecordView = ViewBindings.findChildViewById(rootView, R.id.basicSvcRecordView);
      if (basicServiceRecordView == null) {
        id = R.id.basicSvcRecordView;
        break missingId;
      }
      View progressBackground = ViewBindings.findChildViewById(rootView, R.id.progressBackground);
      if (progressBackground == null) {
        id = R.id.progressBackground;
        break missingId;
      }
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }
      TextView receiptButton = ViewBindings.findChildViewById(rootView, R.id.receiptBtn);
      if (receiptButton == null) {
        id = R.id.receiptBtn;
        break missingId;
      }
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout2);
      if (relativeLayout == null) {
        id = R.id.relativeLayout2;
        break missingId;
      }
      Button skipButton = ViewBindings.findChildViewById(rootView, R.id.skipBtn);
      if (skipButton == null) {
        id = R.id.skipBtn;
        break missingId;
      }
      // Only the toolbar's presence is checked here; its inner views are resolved by
      // AppbarToolbarBinding.bind on the next line, before the last two lookups run.
      View tiresToolbar = ViewBindings.findChildViewById(rootView, R.id.tiresToolbar);
      if (tiresToolbar == null) {
        id = R.id.tiresToolbar;
        break missingId;
      }
      AppbarToolbarBinding toolbarBinding = AppbarToolbarBinding.bind(tiresToolbar);
      TextView tiresUploadInfoLabel = ViewBindings.findChildViewById(rootView, R.id.tiresUploadInfoLabel);
      if (tiresUploadInfoLabel == null) {
        id = R.id.tiresUploadInfoLabel;
        break missingId;
      }
      Button uploadReceiptsButton = ViewBindings.findChildViewById(rootView, R.id.uploadReceiptsBtn);
      if (uploadReceiptsButton == null) {
        id = R.id.uploadReceiptsBtn;
        break missingId;
      }

      // The cast of rootView comes last, so a root that is not a ConstraintLayout only fails once
      // all nine children have been found.
      return new ActivityTireRecordBinding((ConstraintLayout) rootView, basicServiceRecordView,
          progressBackground, progressBar, receiptButton, relativeLayout, skipButton,
          toolbarBinding, tiresUploadInfoLabel, uploadReceiptsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
