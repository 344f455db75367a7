/*
 * Holds the views of a banner: an error text, a close image and an error icon under a LinearLayout
 * root. Only bind is offered, so the layout must be inflated elsewhere and its root passed in.
 * bind looks up the three children in order and throws an exception naming the first id that is
 * missing.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonia.tormerex.R;

public final class MaintenanceBannerBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound from R.id.bannerErrorTxt.
   */
  public final TextView errorText;

  /**
   * Bound from R.id.closeErrorBtn and typed as an ImageView.
   */
  public final ImageView closeButton;

  public final ImageView errorIcon;

  public MaintenanceBannerBinding(LinearLayout rootView, TextView errorText, ImageView closeButton,
      ImageView errorIcon) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.closeButton = closeButton;
    this.errorIcon = errorIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MaintenanceBannerBinding bind(View rootView) {
    // Remembers the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bannerErrorTxt;
      TextView errorText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.closeErrorBtn;
      ImageView closeButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.errorIcon;
      ImageView errorIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type would throw ClassCastException here.
      return new MaintenanceBannerBinding((LinearLayout) rootView, errorText, closeButton,
          errorIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
