/*
 * Inflates the activity_add_tire_welcome layout and returns typed references to its root
 * LinearLayout and sixteen child views, held in final public fields. Both inflate overloads end in
 * bind, which finds each child by id under the root and passes them all to the constructor. bind
 * can also be called directly on a view inflated elsewhere. Nothing is kept in static state, so
 * each call returns a fresh, independent holder. Lookup stops at the first missing id and throws,
 * instead of returning a partly filled object.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.BasicServiceRecordCustomView;

/**
 * Every field is final and set exactly once by the constructor, so a holder never changes which
 * views it points at after creation.
 */
public final class AddTireWelcomeBinding implements ViewBinding {
  /**
   * The layout's root, which is the same object bind received, cast to LinearLayout; getRoot
   * returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button getStartedBtn;

  @NonNull
  public final Button nevermindBtn;

  @NonNull
  public final TextView welcomeHelp;

  @NonNull
  public final TextView welcomeMessage;

  @NonNull
  public final ImageView welcomeReceiptIcon;

  @NonNull
  public final TextView welcomeReceiptLabel;

  @NonNull
  public final TextView welcomeReceiptValue;

  @NonNull
  public final ImageView welcomeReminderIcon;

  @NonNull
  public final TextView welcomeReminderLabel;

  @NonNull
  public final TextView welcomeReminderValue;

  /**
   * An app-specific view type, found by id exactly like the platform widgets around it.
   */
  @NonNull
  public final BasicServiceRecordCustomView welcomeSvcRecord;

  @NonNull
  public final CardView welcomeSvcRecordCard;

  @NonNull
  public final TextView welcomeTitle;

  @NonNull
  public final ImageView welcomeWarrantyIcon;

  @NonNull
  public final TextView welcomeWarrantyLabel;

  @NonNull
  public final TextView welcomeWarrantyValue;

  /**
   * Stores the views as given, with no lookup or checks, so only bind ensures that every view
   * exists.
   */
  public AddTireWelcomeBinding(@NonNull LinearLayout rootView, @NonNull Button getStartedBtn,
      @NonNull Button nevermindBtn, @NonNull TextView welcomeHelp, @NonNull TextView welcomeMessage,
      @NonNull ImageView welcomeReceiptIcon, @NonNull TextView welcomeReceiptLabel,
      @NonNull TextView welcomeReceiptValue, @NonNull ImageView welcomeReminderIcon,
      @NonNull TextView welcomeReminderLabel, @NonNull TextView welcomeReminderValue,
      @NonNull BasicServiceRecordCustomView welcomeSvcRecord,
      @NonNull CardView welcomeSvcRecordCard, @NonNull TextView welcomeTitle,
      @NonNull ImageView welcomeWarrantyIcon, @NonNull TextView welcomeWarrantyLabel,
      @NonNull TextView welcomeWarrantyValue) {
    this.rootView = rootView;
    this.getStartedBtn = getStartedBtn;
    this.nevermindBtn = nevermindBtn;
    this.welcomeHelp = welcomeHelp;
    this.welcomeMessage = welcomeMessage;
    this.welcomeReceiptIcon = welcomeReceiptIcon;
    this.welcomeReceiptLabel = welcomeReceiptLabel;
    this.welcomeReceiptValue = welcomeReceiptValue;
    this.welcomeReminderIcon = welcomeReminderIcon;
    this.welcomeReminderLabel = welcomeReminderLabel;
    this.welcomeReminderValue = welcomeReminderValue;
    this.welcomeSvcRecord = welcomeSvcRecord;
    this.welcomeSvcRecordCard = welcomeSvcRecordCard;
    this.welcomeTitle = welcomeTitle;
    this.welcomeWarrantyIcon = welcomeWarrantyIcon;
    this.welcomeWarrantyLabel = welcomeWarrantyLabel;
    this.welcomeWarrantyValue = welcomeWarrantyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root has no container to resolve its layout parameters against, and
   * nothing is attached.
   */
  @NonNull
  public static AddTireWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddTireWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent, when present, only supplies layout
    // parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_add_tire_welcome, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than the parent keeps the lookups inside this layout.
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and throws NullPointerException naming the first one that is
   * absent. rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static AddTireWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that failed.
      // For example, if welcomeHelp is absent, the two buttons are found, id equals
      // R.id.welcomeHelp, and the error names that resource.
      id = R.id.getStartedBtn;
      Button getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.nevermindBtn;
      Button nevermindBtn = ViewBindings.findChildViewById(rootView, id);
      if (nevermindBtn == null) {
        break missingId;
      }

      id = R.id.welcomeHelp;
      TextView welcomeHelp = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHelp == null) {
        break missingId;
      }

      id = R.id.welcomeMessage;
      TextView welcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (welcomeMessage == null) {
        break missingId;
      }

      id = R.id.welcomeReceiptIcon;
      ImageView welcomeReceiptIcon = ViewBindings.findChildViewById(rootView, id);
      if (welcomeReceiptIcon == null) {
        break missingId;
      }

      id = R.id.welcomeReceiptLabel;
      TextView welcomeReceiptLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeReceiptLabel == null) {
        break missingId;
      }

      id = R.id.welcomeReceiptValue;
      TextView welcomeReceiptValue = ViewBindings.findChildViewById(rootView, id);
      if (welcomeReceiptValue == null) {
        break missingId;
      }

      id = R.id.welcomeReminderIcon;
      ImageView welcomeReminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (welcomeReminderIcon == null) {
        break missingId;
      }

      id = R.id.welcomeReminderLabel;
      TextView welcomeReminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeReminderLabel == null) {
        break missingId;
      }

      id = R.id.welcomeReminderValue;
      TextView welcomeReminderValue = ViewBindings.findChildViewById(rootView, id);
      if (welcomeReminderValue == null) {
        break missingId;
      }

      id = R.id.welcomeSvcRecord;
      // The lookup is generic, so the variable's declared type decides which class the found view
      // is used as.
      BasicServiceRecordCustomView welcomeSvcRecord = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSvcRecord == null) {
        break missingId;
      }

      id = R.id.welcomeSvcRecordCard;
      CardView welcomeSvcRecordCard = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSvcRecordCard == null) {
        break missingId;
      }

      id = R.id.welcomeTitle;
      TextView welcomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitle == null) {
        break missingId;
      }

      id = R.id.welcomeWarrantyIcon;
      ImageView welcomeWarrantyIcon = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWarrantyIcon == null) {
        break missingId;
      }

      id = R.id.welcomeWarrantyLabel;
      TextView welcomeWarrantyLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWarrantyLabel == null) {
        break missingId;
      }

      id = R.id.welcomeWarrantyValue;
      TextView welcomeWarrantyValue = ViewBindings.findChildViewById(rootView, id);
      if (welcomeWarrantyValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups return non-null.
      return new AddTireWelcomeBinding((LinearLayout) rootView, getStartedBtn, nevermindBtn,
          welcomeHelp, welcomeMessage, welcomeReceiptIcon, welcomeReceiptLabel, welcomeReceiptValue,
          welcomeReminderIcon, welcomeReminderLabel, welcomeReminderValue, welcomeSvcRecord,
          welcomeSvcRecordCard, welcomeTitle, welcomeWarrantyIcon, welcomeWarrantyLabel,
          welcomeWarrantyValue);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is readable
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
