/*
 * Gives typed access to a notes input made of a text field, its wrapping layout and a counter
 * text. Unlike an inflate that returns a new root, this one inflates directly into a
 * caller-supplied parent and then binds that parent. As a result, the parent becomes the binding's
 * root and is searched for the three children.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomNotesInputLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView notesCounter;

  @NonNull
  public final TextInputLayout notesInputLayout;

  @NonNull
  public final TextInputEditText notesValue;

  public CustomNotesInputLayoutBinding(@NonNull View rootView, @NonNull TextView notesCounter,
      @NonNull TextInputLayout notesInputLayout, @NonNull TextInputEditText notesValue) {
    this.rootView = rootView;
    this.notesCounter = notesCounter;
    this.notesInputLayout = notesInputLayout;
    this.notesValue = notesValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomNotesInputLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is placed straight into it; a null parent fails
    // here with a plain "parent" message rather than deeper in inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, so no addView call follows.
    inflater.inflate(R.layout.custom_notes_input_layout, parent);
    // The parent, not a freshly inflated view, is what bind searches and stores as rootView, so
    // any view already inside parent with one of these ids could be found.
    return bind(parent);
  }

  @NonNull
  public static CustomNotesInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notesCounter;
      TextView notesCounter = ViewBindings.findChildViewById(rootView, id);
      if (notesCounter == null) {
        break missingId;
      }

      id = R.id.notesInputLayout;
      TextInputLayout notesInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesInputLayout == null) {
        break missingId;
      }

      id = R.id.notesValue;
      TextInputEditText notesValue = ViewBindings.findChildViewById(rootView, id);
      if (notesValue == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so this binding accepts any parent type.
      return new CustomNotesInputLayoutBinding(rootView, notesCounter, notesInputLayout,
          notesValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
