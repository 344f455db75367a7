/*
 * Keeps direct references to the views of the empty-results shop layout,
 * R.layout.fragment_shops_no_result. inflate builds the tree and then defers to bind. bind
 * resolves six required children by id, in field order, and wraps them with the ConstraintLayout
 * root. If any child is absent, bind throws a NullPointerException naming the first missing id
 * instead of returning a partly filled binding.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class FragmentShopsNoResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as a TextView even though it is used as a button, so callers get TextView methods
   * only.
   */
  @NonNull
  public final TextView inviteShopButton;

  @NonNull
  public final TextView inviteShopsText;

  @NonNull
  public final ImageView shopIcon;

  @NonNull
  public final TextView updateFiltersText;

  /**
   * Plain View found under the generic id R.id.view.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView zeroResultText;

  public FragmentShopsNoResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inviteShopButton, @NonNull TextView inviteShopsText,
      @NonNull ImageView shopIcon, @NonNull TextView updateFiltersText, @NonNull View view,
      @NonNull TextView zeroResultText) {
    this.rootView = rootView;
    this.inviteShopButton = inviteShopButton;
    this.inviteShopsText = inviteShopsText;
    this.shopIcon = shopIcon;
    this.updateFiltersText = updateFiltersText;
    this.view = view;
    this.zeroResultText = zeroResultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopsNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView gives the root the parent's layout parameters
    // without adding it twice; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shops_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopsNoResultBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // id records the last lookup tried, so a break out of this block reports exactly the id that
    // failed.
    missingId: {
      id = R.id.inviteShopButton;
      TextView inviteShopButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopButton == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as inviteShopButton and invite_shops_text, and each must
      // match the layout exactly.
      id = R.id.invite_shops_text;
      TextView inviteShopsText = ViewBindings.findChildViewById(rootView, id);
      if (inviteShopsText == null) {
        break missingId;
      }

      id = R.id.shop_icon;
      ImageView shopIcon = ViewBindings.findChildViewById(rootView, id);
      if (shopIcon == null) {
        break missingId;
      }

      id = R.id.update_filters_text;
      TextView updateFiltersText = ViewBindings.findChildViewById(rootView, id);
      if (updateFiltersText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.zero_result_text;
      TextView zeroResultText = ViewBindings.findChildViewById(rootView, id);
      if (zeroResultText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which the layout's top element must be.
      return new FragmentShopsNoResultBinding((ConstraintLayout) rootView, inviteShopButton,
          inviteShopsText, shopIcon, updateFiltersText, view, zeroResultText);
    }
    // getResourceName gives, for instance, com.dranonia.tormerex:id/zero_result_text when that
    // text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
