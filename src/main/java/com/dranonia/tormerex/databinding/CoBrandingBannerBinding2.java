/*
 * Holds the views of the co-branding banner dialog layout and four bindable values that drive it,
 * as an abstract data-binding base whose setters a concrete subclass supplies. Callers get an
 * instance through inflate, which passes the default component to inflateInternal; the
 * data-binding library then inflates the layout and the result is cast to this type. Views and
 * nested bindings are fixed at construction, and only the bindable fields change through the
 * setters.
 */
package com.dranonia.tormerex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.tormerex.R;
import com.dranonia.util.region.Region;

public abstract class CoBrandingBannerBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  /**
   * A nested binding for an included layout rather than a plain view; the views inside the include
   * are reached through its own fields.
   */
  @NonNull
  public final LifeTimeDealerBadgeBinding brandingLogo;

  @NonNull
  public final ServiceShopDetailBinding brandingLink;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final TextView bannerSubtitle;

  /**
   * Boxed Boolean, so it holds null as well as true or false, matching the nullable setter.
   */
  @Bindable
  public Boolean mBannerEnabled;

  @Bindable
  public ServiceShop mServiceShop;

  @Bindable
  public ShopProfileCoupon mBrandingInfo;

  @Bindable
  public Region mRegion;

  public CoBrandingBannerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo, LifeTimeDealerBadgeBinding brandingLogo, ServiceShopDetailBinding brandingLink,
      TextView bannerTitle, TextView bannerSubtitle) {
    // The base class receives the binding component, the root view and the number of observable
    // local fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.brandingLogo = brandingLogo;
    this.brandingLink = brandingLink;
    this.bannerTitle = bannerTitle;
    this.bannerSubtitle = bannerSubtitle;
  }

  public abstract void setBannerEnabled(@Nullable Boolean bannerEnabled);

  public abstract void setServiceShop(@Nullable ServiceShop serviceShop);

  public abstract void setBrandingInfo(@Nullable ShopProfileCoupon brandingInfo);

  public abstract void setRegion(@Nullable Region region);

  @NonNull
  public static CoBrandingBannerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set on DataBindingUtil, or null if none
    // was, and inflateInternal accepts a null component.
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoBrandingBannerBinding2 inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // The cast only holds if the layout maps to a binding of this type; with attachToRoot true the
    // inflated view is added to root.
    return (CoBrandingBannerBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_co_branding_banner, root, attachToRoot, dataBindingComponent);
  }
}
