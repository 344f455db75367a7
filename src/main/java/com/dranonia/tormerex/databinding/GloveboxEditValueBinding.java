/*
 * Inflates the edit-value layout and keeps its coordinator root, an edit text inside a text input
 * layout, and three text views as typed fields. Both inflate overloads lead to bind. bind checks
 * each required child in a fixed order and builds the binding only once all five are found. The
 * root is exposed twice: rootView serves getRoot, and rootLayout holds the same view under its own
 * name.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputLayout;

public final class GloveboxEditValueBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Same object as rootView, since bind casts the root view once and passes it for both
   * parameters.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView uneditableText;

  @NonNull
  public final EditText valueEditText;

  @NonNull
  public final TextView valueHint;

  @NonNull
  public final TextInputLayout valueTextInputLayouts;

  @NonNull
  public final TextView vinTextForDebug;

  public GloveboxEditValueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView uneditableText,
      @NonNull EditText valueEditText, @NonNull TextView valueHint,
      @NonNull TextInputLayout valueTextInputLayouts, @NonNull TextView vinTextForDebug) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.uneditableText = uneditableText;
    this.valueEditText = valueEditText;
    this.valueHint = valueHint;
    this.valueTextInputLayouts = valueTextInputLayouts;
    this.vinTextForDebug = vinTextForDebug;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GloveboxEditValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GloveboxEditValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so the value returned wraps the inflated root
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_glovebox_edit_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GloveboxEditValueBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a CoordinatorLayout fails with
    // ClassCastException before any missing-id check runs.
    CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

    int id;
    // Example: if valueHint is absent, uneditableText and valueEditText were already found, id
    // holds R.id.valueHint at the break, and vinTextForDebug is never looked up.
    missingId: {
      id = R.id.uneditableText;
      TextView uneditableText = ViewBindings.findChildViewById(rootView, id);
      if (uneditableText == null) {
        break missingId;
      }

      id = R.id.valueEditText;
      EditText valueEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueEditText == null) {
        break missingId;
      }

      id = R.id.valueHint;
      TextView valueHint = ViewBindings.findChildViewById(rootView, id);
      if (valueHint == null) {
        break missingId;
      }

      id = R.id.valueTextInputLayouts;
      TextInputLayout valueTextInputLayouts = ViewBindings.findChildViewById(rootView, id);
      if (valueTextInputLayouts == null) {
        break missingId;
      }

      id = R.id.vinTextForDebug;
      TextView vinTextForDebug = ViewBindings.findChildViewById(rootView, id);
      if (vinTextForDebug == null) {
        break missingId;
      }

      return new GloveboxEditValueBinding((CoordinatorLayout) rootView, rootLayout, uneditableText,
          valueEditText, valueHint, valueTextInputLayouts, vinTextForDebug);
    }
    // Turns the numeric id left by the break into its resource name, so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
