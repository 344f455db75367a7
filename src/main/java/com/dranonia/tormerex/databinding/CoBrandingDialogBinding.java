/*
 * Data binding for a scrollable co-branding dialog whose shop section is an included layout held
 * in brandingLink. The dialog keeps four variables (banner flag, region, service shop and branding
 * info) but never shows them itself. executeBindings forwards each changed variable to the
 * included binding's setters and then runs that binding's pending work in the same pass.
 * invalidateAll and hasPendingBindings also reach into the included binding, and a change it
 * reports marks this binding dirty.
 */
package com.dranonia.tormerex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.tormerex.R;
import com.dranonia.util.region.Region;

public class CoBrandingDialogBinding extends CoBrandingBannerBinding2 {

  public static final ViewDataBinding.IncludedLayouts sIncludedLayouts;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  public final ConstraintLayout containerLayout;

  public final ScrollView scrollView;

  static {
    // There are seven view slots. Slot 0 is the ScrollView root, and slot 1, the containerLayout,
    // includes fragment_co_branding_service_shop as slot 3. The id map places the badge, close
    // icon, title and shop views in slots 2, 4, 5 and 6.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    sIncludedLayouts = includedLayouts;
    includedLayouts.setIncludes(1, new String[]{"fragment_co_branding_service_shop"}, new int[]{3}, new int[]{R.layout.fragment_co_branding_service_shop});
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.coBrandingDialogLifetimeBadge, 2);
    sViewsWithIds.put(R.id.co_branding_dialog_close, 4);
    sViewsWithIds.put(R.id.coBrandingDialogTitle, 5);
    sViewsWithIds.put(R.id.coBrandingDialogShop, 6);
  }

  public CoBrandingDialogBinding(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludedLayouts, sViewsWithIds));
  }

  /**
   * Only fieldId 0 counts. It sets bit 1, which no mask in executeBindings tests, so it only makes
   * the binding pending; a pass caused by it forwards nothing and just runs the included binding's
   * own work.
   */
  public final boolean onChangeShopLayout(ServiceShopDetailBinding serviceShopDetailBinding, int fieldId) {
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      this.mDirtyFlags |= 1;
    }
    return true;
  }

  @Override // androidx.databinding.ViewDataBinding
  public void executeBindings() {
    // Bits: 1 included layout changed, 2 banner flag, 4 region, 8 service shop, 16 branding info,
    // 32 full refresh. Each mask is 32 plus one bit; for example, 40 = 32 | 8. After
    // setServiceShop only brandingLink.setServiceShop runs, while after invalidateAll all four
    // setters run.
    long dirtyFlags;
    Boolean bannerEnabled;
    ServiceShop serviceShop;
    Region region;
    ShopProfileCoupon brandingInfo;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    bannerEnabled = this.mBannerEnabled;
    region = this.mRegion;
    serviceShop = this.mServiceShop;
    brandingInfo = this.mBrandingInfo;
    long bannerEnabledChanged = 34 & dirtyFlags;
    long regionChanged = dirtyFlags & 36;
    long brandingInfoChanged = dirtyFlags & 48;
    if ((dirtyFlags & 40) != 0) {
      this.brandingLink.setServiceShop(serviceShop);
    }
    if (brandingInfoChanged != 0) {
      this.brandingLink.setShopDetails(brandingInfo);
    }
    if (regionChanged != 0) {
      this.brandingLink.setRegion(region);
    }
    if (bannerEnabledChanged != 0) {
      this.brandingLink.setShowCoupon(bannerEnabled);
    }
    // This runs on every pass, so values just pushed into the included binding reach its views now
    // rather than at its own later rebind.
    ViewDataBinding.executeBindingsOn(this.brandingLink);
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.brandingLink.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override // androidx.databinding.ViewDataBinding
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 32 and invalidates the included binding as well, so the next pass sends all
      // four values again and redraws the included layout fully.
      this.mDirtyFlags = 32L;
    }
    this.brandingLink.invalidateAll();
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0, the included binding, is the only observed field; 1 is passed to the
    // superclass constructor for it.
    if (localFieldId != 0) {
      return false;
    }
    return onChangeShopLayout((ServiceShopDetailBinding) object, fieldId);
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean setVariable(int variableId, Object variable) {
    // Ids: 5 banner flag, 32 region, 13 service shop, 8 branding info. These match the ids the
    // setters pass to notifyPropertyChanged, and an unknown id returns false.
    if (5 == variableId) {
      setBannerEnabled((Boolean) variable);
      return true;
    } else if (32 == variableId) {
      setRegion((Region) variable);
      return true;
    } else if (13 == variableId) {
      setServiceShop((ServiceShop) variable);
      return true;
    } else if (8 != variableId) {
      return false;
    } else {
      setBrandingInfo((ShopProfileCoupon) variable);
      return true;
    }
  }

  @Override // com.dranonia.tormerex.databinding.CoBrandingBannerBinding2
  public void setBannerEnabled(Boolean bool) {
    this.mBannerEnabled = bool;
    synchronized (this) {
      this.mDirtyFlags |= 2;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override // com.dranonia.tormerex.databinding.CoBrandingBannerBinding2
  public void setBrandingInfo(ShopProfileCoupon shopProfileCoupon) {
    this.mBrandingInfo = shopProfileCoupon;
    synchronized (this) {
      this.mDirtyFlags |= 16;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override // com.dranonia.tormerex.databinding.CoBrandingBannerBinding2
  public void setRegion(Region region) {
    this.mRegion = region;
    synchronized (this) {
      this.mDirtyFlags |= 4;
    }
    notifyPropertyChanged(32);
    super.requestRebind();
  }

  @Override // com.dranonia.tormerex.databinding.CoBrandingBannerBinding2
  public void setServiceShop(ServiceShop serviceShop) {
    this.mServiceShop = serviceShop;
    synchronized (this) {
      this.mDirtyFlags |= 8;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  public CoBrandingDialogBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The badge slot may be empty, in which case null is passed instead of a
    // LifeTimeDealerBadgeBinding. setContainedBinding then registers brandingLink as contained by
    // this binding.
    super(bindingComponent, view, 1, (ImageView) bindings[4], bindings[2] != null ? LifeTimeDealerBadgeBinding.bind((View) bindings[2]) : null, (ServiceShopDetailBinding) bindings[3], (TextView) bindings[6], (TextView) bindings[5]);
    setContainedBinding(this.brandingLink);
    ScrollView rootScrollView = (ScrollView) bindings[0];
    this.scrollView = rootScrollView;
    rootScrollView.setTag(null);
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
    this.containerLayout = constraintLayout;
    constraintLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
}
