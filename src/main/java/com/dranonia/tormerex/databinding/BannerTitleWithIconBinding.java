/*
 * Binds a banner made of a close icon, a picture and a text under a constraint root, giving
 * callers typed fields for each. Only bind is offered, so the caller must pass an already inflated
 * view.
 */
package com.dranonia.tormerex.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dranonia.tormerex.R;

public final class BannerTitleWithIconBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final ConstraintLayout bannerLayout;

  public final ImageView bannerTitleWithIconClose;

  public final ImageView bannerTitleWithIconImage;

  public final TextView bannerTitleWithIconText;

  public BannerTitleWithIconBinding(ConstraintLayout rootView, ConstraintLayout bannerLayout, ImageView bannerTitleWithIconClose, ImageView bannerTitleWithIconImage, TextView bannerTitleWithIconText) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.bannerTitleWithIconClose = bannerTitleWithIconClose;
    this.bannerTitleWithIconImage = bannerTitleWithIconImage;
    this.bannerTitleWithIconText = bannerTitleWithIconText;
  }

  /**
   * Resolves the close icon, the image and the text in that order, and the first one that is
   * absent stops the chain. i is still set to that view's id and goes into the exception message.
   * The root is cast before any lookup and stored as both rootView and bannerLayout.
   */
  public static BannerTitleWithIconBinding bind(View view) {
    ConstraintLayout constraintLayout = (ConstraintLayout) view;
    int i = R.id.bannerTitleWithIconClose;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
    if (imageView != null) {
      i = R.id.bannerTitleWithIconImage;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(view, i);
      if (bannerImage != null) {
        i = R.id.bannerTitleWithIconText;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
          return new BannerTitleWithIconBinding(constraintLayout, constraintLayout, imageView, bannerImage, textView);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
