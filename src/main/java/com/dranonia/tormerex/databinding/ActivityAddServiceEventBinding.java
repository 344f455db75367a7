/*
 * Holds typed references to the views of the activity_add_service_event layout so callers can
 * reach them without repeated lookups. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or calls bind directly on a root that is already inflated.
 * bind looks up each required child by id in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names that id. The toolbar child is wrapped in its
 * own nested binding, and every field is final and set once in the constructor.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.DateInputLayout;
import com.dranonia.tormerex.feature.common.view.custom.SpinnerInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddServiceEventBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind casts the passed root to CoordinatorLayout, so the layout's top
   * element must be one.
   */
  public final CoordinatorLayout root;

  public final ConstraintLayout aaseContainer;

  public final Button aaseDeleteBtn;

  public final TextView aaseErrorMessage;

  public final TextView aseNotesDescription;

  public final TextInputEditText aaseNotesEditText;

  public final TextInputLayout aaseNotesLayout;

  public final Button aaseSaveBtn;

  public final RecyclerView aaseServicesRecyclerView;

  /**
   * A nested binding over the toolbar child rather than the view itself; reach the toolbar's inner
   * views through it.
   */
  public final AppbarToolbarMultilinedBinding aaseToolbar;

  public final TextView aseLabelServicePerformed;

  /**
   * Same object as root, because bind fills both from the one root view.
   */
  public final CoordinatorLayout coordinatorLayout;

  public final DateInputLayout dateInput;

  public final SwitchCompat diySwitch;

  public final NestedScrollView mainview;

  public final TextInputEditText mileageInput;

  public final TextInputLayout mileageValue;

  public final SpinnerInputLayout shopInputLayout;

  /**
   * Only stores the references and performs no checks of its own, so bind is the path that ensures
   * each one is non-null.
   */
  public ActivityAddServiceEventBinding(CoordinatorLayout rootView, ConstraintLayout aaseContainer,
      Button aaseDeleteBtn, TextView aaseErrorMessage, TextView aseNotesDescription,
      TextInputEditText aaseNotesEditText, TextInputLayout aaseNotesLayout, Button aaseSaveBtn,
      RecyclerView aaseServicesRecyclerView, AppbarToolbarMultilinedBinding aaseToolbar,
      TextView aseLabelServicePerformed, CoordinatorLayout coordinatorLayout,
      DateInputLayout dateInput, SwitchCompat diySwitch, NestedScrollView mainview,
      TextInputEditText mileageInput, TextInputLayout mileageValue,
      SpinnerInputLayout shopInputLayout) {
    this.root = rootView;
    this.aaseContainer = aaseContainer;
    this.aaseDeleteBtn = aaseDeleteBtn;
    this.aaseErrorMessage = aaseErrorMessage;
    this.aseNotesDescription = aseNotesDescription;
    this.aaseNotesEditText = aaseNotesEditText;
    this.aaseNotesLayout = aaseNotesLayout;
    this.aaseSaveBtn = aaseSaveBtn;
    this.aaseServicesRecyclerView = aaseServicesRecyclerView;
    this.aaseToolbar = aaseToolbar;
    this.aseLabelServicePerformed = aseLabelServicePerformed;
    this.coordinatorLayout = coordinatorLayout;
    this.dateInput = dateInput;
    this.diySwitch = diySwitch;
    this.mainview = mainview;
    this.mileageInput = mileageInput;
    this.mileageValue = mileageValue;
    this.shopInputLayout = shopInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityAddServiceEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddServiceEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when parent is set, so the inflater returns the layout root itself rather
    // than the parent. The parent only supplies layout params here, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_add_service_event, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddServiceEventBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed.
    int id;
    // Each lookup sets id first and breaks out of this block when its view is absent. Because the
    // block ends in a return, the code after it runs only on a missing view.
    missingId: {
      id = R.id.aaseContainer;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      ConstraintLayout aaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (aaseContainer == null) {
        break missingId;
      }

      id = R.id.aaseDeleteBtn;
      Button aaseDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (aaseDeleteBtn == null) {
        break missingId;
      }

      id = R.id.aaseErrorMessage;
      TextView aaseErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (aaseErrorMessage == null) {
        break missingId;
      }

      id = R.id.aase_notes_description;
      TextView aseNotesDescription = ViewBindings.findChildViewById(rootView, id);
      if (aseNotesDescription == null) {
        break missingId;
      }

      id = R.id.aase_notes_edit_text;
      TextInputEditText aaseNotesEditText = ViewBindings.findChildViewById(rootView, id);
      if (aaseNotesEditText == null) {
        break missingId;
      }

      id = R.id.aase_notes_layout;
      TextInputLayout aaseNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (aaseNotesLayout == null) {
        break missingId;
      }

      id = R.id.aaseSaveBtn;
      Button aaseSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (aaseSaveBtn == null) {
        break missingId;
      }

      id = R.id.aaseServicesRecyclerView;
      RecyclerView aaseServicesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aaseServicesRecyclerView == null) {
        break missingId;
      }

      id = R.id.aaseToolbar;
      // Fetched as a plain View because it is handed to its own binding's bind, which resolves the
      // views inside it.
      View aaseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aaseToolbar == null) {
        break missingId;
      }
      // Bound straight after the lookup, so any failure inside the toolbar's bind surfaces before
      // the remaining ids are checked.
      AppbarToolbarMultilinedBinding binding_aaseToolbar = AppbarToolbarMultilinedBinding.bind(aaseToolbar);

      id = R.id.aseLabelServicePerformed;
      TextView aseLabelServicePerformed = ViewBindings.findChildViewById(rootView, id);
      if (aseLabelServicePerformed == null) {
        break missingId;
      }

      // Not a lookup: the root itself is reused, so id is left unchanged. A root that is not a
      // CoordinatorLayout fails here with a ClassCastException instead of the missing-id error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.dateInput;
      DateInputLayout dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.diySwitch;
      SwitchCompat diySwitch = ViewBindings.findChildViewById(rootView, id);
      if (diySwitch == null) {
        break missingId;
      }

      id = R.id.mainview;
      NestedScrollView mainview = ViewBindings.findChildViewById(rootView, id);
      if (mainview == null) {
        break missingId;
      }

      id = R.id.mileageInput;
      TextInputEditText mileageInput = ViewBindings.findChildViewById(rootView, id);
      if (mileageInput == null) {
        break missingId;
      }

      id = R.id.mileageValue;
      TextInputLayout mileageValue = ViewBindings.findChildViewById(rootView, id);
      if (mileageValue == null) {
        break missingId;
      }

      id = R.id.shopInputLayout;
      SpinnerInputLayout shopInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so each view argument is non-null.
      return new ActivityAddServiceEventBinding((CoordinatorLayout) rootView, aaseContainer,
          aaseDeleteBtn, aaseErrorMessage, aseNotesDescription, aaseNotesEditText, aaseNotesLayout,
          aaseSaveBtn, aaseServicesRecyclerView, binding_aaseToolbar, aseLabelServicePerformed,
          coordinatorLayout, dateInput, diySwitch, mainview, mileageInput, mileageValue,
          shopInputLayout);
    }
    // getResourceName turns the failing id into its full resource name for the message. For
    // example, if dateInput is absent, id still equals R.id.dateInput and the exception names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
