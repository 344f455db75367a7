/*
 * Gives typed access to the custom_view_event_info layout: four TextViews under a LinearLayout
 * root. Unlike most bindings in this document, it offers only the three-argument inflate, so
 * callers always state the parent and whether to attach. bind checks the four children in order
 * and throws on the first one that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class CustomViewEventInfoBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView infoEditButton;

  public final TextView infoLabel;

  public final TextView infoValue;

  public final TextView viewUploadReceiptsButton;

  public CustomViewEventInfoBinding(LinearLayout rootView,
      TextView infoEditButton, TextView infoLabel, TextView infoValue,
      TextView viewUploadReceiptsButton) {
    this.rootView = rootView;
    this.infoEditButton = infoEditButton;
    this.infoLabel = infoLabel;
    this.infoValue = infoValue;
    this.viewUploadReceiptsButton = viewUploadReceiptsButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CustomViewEventInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through addView. With a
    // null parent, attachToParent must be false, or addView throws.
    View root = inflater.inflate(R.layout.custom_view_event_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported. For example, if infoLabel and infoValue are
   * both absent, only infoLabel is named.
   */
  public static CustomViewEventInfoBinding bind(View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      // The field name differs from the id here; the edit button is found under infoEditBtn.
      TextView infoEditButton = ViewBindings.findChildViewById(rootView, R.id.infoEditBtn);
      if (infoEditButton == null) {
        id = R.id.infoEditBtn;
        break missingId;
      }
      TextView infoLabel = ViewBindings.findChildViewById(rootView, R.id.infoLabel);
      if (infoLabel == null) {
        id = R.id.infoLabel;
        break missingId;
      }
      TextView infoValue = ViewBindings.findChildViewById(rootView, R.id.infoValue);
      if (infoValue == null) {
        id = R.id.infoValue;
        break missingId;
      }
      // Also found under a shortened id, viewUploadReceiptsBtn.
      TextView viewUploadReceiptsButton = ViewBindings.findChildViewById(rootView, R.id.viewUploadReceiptsBtn);
      if (viewUploadReceiptsButton == null) {
        id = R.id.viewUploadReceiptsBtn;
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a root of
      // another type fails with ClassCastException rather than the missing-view message.
      return new CustomViewEventInfoBinding((LinearLayout) rootView, infoEditButton, infoLabel,
          infoValue, viewUploadReceiptsButton);
    }
    // The numeric id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
