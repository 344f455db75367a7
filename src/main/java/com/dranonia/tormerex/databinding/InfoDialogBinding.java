/*
 * Wraps the dialog_info layout, whose root is a ScrollView, exposing three guidelines plus the
 * title and content text views. inflate builds the tree, attaches it only on request, and passes
 * it to bind. bind looks up all five children by id and returns a binding only when each one is
 * present. The first absent id is reported by resource name in a NullPointerException.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class InfoDialogBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView infoContent;

  @NonNull
  public final TextView infoTitle;

  public InfoDialogBinding(@NonNull ScrollView rootView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineTop,
      @NonNull TextView infoContent, @NonNull TextView infoTitle) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.infoContent = infoContent;
    this.infoTitle = infoTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent overload: nothing is attached, and the root gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the ScrollView itself. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order: bottom, end and top guidelines, then content, then title. The
    // first null breaks out with id naming that view.
    missingId: {
      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.infoContent;
      TextView infoContent = ViewBindings.findChildViewById(rootView, id);
      if (infoContent == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all five lookups passed. A root of another type throws
      // ClassCastException here.
      return new InfoDialogBinding((ScrollView) rootView, guidelineBottom, guidelineEnd,
          guidelineTop, infoContent, infoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource that was missing, taken from the id held at the moment of the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
