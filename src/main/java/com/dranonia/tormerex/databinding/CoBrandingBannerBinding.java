/*
 * Exposes typed, final references to the co-branding banner's two images and three text views.
 * Both inflate methods go through the data binding runtime and cast what it returns to this
 * abstract type.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.tormerex.R;

public abstract class CoBrandingBannerBinding extends ViewDataBinding {

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments map to fields by name, and their order (logo, banner, title, subtitle, action)
   * differs from the declaration order, so callers must follow the parameter list.
   */
  public CoBrandingBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, ImageView bannerImage, TextView titleText, TextView subtitleText,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @NonNull
  public static CoBrandingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the runtime's default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoBrandingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CoBrandingBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_item_co_branding_banner, root, attachToRoot, component);
  }
}
