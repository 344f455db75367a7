/*
 * Epoxy data-binding model for one shop row: five display values (name, address, address
 * description, distance and a not-enrolled flag) and a click listener are stored by chainable
 * setters and written into the find-shops layout as binding variables. Each setter runs onMutation
 * first. addTo records the model's state, and the pre-bind and post-bind hooks verify that nothing
 * changed since, so all values must be set before the model is added. When a view is rebound from
 * an earlier model of the same type, only the variables whose values differ are pushed. equals and
 * hashCode compare the same fields, with listeners compared by nullness only.
 */
package com.dranonia.tormerex;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * It represents a data binding model in Epoxy.
 */
public class FindShopsItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, FindShopsItemBuilder {
  /**
   * Invoked in handlePostBind after binding, with the holder and position; ignored when null.
   */
  public OnModelBoundListener<FindShopsItemModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * Invoked in unbind once the superclass has released the holder; ignored when null.
   */
  public OnModelUnboundListener<FindShopsItemModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  public String shopName;
  public String shopAddress;
  public String shopDistance;
  /**
   * Boxed, so null is a third value: it is bound as is and compared null-safely against TRUE and
   * FALSE.
   */
  public Boolean showNotEnrolled;
  public String shopAddressDesc;
  public View.OnClickListener clickListener;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // Variables are set in a fixed order, and the first one missing from the layout throws,
    // leaving the later ones unset; each id must match the one used in the diff overload.
    if (!binding.setVariable(38, shopName)) {
      throw new IllegalStateException("The attribute shopName was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(35, shopAddress)) {
      throw new IllegalStateException("The attribute shopAddress was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(37, shopDistance)) {
      throw new IllegalStateException("The attribute shopDistance was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(42, showNotEnrolled)) {
      throw new IllegalStateException("The attribute showNotEnrolled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(36, shopAddressDesc)) {
      throw new IllegalStateException("The attribute shopAddressDesc was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(6, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // Falls back to a full bind with missing-variable checks when the previous model is null or of
    // another type.
    if (!(previousModel instanceof FindShopsItemModel)) {
      setDataBindingVariables(binding);
      return;
    }
    FindShopsItemModel that = (FindShopsItemModel) previousModel;
    // Each field is compared null-safely: two nulls count as equal, and null against a value
    // counts as changed. For example, a name going from "A" to null is rebound, while "A" to "A"
    // is not.
    if ((shopName != null ? !shopName.equals(that.shopName) : that.shopName != null)) {
      binding.setVariable(38, shopName);
    }
    if ((shopAddress != null ? !shopAddress.equals(that.shopAddress) : that.shopAddress != null)) {
      binding.setVariable(35, shopAddress);
    }
    if ((shopDistance != null ? !shopDistance.equals(that.shopDistance) : that.shopDistance != null)) {
      binding.setVariable(37, shopDistance);
    }
    if ((showNotEnrolled != null ? !showNotEnrolled.equals(that.showNotEnrolled) : that.showNotEnrolled != null)) {
      binding.setVariable(42, showNotEnrolled);
    }
    if ((shopAddressDesc != null ? !shopAddressDesc.equals(that.shopAddressDesc) : that.shopAddressDesc != null)) {
      binding.setVariable(36, shopAddressDesc);
    }
    // The listener is rebound only when it switches between null and non-null, so a different
    // non-null listener is not pushed to a view that is being updated.
    if ((clickListener == null) != (that.clickListener == null)) {
      binding.setVariable(6, clickListener);
    }
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
    if (visibilityListener != null) {
      visibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public FindShopsItemModel setClickListener(View.OnClickListener clickListener) {
    // onMutation runs before the write so Epoxy can reject changes made after the model was added
    // to a controller.
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  public FindShopsItemModel setShopAddressDesc(String shopAddressDesc) {
    onMutation();
    this.shopAddressDesc = shopAddressDesc;
    return this;
  }

  @Override
  public FindShopsItemModel setShopAddress(String shopAddress) {
    onMutation();
    this.shopAddress = shopAddress;
    return this;
  }

  @Override
  public FindShopsItemModel setShopName(String shopName) {
    onMutation();
    this.shopName = shopName;
    return this;
  }

  @Override
  public FindShopsItemModel setShopDistance(String shopDistance) {
    onMutation();
    this.shopDistance = shopDistance;
    return this;
  }

  @Override
  public FindShopsItemModel setShowNotEnrolled(Boolean showNotEnrolled) {
    onMutation();
    this.showNotEnrolled = showNotEnrolled;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Checked after the bound listener runs, so changes made in that callback are caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the state that handlePreBind and handlePostBind later check against; it must follow
    // super.addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_holder_find_shops_item;
  }

  @Override
  public String toString() {
    return "FindShopsItemBindingModel_{"
        + "shopName=" + shopName
        + ", shopAddress=" + shopAddress
        + ", shopDistance=" + shopDistance
        + ", showNotEnrolled=" + showNotEnrolled
        + ", shopAddressDesc=" + shopAddressDesc
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FindShopsItemModel)) {
      return false;
    }
    // The superclass check runs first, so the fields here are compared only for models it already
    // treats as equal.
    if (!super.equals(o)) {
      return false;
    }
    FindShopsItemModel that = (FindShopsItemModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((shopName != null ? !shopName.equals(that.shopName) : that.shopName != null)) {
      return false;
    }
    if ((shopAddress != null ? !shopAddress.equals(that.shopAddress) : that.shopAddress != null)) {
      return false;
    }
    if ((shopDistance != null ? !shopDistance.equals(that.shopDistance) : that.shopDistance != null)) {
      return false;
    }
    if ((showNotEnrolled != null ? !showNotEnrolled.equals(that.showNotEnrolled) : that.showNotEnrolled != null)) {
      return false;
    }
    if ((shopAddressDesc != null ? !shopAddressDesc.equals(that.shopAddressDesc) : that.shopAddressDesc != null)) {
      return false;
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // Listeners contribute only 1 or 0, so the hash agrees with equals, which checks only their
    // nullness; a null string field adds 0.
    result = 31 * 31 * 31 * result + (shopName != null ? shopName.hashCode() : 0);
    result = 31 * result + (shopAddress != null ? shopAddress.hashCode() : 0);
    result = 31 * result + (shopDistance != null ? shopDistance.hashCode() : 0);
    result = 31 * result + (showNotEnrolled != null ? showNotEnrolled.hashCode() : 0);
    result = 31 * result + (shopAddressDesc != null ? shopAddressDesc.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public FindShopsItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the Epoxy model id from a char sequence and narrows the return type for chaining.
   */
  @Override
  public FindShopsItemModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }
}
