/*
 * Holds the views of dialog_canadian_migration: a continue button, a terms and privacy text, and a
 * nested toolbar binding for the toolbarTop subtree, all under a ScrollView. bind finds each child
 * by id and binds the toolbar subtree through AppbarToolbarWithImageBinding.bind. It throws an
 * exception naming the first id that is missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranonia.tormerex.R;

public final class DialogCanadianMigrationBinding implements androidx.viewbinding.ViewBinding {
  public final ScrollView rootView;

  /**
   * Bound from R.id.fcmBtnContinue.
   */
  public final Button continueButton;

  public final TextView termsAndPrivacy;

  /**
   * A binding object for the toolbarTop subtree rather than a View; the toolbar's own views are
   * reached through it.
   */
  public final AppbarToolbarWithImageBinding toolbarTop;

  public DialogCanadianMigrationBinding(ScrollView rootView, Button continueButton,
      TextView termsAndPrivacy, AppbarToolbarWithImageBinding toolbarTop) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.termsAndPrivacy = termsAndPrivacy;
    this.toolbarTop = toolbarTop;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static DialogCanadianMigrationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_canadian_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCanadianMigrationBinding bind(View rootView) {
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fcmBtnContinue;
      Button continueButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.termsAndPrivacy;
      TextView termsAndPrivacy = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (termsAndPrivacy == null) {
        break missingId;
      }

      id = R.id.toolbarTop;
      // Found as a plain View because only its subtree is needed for the nested bind.
      View toolbarTop = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws propagates unchanged instead of producing this method's missing-id message.
      AppbarToolbarWithImageBinding binding_toolbarTop = AppbarToolbarWithImageBinding.bind(toolbarTop);

      return new DialogCanadianMigrationBinding((ScrollView) rootView, continueButton,
          termsAndPrivacy, binding_toolbarTop);
    }
    // id holds the lookup that failed, for example R.id.toolbarTop when only the included toolbar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
