/*
 * Epoxy model for the shop directions row. It extends ShopDirectionsEpoxyModel and adds builder
 * setters for the shop and the click callback, bind and unbind hooks, and equality. Each setter
 * calls onMutation before writing, so Epoxy can catch a change to a model that was already added.
 * Around a bind, handlePreBind and handlePostBind check that the state has not changed since
 * addTo, and equals and hashCode let Epoxy's diffing tell whether the row changed.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dranonia.entities.kotlin.ServiceShop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GetDirectionsModel extends ShopDirectionsEpoxyModel implements GeneratedModel<ShopDirectionsEpoxyModel.Holder>, GetDirectionsModelBuilder {
  /**
   * Optional callback run after each bind. Only whether it is set takes part in equals and
   * hashCode.
   */
  public OnModelBoundListener<GetDirectionsModel, ShopDirectionsEpoxyModel.Holder> onModelBoundListener_epoxyGeneratedModel;

  public OnModelUnboundListener<GetDirectionsModel, ShopDirectionsEpoxyModel.Holder> onModelUnboundListener_epoxyGeneratedModel;

  @Override
  public GetDirectionsModel onClick(Function0<Unit> directionsClickListener) {
    // onMutation runs before the field changes, letting Epoxy check for mutation of a model it
    // already holds.
    onMutation();
    this.getDirectionsClickListener = directionsClickListener;
    return this;
  }

  @Override
  public void handlePostBind(ShopDirectionsEpoxyModel.Holder holder, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
    }
    // This runs after the bound listener, so a listener that changes the model makes this check
    // fail.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ShopDirectionsEpoxyModel.Holder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(ShopDirectionsEpoxyModel.Holder holder) {
    super.unbind(holder);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
    }
  }

  @Override
  public ShopDirectionsEpoxyModel.Holder createNewHolder(ViewParent parent) {
    return new Holder();
  }

  @Override
  public GetDirectionsModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GetDirectionsModel id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GetDirectionsModel shop(ServiceShop shop) {
    this.onMutation();
    this.shop = shop;
    return this;
  }

  /**
   * No required-field checks follow addWithDebugValidation, so a model with no shop or click listener is accepted.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public String toString() {
    return "GetDirectionsModel_{"
        + "shop=" + shop
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof GetDirectionsModel)) return false;
    if (!super.equals(o)) return false;
    GetDirectionsModel that = (GetDirectionsModel) o;
    // Listeners are compared by presence only, so two models that differ only in which bound
    // listener they carry are equal.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (shop != null ? !shop.equals(that.shop) : that.shop != null) {
      return false;
    }
    // The click callback is compared with equals, not by presence. Passing a new function object
    // on each build therefore makes the models unequal whenever that object keeps the default
    // identity equals.
    if (getDirectionsClickListener != null ? !getDirectionsClickListener.equals(that.getDirectionsClickListener) : that.getDirectionsClickListener != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    // two slots that always hash to 0
    result = 31 * result;
    result = 31 * result;
    // shop and the callback are hashed by value, matching the way equals compares them.
    result = 31 * result + (shop != null ? shop.hashCode() : 0);
    result = 31 * result + (getDirectionsClickListener != null ? getDirectionsClickListener.hashCode() : 0);
    return result;
  }
}
