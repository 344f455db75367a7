/*
 * Describes an Epoxy list row with no data of its own: it inflates the
 * epoxy_holder_shop_details_info layout and binds no variables. Its only state is its id, set from
 * a long or from several numbers, together with whether each listener is set, and that is all
 * equals, hashCode and the bind-time checks can see.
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

public class ShopDetailsInfoBindingModel extends DataBindingEpoxyModel
    implements GeneratedModel<DataBindingHolder>, ShopDetailsInfoBuilder {
  public OnModelBoundListener<ShopDetailsInfoBindingModel, DataBindingHolder> boundListener;

  public OnModelUnboundListener<ShopDetailsInfoBindingModel, DataBindingHolder> visibilityChangedListener;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof ShopDetailsInfoBindingModel)) {
      setDataBindingVariables(binding);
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
  public ShopDetailsInfoBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShopDetailsInfoBindingModel setIds(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShopDetailsInfoBindingModel)) return false;
    if (!super.equals(o)) return false;
    ShopDetailsInfoBindingModel that = (ShopDetailsInfoBindingModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Only the base hash and the two listener flags feed in, so with both listeners null the
    // result is super.hashCode() multiplied by 31 four times, wrapping on overflow.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    // two further slots that always hash to zero
    result = 31 * result;
    result = 31 * result;
    return result;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_holder_shop_details_info;
  }

  @Override
  public String toString() {
    return "ShopDetailsInfoBindingModel_{"
        + "}"
        + super.toString();
  }
}
