/*
 * Epoxy data-binding model for a title row whose single string is written into the title layout.
 * setTitleText calls onMutation first. addTo stores the model's state, which handlePreBind and
 * handlePostBind check, so the title must be set before the model reaches the controller.
 * Rebinding from an earlier model of the same type sets the variable only when the title changed,
 * and equals and hashCode cover the title plus listener nullness.
 */
package com.dranonia.tormerex;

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
public class MoreInfoTitleModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, MoreInfoTitleBuilder {
  /**
   * Given the model, holder and adapter position once binding is done; skipped when null.
   */
  public OnModelBoundListener<MoreInfoTitleModel, DataBindingEpoxyModel.DataBindingHolder> boundListener;
  /**
   * Notified in unbind after super.unbind; skipped when null.
   */
  public OnModelUnboundListener<MoreInfoTitleModel, DataBindingEpoxyModel.DataBindingHolder> visibilityListener;
  public String titleText;

  @Override
  public void setDataBindingVariables(ViewDataBinding binding) {
    // A false result means the layout lacks a variable for this id, and it is reported as an
    // exception; keep the id the same as in the diff overload.
    if (!binding.setVariable(50, titleText)) {
      throw new IllegalStateException("The attribute titleText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // There is no comparable previous model, for instance when it is null, so the full checked
    // bind is used.
    if (!(previousModel instanceof MoreInfoTitleModel)) {
      setDataBindingVariables(binding);
      return;
    }
    MoreInfoTitleModel that = (MoreInfoTitleModel) previousModel;
    // Null-safe: a title going from "A" to null or from "A" to "B" is rebound, and equal titles
    // are skipped.
    if ((titleText != null ? !titleText.equals(that.titleText) : that.titleText != null)) {
      binding.setVariable(50, titleText);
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
  public MoreInfoTitleModel setTitleText(String titleText) {
    onMutation();
    this.titleText = titleText;
    return this;
  }

  @Override
  public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, holder, position);
    }
    // Runs after the bound listener, so a mutation made in that callback is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder parent, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Placed after super.addTo to capture the state that the bind checks compare with.
    addWithDebugValidation(controller);
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.epoxy_holder_more_info_title;
  }

  @Override
  public String toString() {
    return "MoreInfoTitleBindingModel_{"
        + "titleText=" + titleText
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof MoreInfoTitleModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    MoreInfoTitleModel that = (MoreInfoTitleModel) o;
    // Listeners are compared only by nullness, so two different non-null listeners pass this
    // check.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((visibilityListener == null) != (that.visibilityListener == null)) {
      return false;
    }
    if ((titleText != null ? !titleText.equals(that.titleText) : that.titleText != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (visibilityListener != null ? 1 : 0);
    // Matches equals: listeners add 1 or 0 and a null title adds 0, so equal models hash alike.
    result = 31 * 31 * 31 * result + (titleText != null ? titleText.hashCode() : 0);
    return result;
  }

  @Override
  public MoreInfoTitleModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public MoreInfoTitleModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }
}
