/*
 * Wraps the inflated notes-editing layout in typed fields for its coordinator root, the notes
 * counter, the notes input and the notes label. Callers either inflate the layout through an
 * inflate method, which always ends by calling bind, or pass an existing view to bind. bind
 * resolves every child once, so later code reads the fields instead of searching the view tree
 * again.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityGloveboxEditNotesBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final CoordinatorLayout editNotesLayout;

  public final TextView notesCounter;

  public final TextInputEditText notesInput;

  public final TextView notesLabel;

  public ActivityGloveboxEditNotesBinding(CoordinatorLayout rootView, CoordinatorLayout editNotesLayout, TextView notesCounter, TextInputEditText notesInput, TextView notesLabel) {
    this.rootView = rootView;
    this.editNotesLayout = editNotesLayout;
    this.notesCounter = notesCounter;
    this.notesInput = notesInput;
    this.notesLabel = notesLabel;
  }

  /**
   * Looks up the three children in a fixed order and stops at the first one that is absent. i
   * always holds the id being searched, so a layout without notesInput fails with notesInput's
   * name in the message. The root itself is stored as both rootView and editNotesLayout.
   */
  public static ActivityGloveboxEditNotesBinding bind(View view) {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
    int i = R.id.notesCounter;
    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
    if (textView != null) {
      i = R.id.notesInput;
      TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
      if (textInputEditText != null) {
        i = R.id.notesLabel;
        TextView notesLabel = (TextView) ViewBindings.findChildViewById(view, i);
        if (notesLabel != null) {
          return new ActivityGloveboxEditNotesBinding(coordinatorLayout, coordinatorLayout, textView, textInputEditText, notesLabel);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static ActivityGloveboxEditNotesBinding inflate(LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the parent only supplies layout parameters, and the
   * view is added by hand when asked. attachToParent true with a null viewGroup fails at addView.
   */
  public static ActivityGloveboxEditNotesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
    View view;
    view = layoutInflater.inflate(R.layout.activity_glovebox_edit_notes, viewGroup, false);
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
