/*
 * Holds typed references to the views of the add-suggested-shop layout, so callers avoid repeated
 * id lookups and casts. Both inflate overloads inflate the layout without attaching it and pass
 * its root to bind. bind can also be called directly on a view that is already inflated. It
 * resolves each required view by id and builds the instance through the constructor, so every
 * final field points into the one tree that getRoot returns. If the layout lacks any required id,
 * bind throws instead of returning a partly filled binding.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.InstantAutoCompleteTextView;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;
import com.dranonia.tormerex.feature.common.view.custom.StateInputLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddSuggestedShopBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputLayout addressInputLayout;

  @NonNull
  public final SearchTextView autoCompleteAddress;

  @NonNull
  public final Button btnInviteShop;

  @NonNull
  public final TextInputLayout cityInputLayout;

  /**
   * Taken by casting the root, not by an id lookup, so it is always the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayout inviteShopComment;

  @NonNull
  public final CheckBox inviteShopCommentAccurateReminder;

  @NonNull
  public final CheckBox inviteShopCommentAutomaticallyTracked;

  @NonNull
  public final CheckBox inviteShopCommentServiceHistory;

  @NonNull
  public final CheckBox inviteShopCommentSomethingElse;

  @NonNull
  public final CheckBox inviteShopCommentWellMaintainedBadge;

  @NonNull
  public final TextView inviteShopReasonTitle;

  @NonNull
  public final LinearLayout layoutLinear;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final TextInputEditText shopCity;

  @NonNull
  public final InstantAutoCompleteTextView shopNameEditText;

  @NonNull
  public final EditText shopPhone;

  @NonNull
  public final TextInputEditText somethingElseNote;

  @NonNull
  public final TextView somethingElseNoteCounterView;

  @NonNull
  public final TextInputLayout somethingElseNoteInputLayout;

  @NonNull
  public final StateInputLayout stateInputLayout;

  /**
   * The constructor only stores its arguments and checks nothing, so nothing here makes sure the
   * views belong to one tree. bind is what collects a matching set from a single root.
   */
  public ActivityAddSuggestedShopBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextInputLayout addressInputLayout, @NonNull SearchTextView autoCompleteAddress,
      @NonNull Button btnInviteShop, @NonNull TextInputLayout cityInputLayout,
      @NonNull CoordinatorLayout container, @NonNull LinearLayout inviteShopComment,
      @NonNull CheckBox inviteShopCommentAccurateReminder,
      @NonNull CheckBox inviteShopCommentAutomaticallyTracked,
      @NonNull CheckBox inviteShopCommentServiceHistory,
      @NonNull CheckBox inviteShopCommentSomethingElse,
      @NonNull CheckBox inviteShopCommentWellMaintainedBadge,
      @NonNull TextView inviteShopReasonTitle, @NonNull LinearLayout layoutLinear,
      @NonNull TextInputLayout nameInputLayout, @NonNull TextInputLayout phoneInputLayout,
      @NonNull TextInputEditText shopCity,
      @NonNull InstantAutoCompleteTextView shopNameEditText, @NonNull EditText shopPhone,
      @NonNull TextInputEditText somethingElseNote,
      @NonNull TextView somethingElseNoteCounterView,
      @NonNull TextInputLayout somethingElseNoteInputLayout,
      @NonNull StateInputLayout stateInputLayout) {
    this.rootView = rootView;
    this.addressInputLayout = addressInputLayout;
    this.autoCompleteAddress = autoCompleteAddress;
    this.btnInviteShop = btnInviteShop;
    this.cityInputLayout = cityInputLayout;
    this.container = container;
    this.inviteShopComment = inviteShopComment;
    this.inviteShopCommentAccurateReminder = inviteShopCommentAccurateReminder;
    this.inviteShopCommentAutomaticallyTracked = inviteShopCommentAutomaticallyTracked;
    this.inviteShopCommentServiceHistory = inviteShopCommentServiceHistory;
    this.inviteShopCommentSomethingElse = inviteShopCommentSomethingElse;
    this.inviteShopCommentWellMaintainedBadge = inviteShopCommentWellMaintainedBadge;
    this.inviteShopReasonTitle = inviteShopReasonTitle;
    this.layoutLinear = layoutLinear;
    this.nameInputLayout = nameInputLayout;
    this.phoneInputLayout = phoneInputLayout;
    this.shopCity = shopCity;
    this.shopNameEditText = shopNameEditText;
    this.shopPhone = shopPhone;
    this.somethingElseNote = somethingElseNote;
    this.somethingElseNoteCounterView = somethingElseNoteCounterView;
    this.somethingElseNoteInputLayout = somethingElseNoteInputLayout;
    this.stateInputLayout = stateInputLayout;
  }

  /**
   * Returns the root that bind received, narrowed to CoordinatorLayout through a covariant return
   * type on the ViewBinding method.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSuggestedShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent leaves the inflater no parent to build the root's layout params from,
    // and the new root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSuggestedShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always inflates with attachToRoot false, even when attachToParent is true. The parent,
    // if given, only supplies layout params here. Attaching is done by the explicit addView below,
    // so bind receives the layout's own root and not the parent, which inflate would return if it
    // attached.
    View root = inflater.inflate(R.layout.activity_add_suggested_shop, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; addView places the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSuggestedShopBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup leave with break and skip the return. Because id
    // always holds the last id tried, the code after the block knows which view was missing. For
    // example, if addressInputLayout, autoCompleteAddress and btnInviteShop are found but
    // cityInputLayout is not, id stays R.id.cityInputLayout. No later id is searched, and the
    // exception names cityInputLayout.
    missingId: {
      id = R.id.addressInputLayout;
      // findChildViewById returns null when no view with this id is found. Its generic result is
      // cast on assignment, so a view of another class with this id fails here with a
      // ClassCastException rather than the missing-view message.
      TextInputLayout addressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressInputLayout == null) {
        break missingId;
      }

      id = R.id.autoCompleteAddress;
      SearchTextView autoCompleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteAddress == null) {
        break missingId;
      }

      id = R.id.btnInviteShop;
      Button btnInviteShop = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteShop == null) {
        break missingId;
      }

      id = R.id.cityInputLayout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      // Since the root is cast here and not looked up, id is not changed and this step cannot
      // reach the missing-view path. A root that is not a CoordinatorLayout throws a
      // ClassCastException at this point, before the remaining lookups run.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.inviteShopComment;
      LinearLayout inviteShopComment = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopComment == null) {
        break missingId;
      }

      // The five reason check boxes are looked up one after another. Each is required, so taking
      // any of them out of the layout makes bind throw.
      id = R.id.inviteShopCommentAccurateReminder;
      CheckBox inviteShopCommentAccurateReminder = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopCommentAccurateReminder == null) {
        break missingId;
      }

      id = R.id.inviteShopCommentAutomaticallyTracked;
      CheckBox inviteShopCommentAutomaticallyTracked = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopCommentAutomaticallyTracked == null) {
        break missingId;
      }

      id = R.id.inviteShopCommentServiceHistory;
      CheckBox inviteShopCommentServiceHistory = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopCommentServiceHistory == null) {
        break missingId;
      }

      id = R.id.inviteShopCommentSomethingElse;
      CheckBox inviteShopCommentSomethingElse = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopCommentSomethingElse == null) {
        break missingId;
      }

      id = R.id.inviteShopCommentWellMaintainedBadge;
      CheckBox inviteShopCommentWellMaintainedBadge = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopCommentWellMaintainedBadge == null) {
        break missingId;
      }

      id = R.id.inviteShopReasonTitle;
      TextView inviteShopReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopReasonTitle == null) {
        break missingId;
      }

      id = R.id.layoutLinear;
      LinearLayout layoutLinear = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinear == null) {
        break missingId;
      }

      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.phoneInputLayout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.shopCity;
      TextInputEditText shopCity = ViewBindings.findChildViewById(rootView, id);
      if (shopCity == null) {
        break missingId;
      }

      id = R.id.shopNameEditText;
      InstantAutoCompleteTextView shopNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (shopNameEditText == null) {
        break missingId;
      }

      id = R.id.shopPhone;
      EditText shopPhone = ViewBindings.findChildViewById(rootView, id);
      if (shopPhone == null) {
        break missingId;
      }

      // The note field, its counter text and its input layout are three separate required lookups;
      // all of them must exist for bind to succeed.
      id = R.id.somethingElseNote;
      TextInputEditText somethingElseNote = ViewBindings.findChildViewById(rootView, id);
      if (somethingElseNote == null) {
        break missingId;
      }

      id = R.id.somethingElseNoteCounterView;
      TextView somethingElseNoteCounterView = ViewBindings.findChildViewById(rootView, id);
      if (somethingElseNoteCounterView == null) {
        break missingId;
      }

      id = R.id.somethingElseNoteInputLayout;
      TextInputLayout somethingElseNoteInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (somethingElseNoteInputLayout == null) {
        break missingId;
      }

      id = R.id.stateInputLayout;
      StateInputLayout stateInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateInputLayout == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and container hold the same
      // CoordinatorLayout.
      return new ActivityAddSuggestedShopBinding((CoordinatorLayout) rootView, addressInputLayout,
          autoCompleteAddress, btnInviteShop, cityInputLayout, container, inviteShopComment,
          inviteShopCommentAccurateReminder, inviteShopCommentAutomaticallyTracked,
          inviteShopCommentServiceHistory, inviteShopCommentSomethingElse,
          inviteShopCommentWellMaintainedBadge, inviteShopReasonTitle, layoutLinear,
          nameInputLayout, phoneInputLayout, shopCity, shopNameEditText, shopPhone,
          somethingElseNote, somethingElseNoteCounterView, somethingElseNoteInputLayout,
          stateInputLayout);
    }
    // Reached only through a break, so the message always names the id whose lookup returned null.
    // getResourceName gives the full package:type/entry name in place of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
