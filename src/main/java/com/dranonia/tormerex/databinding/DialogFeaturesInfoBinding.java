/*
 * Gives typed access to the dialog_features_info layout: a title, a message, and two Guideline
 * objects under a ScrollView root. inflate builds the tree and passes its root to bind. bind
 * checks all four children in the order shown and throws on the first one that is absent. The
 * guidelines are required like any other child, so removing one from the layout makes bind throw
 * even though nothing here reads it.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class DialogFeaturesInfoBinding implements ViewBinding {
  public final ScrollView rootView;

  public final TextView featureInfoMessage;

  public final TextView featureInfoTitle;

  public final Guideline guidelineBottom;

  public final Guideline guidelineTop;

  public DialogFeaturesInfoBinding(ScrollView rootView,
      TextView featureInfoMessage, TextView featureInfoTitle,
      Guideline guidelineBottom, Guideline guidelineTop) {
    this.rootView = rootView;
    this.featureInfoMessage = featureInfoMessage;
    this.featureInfoTitle = featureInfoTitle;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DialogFeaturesInfoBinding inflate(LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static DialogFeaturesInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView does it afterwards. A null parent with
    // attachToParent true therefore throws in addView.
    View root = inflater.inflate(R.layout.dialog_features_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first missing child is reported. For example, if the title and both guidelines are
   * missing, id ends as R.id.featureInfoTitle and the later checks never run.
   */
  public static DialogFeaturesInfoBinding bind(View rootView) {
    // Remembers the id of the first missing view so it can be reported.
    int id;
    missingId: {
      TextView featureInfoMessage = ViewBindings.findChildViewById(rootView, R.id.featureInfoMessage);
      if (featureInfoMessage == null) {
        id = R.id.featureInfoMessage;
        break missingId;
      }
      TextView featureInfoTitle = ViewBindings.findChildViewById(rootView, R.id.featureInfoTitle);
      if (featureInfoTitle == null) {
        id = R.id.featureInfoTitle;
        break missingId;
      }
      // Guidelines are looked up and null-checked the same way as the text views, using the same
      // child search.
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, R.id.guidelineBottom);
      if (guidelineBottom == null) {
        id = R.id.guidelineBottom;
        break missingId;
      }
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, R.id.guidelineTop);
      if (guidelineTop == null) {
        id = R.id.guidelineTop;
        break missingId;
      }

      // The ScrollView cast comes after the four lookups, so a root of another type fails with
      // ClassCastException only once every child has been found.
      return new DialogFeaturesInfoBinding((ScrollView) rootView, featureInfoMessage,
          featureInfoTitle, guidelineBottom, guidelineTop);
    }
    // The numeric id is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
