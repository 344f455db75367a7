/*
 * Holds typed references to the views of a form for changing an account e-mail: a next button,
 * three text inputs with their three layouts, and a scrolling content area. Both inflate overloads
 * delegate to bind, which looks up all eight required children in a fixed order and stops at the
 * first one that is absent. The root view is also exposed as layout, so the layout's root has to
 * be a CoordinatorLayout. Once constructed, every field is final and non-null, so callers need no
 * null checks.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySettingsAccountUpdateEmailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CoordinatorLayout layout;

  @NonNull
  public final TextInputEditText currentEmailInput;

  @NonNull
  public final TextInputEditText currentPasswordVerifyInput;

  @NonNull
  public final TextInputEditText emailInputNew;

  @NonNull
  public final ScrollView mainContent;

  @NonNull
  public final TextInputLayout textInputLayoutCurrent;

  @NonNull
  public final TextInputLayout textInputLayoutNew;

  @NonNull
  public final TextInputLayout textInputLayoutNewVerify;

  public ActivitySettingsAccountUpdateEmailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnNext, @NonNull CoordinatorLayout layout,
      @NonNull TextInputEditText currentEmailInput,
      @NonNull TextInputEditText currentPasswordVerifyInput,
      @NonNull TextInputEditText emailInputNew, @NonNull ScrollView mainContent,
      @NonNull TextInputLayout textInputLayoutCurrent, @NonNull TextInputLayout textInputLayoutNew,
      @NonNull TextInputLayout textInputLayoutNewVerify) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layout = layout;
    this.currentEmailInput = currentEmailInput;
    this.currentPasswordVerifyInput = currentPasswordVerifyInput;
    this.emailInputNew = emailInputNew;
    this.mainContent = mainContent;
    this.textInputLayoutCurrent = textInputLayoutCurrent;
    this.textInputLayoutNew = textInputLayoutNew;
    this.textInputLayoutNewVerify = textInputLayoutNewVerify;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAccountUpdateEmailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAccountUpdateEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that parent only contributes layout parameters; attaching
    // is a separate addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings_account_update_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAccountUpdateEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single failure exit: any null lookup breaks out with id still set
    // to the view just searched. Because the checks run in order, a layout missing both
    // currentEmailInput and emailInputNew reports only currentEmailInput.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // No lookup is needed here because the layout field is the root itself; a root that is not a
      // CoordinatorLayout throws ClassCastException at this cast.
      CoordinatorLayout layout = (CoordinatorLayout) rootView;

      id = R.id.currentEmailInput;
      TextInputEditText currentEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (currentEmailInput == null) {
        break missingId;
      }

      id = R.id.currentPasswordVerifyInput;
      TextInputEditText currentPasswordVerifyInput = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordVerifyInput == null) {
        break missingId;
      }

      id = R.id.emailInputNew;
      TextInputEditText emailInputNew = ViewBindings.findChildViewById(rootView, id);
      if (emailInputNew == null) {
        break missingId;
      }

      // The resource id is snake_case (main_content) while the field is camelCase (mainContent),
      // so renaming the id in the layout also changes this lookup.
      id = R.id.main_content;
      ScrollView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCurrent;
      TextInputLayout textInputLayoutCurrent = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCurrent == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNew;
      TextInputLayout textInputLayoutNew = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNew == null) {
        break missingId;
      }

      id = R.id.textInputLayoutNewVerify;
      TextInputLayout textInputLayoutNewVerify = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewVerify == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and layout always refer
      // to the same object.
      return new ActivitySettingsAccountUpdateEmailBinding((CoordinatorLayout) rootView, btnNext,
          layout, currentEmailInput, currentPasswordVerifyInput, emailInputNew, mainContent,
          textInputLayoutCurrent, textInputLayoutNew, textInputLayoutNewVerify);
    }
    // The numeric id is converted to its resource name so the NullPointerException names the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
