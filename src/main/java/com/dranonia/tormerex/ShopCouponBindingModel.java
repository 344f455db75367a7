/*
 * Describes an Epoxy list row for a shop coupon, bound through Android data binding to the
 * epoxy_holder_shop_coupon layout with four variables: coupon, shop, canBeImported and region.
 * Each setter writes one field after onMutation(), though several setter names do not match the
 * field they write. Binding pushes all four variables, or only the changed ones when the view's
 * previous model was of this class. equals and hashCode over those values and the presence of each
 * listener drive Epoxy's diffing and its check that a bound model was not changed after it was
 * added.
 */
package com.dranonia.tormerex;

import androidx.databinding.ViewDataBinding;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dranonia.entities.kotlin.ServiceShop;
import com.dranonia.entities.kotlin.ShopProfileCoupon;
import com.dranonia.util.region.Region;

public class ShopCouponBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ShopCouponBuilder {
  public OnModelBoundListener<ShopCouponBindingModel, DataBindingHolder> boundListener;

  public OnModelUnboundListener<ShopCouponBindingModel, DataBindingHolder> visibilityChangedListener;

  public ShopProfileCoupon coupon;

  public ServiceShop shop;

  public Boolean canBeImported;

  public Region region;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(8, coupon)) {
      throw new IllegalStateException("The attribute coupon was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(34, shop)) {
      throw new IllegalStateException("The attribute shop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(5, canBeImported)) {
      throw new IllegalStateException("The attribute canBeImported was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(32, region)) {
      throw new IllegalStateException("The attribute region was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ShopCouponBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    ShopCouponBindingModel that = (ShopCouponBindingModel) previousModel;
    if((coupon != null ? !coupon.equals(that.coupon) : that.coupon != null))  {
      binding.setVariable(8, this.coupon);
    }
    if((shop != null ? !shop.equals(that.shop) : that.shop != null))  {
      binding.setVariable(34, this.shop);
    }
    if((canBeImported != null ? !canBeImported.equals(that.canBeImported) : that.canBeImported != null))  {
      binding.setVariable(5, this.canBeImported);
    }
    if((region != null ? !region.equals(that.region) : that.region != null))  {
      binding.setVariable(32, this.region);
    }
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public ShopCouponBindingModel setVisible(Boolean canBeImported) {
    onMutation();
    this.canBeImported = canBeImported;
    return this;
  }

  @Override
  public ShopCouponBindingModel setSortOption(ShopProfileCoupon coupon) {
    onMutation();
    this.coupon = coupon;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder controller, DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopCouponBindingModel)) return false;
    if (!super.equals(o)) return false;
    ShopCouponBindingModel that = (ShopCouponBindingModel) o;
    // Listeners compare by presence only, while coupon, shop and region compare through their own
    // equals, so a row counts as unchanged only when those types' equals say so.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if((coupon != null ? !coupon.equals(that.coupon) : that.coupon != null))  {
      return false;
    }
    if((shop != null ? !shop.equals(that.shop) : that.shop != null))  {
      return false;
    }
    if((canBeImported != null ? !canBeImported.equals(that.canBeImported) : that.canBeImported != null))  {
      return false;
    }
    if((region != null ? !region.equals(that.region) : that.region != null))  {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With everything null, the result is super.hashCode() multiplied by 31 eight times, wrapping
    // on int overflow; otherwise each field adds its own hashCode, so changing a field after
    // adding trips the bind-time check.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // two further slots that always hash to zero
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (coupon != null ? coupon.hashCode() : 0);
    result = 31 * result + (shop != null ? shop.hashCode() : 0);
    result = 31 * result + (canBeImported != null ? canBeImported.hashCode() : 0);
    result = 31 * result + (region != null ? region.hashCode() : 0);
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_holder_shop_coupon;
  }

  @Override
  public String toString() {
    return "ShopCouponBindingModel_{"
        + "coupon=" + coupon
        + ", shop=" + shop
        + ", canBeImported=" + canBeImported
        + ", region=" + region
        + "}"
        + super.toString();
  }

  @Override
  public ShopCouponBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShopCouponBindingModel setVarargIds(Number... ids) {
    // Sets the id from several numbers through the base id(Number...) and returns this for
    // chaining.
    super.id(ids);
    return this;
  }

  @Override
  public ShopCouponBindingModel setRegion(Region region) {
    onMutation();
    this.region = region;
    return this;
  }

  @Override
  public ShopCouponBindingModel setServiceShop(ServiceShop shop) {
    onMutation();
    this.shop = shop;
    return this;
  }
}
