/*
 * Binds a sell-your-car layout rooted at a ConstraintLayout to its header text and its get-offers
 * button. Only bind is given, so the caller inflates the layout and passes its root; bind finds
 * both children by ID, header first, and throws naming the first one missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class SellYourCarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under the ID sellYouCarHeaderTxt, not under the field's own name.
   */
  @NonNull
  public final TextView sellYouCarHeader;

  @NonNull
  public final Button sellYourCarGetOffersButton;

  public SellYourCarBinding(@NonNull ConstraintLayout root, @NonNull TextView sellYouCarHeader,
      @NonNull Button sellYourCarGetOffersButton) {
    this.root = root;
    this.sellYouCarHeader = sellYouCarHeader;
    this.sellYourCarGetOffersButton = sellYourCarGetOffersButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SellYourCarBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.sellYouCarHeaderTxt;
      TextView sellYouCarHeader = ViewBindings.findChildViewById(rootView, id);
      if (sellYouCarHeader == null) {
        break missingId;
      }

      id = R.id.sellYourCarGetOffersBtn;
      Button sellYourCarGetOffersButton = ViewBindings.findChildViewById(rootView, id);
      if (sellYourCarGetOffersButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; it is cast rather than searched, so only the two
      // children are checked by ID.
      return new SellYourCarBinding((ConstraintLayout) rootView, sellYouCarHeader,
          sellYourCarGetOffersButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
